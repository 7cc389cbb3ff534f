/*
 * Runtime annotation naming a builder's build method and its setter prefix, which default to build
 * and with; BuilderNames copies both values from an annotation instance.
 */
package builder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface BuilderConfig {
    final class BuilderNames {
        public final String buildName;
        public final String prefix;

        public BuilderNames(BuilderConfig config) {
            this.buildName = config.buildMethodName();
            this.prefix = config.withPrefix();
        }
    }

    String buildMethodName() default "build";

    String withPrefix() default "with";
}
