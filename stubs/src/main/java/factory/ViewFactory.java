// Stand-in for skin-support (skin.support, not served): a hook of the skin-aware layout inflater
// that builds the skin-supporting view for a class name found in a layout, or null to pass.
package factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ViewFactory {
    View createView(Context context, String fullClassName, AttributeSet attrs);
}
