package postres;

import com.galviza.news.more.ke.R;

/**
 * View ids, named after the resources in the app's R class.
 */
public final class ViewIds {
    public static final int btn_post = R.id.btn_post;
    public static final int input_count = R.id.input_count;
    public static final int iv_back = R.id.iv_back;
    public static final int option_mention = R.id.option_mention;
    public static final int option_private = R.id.option_private;
    public static final int option_topic = R.id.option_topic;
    public static final int option_tribe = R.id.option_tribe;
    public static final int post_container = R.id.post_container;
    public static final int smoothInput = R.id.smoothInput;
}
