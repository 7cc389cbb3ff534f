package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a static method that other parts of the app call directly. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface StaticApi {
}
