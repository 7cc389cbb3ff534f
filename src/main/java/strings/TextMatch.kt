package strings

/** Matching of the keys and ids that the app builds as "prefix" or "prefix.rest". */
object TextMatch {

    /** True for the key itself and for its sub-keys: "2" matches "2" and "2.3", not "12" or "23". */
    @JvmStatic
    fun matches(key: String?, prefix: String): Boolean =
        key != null && (key == prefix || key.startsWith("$prefix."))
}

/** True when an id names content of the given type, which its id starts with ("NEWS..."). */
fun String.matchesType(type: String): Boolean = startsWith(type, ignoreCase = true)
