package pj;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker that SearchActivity carries; nothing reads it.
 */
@Retention(RetentionPolicy.CLASS)
public @interface a {
}
