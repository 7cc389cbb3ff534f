/*
 * Turns a key and value into a SimpleEntry, backing the map's entries view.
 */
package app.weakcache

object MakeEntry : (Any?, Any?) -> Any? {
    override fun invoke(key: Any?, value: Any?): Any? {
        return WeakConcurrentMap.SimpleEntry(key, value)
    }
}
