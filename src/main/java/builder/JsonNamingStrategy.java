/*
 * Runtime annotation naming a PropertyNamingStrategy class; the default is the base
 * PropertyNamingStrategy class itself.
 */
package builder;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface JsonNamingStrategy {
    Class<? extends PropertyNamingStrategy> value() default PropertyNamingStrategy.class;
}
