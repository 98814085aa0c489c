/*
 * Runtime meta-annotation, applicable only to annotation types, carrying one boolean flag.
 */
package app.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Unwrappable {

    /**
     * True unless an annotated type sets it false.
     */
    boolean unwrapValue() default true;
}
