// Stand-in for skin-support (skin.support, not served): a AppCompatImageView that applies its resources
// again when the skin changes.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import skin.SkinSupportable;

public class SkinCompatImageView extends AppCompatImageView implements SkinSupportable {
    private final SkinCompatHelper skinHelper;

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatHelper(this, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        skinHelper.applySkin();
    }
}
