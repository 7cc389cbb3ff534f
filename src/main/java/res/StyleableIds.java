/*
 * MyFlowLayout is the attribute array to pass to obtainStyledAttributes; the two ints are indices
 * into the TypedArray it returns, for item and line spacing.
 */
package res;

import com.galviza.news.more.ke.R;

/**
 * Styleable attribute arrays and the indices into them, named after the resources in the app's R class.
 */
public final class StyleableIds {
    public static final int[] MyFlowLayout = R.styleable.MyFlowLayout;
    public static final int MyFlowLayout_itemSpacing = R.styleable.MyFlowLayout_itemSpacing;
    public static final int MyFlowLayout_lineSpacing = R.styleable.MyFlowLayout_lineSpacing;
}
