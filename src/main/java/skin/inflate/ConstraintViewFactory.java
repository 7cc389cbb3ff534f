/*
 * Maps the exact class name of ConstraintLayout to a SkinCompatConstraintLayout built with the
 * same context and attributes, and returns null for any other name. A null name throws
 * NullPointerException from the String switch.
 */
package skin.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import factory.ViewFactory;

import skin.support.constraint.SkinCompatConstraintLayout;

public final class ConstraintViewFactory implements ViewFactory {

    @Override
    public final View createView(Context context, String fullClassName, AttributeSet attrs) {
        switch (fullClassName) {
            case "androidx.constraintlayout.widget.ConstraintLayout":
                return new SkinCompatConstraintLayout(context, attrs);
            default:
                return null;
        }
    }
}
