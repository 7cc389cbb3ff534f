/*
 * One constant that copies the plugin_dialog layout id from R.
 */
package wf;

import com.galviza.news.more.ke.R;

/**
 * Layout resource ids, named after the resources in the app's R class.
 */
public final class Layouts {
    public static final int plugin_dialog = R.layout.plugin_dialog;
}
