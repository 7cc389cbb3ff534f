/*
 * Runtime-retained annotation for fields, types and methods that carries a binding name, an
 * include flag and the ObjectFactory and Transformer classes to apply; being RUNTIME-retained, it
 * can be read back through reflection.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import flexjson.ObjectFactory;

import flexjson.transformer.Transformer;

@Documented
@Target({ElementType.FIELD, ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ObjectBinding {

    String name() default "";

    boolean include() default true;

    // The defaults are the base ObjectFactory and Transformer types themselves.
    Class<? extends ObjectFactory> objectFactory() default ObjectFactory.class;

    Class<? extends Transformer> transformer() default Transformer.class;
}
