package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class that is a screen of the app. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Page {
}
