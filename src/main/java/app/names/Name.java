package app.names;

/**
 * A named entry that a {@link NameFactory} hands out once for each name.
 */
public interface Name {
}
