package androidx.core.app;

import android.os.LocaleList;

import java.util.Locale;

/** The app's helper for the preferred locale. */
public final class m1_2 {
    private m1_2() {
    }

    /** The first locale of the list. */
    public static Locale c(LocaleList locales) {
        return locales.get(0);
    }
}
