/*
 * Keeps the current skin name and sets AppCompat's default night mode from it.
 */
package theme

import androidx.appcompat.app.AppCompatDelegate

/**
 * Switches the app's skin. The "dark" skin is the night theme; any other name, such as the empty
 * one, restores the default day theme. The strategy is how the skin's resources are found (2:
 * built in with a name suffix, -1: none); both skins here are built in.
 */
object SkinManager {

    var skinName: String = ""
        private set

    fun setSkinMode(name: String?, strategy: Int) {
        // A negative strategy forces the default skin whatever the name; a null name also becomes
        // empty, so ("dark", -1) gives day mode.
        skinName = if (strategy < 0) "" else name ?: ""
        AppCompatDelegate.setDefaultNightMode(
            if (skinName == "dark") AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
