package androidx.appcompat.widget;

import android.widget.TextView;

import com.galviza.news.more.ke.R;

/** The app's helper for tip popups' text. */
public final class p_2 {
    private p_2() {
    }

    /** Gives the text the app's normal font style (API 23 and up). */
    public static void f(TextView textView) {
        textView.setTextAppearance(R.style.FontStyleNormal);
    }
}
