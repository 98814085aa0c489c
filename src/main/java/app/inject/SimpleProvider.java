/*
 * One-method interface that supplies a value of type T.
 */
package app.inject;

/**
 * 自定义简单的provider
 */
public interface SimpleProvider<T> {
    T get();
}
