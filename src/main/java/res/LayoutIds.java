/*
 * Re-exports the two position-and-duration layout ids so other packages can refer to them by these
 * names.
 */
package res;

import com.galviza.news.more.ke.R;

/**
 * Layout resource ids, named after the resources in the app's R class.
 */
public final class LayoutIds {
    public static final int layout_position_duration = R.layout.layout_position_duration;
    public static final int layout_position_duration2 = R.layout.layout_position_duration2;
}
