/*
 * Runtime-retained, method-only annotation holding one String; because the element is named value,
 * a use can put the string straight in the parentheses.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.inject.Unwrappable;

@Documented
@Target({ElementType.METHOD})
@Unwrappable
@Retention(RetentionPolicy.RUNTIME)
public @interface NameMethodAnnotation {

    String value();

}
