// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a control view's settings
// holder: a shows it for a click on a view, i(n) selects its n-th entry.
package com.google.android.exoplayer2.ui;

import android.view.View;

public class b0_2 {
    public int selectedIndex = -1;
    public View anchor;

    public static void a(b0_2 holder, View clicked) {
        holder.anchor = clicked;
    }

    public void i(int index) {
        selectedIndex = index;
    }
}
