/*
 * A javax.inject scope annotation, kept at runtime, for tying bindings to a lifetime.
 */
package app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME) public @interface ActivityScope {
}
