/*
 * Defines a custom javax.inject scope annotation, retained at runtime.
 */
package app.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ScopeAnnotation {
}
