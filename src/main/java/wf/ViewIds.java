package wf;

import com.galviza.news.more.ke.R;

/**
 * View ids, named after the resources in the app's R class.
 */
public final class ViewIds {
    public static final int negativeButton = R.id.negativeButton;
    public static final int positiveButton = R.id.positiveButton;
    public static final int progressBar1 = R.id.progressBar1;
    public static final int textView1 = R.id.textView1;
}
