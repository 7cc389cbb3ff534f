/*
 * Read-only interface exposing one value; T is covariant, so a loader of a subtype can stand in
 * for a loader of its supertype.
 */
package app.core.util

/**
 * A value computed on first use and kept after that (see [Lazy]).
 */
interface IconLoader<out T> {
    val value: T
}
