package com.fentedex.news

/**
 * A lazy value for objects used only on the main thread, such as view bindings and adapters; it
 * takes no lock.
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
