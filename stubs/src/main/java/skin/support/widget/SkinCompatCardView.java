// Stand-in for skin-support (skin.support, not served): a CardView that applies its resources
// again when the skin changes.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import skin.SkinSupportable;

public class SkinCompatCardView extends CardView implements SkinSupportable {
    private final SkinCompatHelper skinHelper;

    public SkinCompatCardView(Context context) {
        this(context, null);
    }

    public SkinCompatCardView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.cardview.R.attr.cardViewStyle);
    }

    public SkinCompatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatHelper(this, attrs, defStyleAttr);
    }

    /**
     * Unlike skin-support, this stub never reapplies cardBackgroundColor when the skin changes.
     */
    @Override
    public void applySkin() {
        skinHelper.applySkin();
    }
}
