/*
 * A runtime-retained javax.inject scope annotation that carries a String name.
 */
package app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME) public @interface NamedScope {
  String value() default "Application";
}
