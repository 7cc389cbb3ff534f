package res;

import com.galviza.news.more.ke.R;

/**
 * View ids, named after the resources in the app's R class.
 */
public final class ViewIds {
    public static final int delete = R.id.delete;
    public static final int recyclerview = R.id.recyclerview;
    public static final int text = R.id.text;
}
