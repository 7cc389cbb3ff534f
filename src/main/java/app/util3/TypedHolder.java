package app.util3;

/**
 * The type parameter is unused and the class has no members.
 */
public final class TypedHolder<T> {
}
