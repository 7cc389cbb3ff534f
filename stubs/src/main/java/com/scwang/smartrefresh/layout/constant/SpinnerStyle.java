// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): how a header or
// footer follows the pull. Translate moves it with the content; Scale stretches it to the open
// height; FixedBehind keeps it still behind the content.
package com.scwang.smartrefresh.layout.constant;

public final class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(false, false);
    public static final SpinnerStyle Scale = new SpinnerStyle(true, false);
    /**
     * The library's class also defines FixedFront and MatchLayout; this stub offers only these
     * three styles.
     */
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(false, true);
    /** The style the app's headers name: they move with the content. */
    public static final SpinnerStyle d = Translate;

    public final boolean scale;
    public final boolean front;

    private SpinnerStyle(boolean scale, boolean fixed) {
        this.scale = scale;
        this.front = !fixed;
    }
}
