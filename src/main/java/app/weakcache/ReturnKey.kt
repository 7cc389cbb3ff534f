/*
 * Maps a key and value to the key alone, backing the map's keys view.
 */
package app.weakcache

object ReturnKey : (Any?, Any?) -> Any? {
    override fun invoke(key: Any?, value: Any?): Any? {
        return key
    }
}
