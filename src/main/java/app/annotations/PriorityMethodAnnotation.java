/*
 * Method-only annotation kept at runtime that carries one int, written straight in the parentheses
 * because the element is named value.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.inject.Unwrappable;

@Documented
@Target(ElementType.METHOD)
@Unwrappable
@Retention(RetentionPolicy.RUNTIME)
public @interface PriorityMethodAnnotation {

    int value();

}
