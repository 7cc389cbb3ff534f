// Stand-in for skin-support (skin.support, not served): a ConstraintLayout that applies its resources
// again when the skin changes.
package skin.support.constraint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import skin.SkinSupportable;
import skin.support.widget.SkinCompatHelper;

public class SkinCompatConstraintLayout extends ConstraintLayout implements SkinSupportable {
    private final SkinCompatHelper skinHelper;

    public SkinCompatConstraintLayout(Context context) {
        this(context, null);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatHelper(this, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        skinHelper.applySkin();
    }
}
