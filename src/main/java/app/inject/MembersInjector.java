package app.inject;

/**
 * Injects the dependencies of an existing instance.
 */
public interface MembersInjector<T> {

    void injectMembers(T instance);
}
