/*
 * Runtime type annotation naming module classes, with a nested type-only ComponentMarker used
 * purely as a tag.
 */
package app.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Component定义
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentDef {
    /**
     * Defaults to an empty array, so a component may declare no modules.
     */
    Class<?>[] modules() default {};

    /**
     * 标注类型的annotation,仅作为标识
     */
    @Target(ElementType.TYPE)
    @Documented
    @interface ComponentMarker {}
}
