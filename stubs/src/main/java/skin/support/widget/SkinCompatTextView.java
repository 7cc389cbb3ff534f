// Stand-in for skin-support (skin.support, not served): a AppCompatTextView that applies its resources
// again when the skin changes.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import skin.SkinSupportable;

public class SkinCompatTextView extends AppCompatTextView implements SkinSupportable {
    private final SkinCompatHelper skinHelper;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatHelper(this, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        skinHelper.applySkin();
    }
}
