/*
 * Runtime type annotation naming included classes and subcomponent classes, both empty by default.
 */
package app.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Module定义
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModuleDef {
    Class<?>[] includes() default {};

    Class<?>[] subcomponents() default {};
}
