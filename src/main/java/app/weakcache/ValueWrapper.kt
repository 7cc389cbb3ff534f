package app.weakcache

/**
 * Marks a value slot of [WeakConcurrentMap] that a resize is copying; it keeps the value it replaced.
 */
class ValueWrapper(@JvmField val value: Any?)
