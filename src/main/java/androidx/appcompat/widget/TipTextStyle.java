/*
 * A single static helper that applies the app's FontStyleNormal text appearance to a TextView.
 */
package androidx.appcompat.widget;

import android.widget.TextView;

import com.galviza.news.more.ke.R;

/** The app's helper for tip popups' text. */
public final class TipTextStyle {
    private TipTextStyle() {
    }

    /** Gives the text the app's normal font style (API 23 and up). */
    public static void applyNormalFont(TextView textView) {
        textView.setTextAppearance(R.style.FontStyleNormal);
    }
}
