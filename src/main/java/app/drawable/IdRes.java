/*
 * Copies view ids from the app's R.id class into fields of the same names, so callers can reach
 * these views through IdRes. Every field is set once when IdRes is initialized and always equals
 * the R.id value of its name.
 */
package app.drawable;

import com.galviza.news.more.ke.R;

/**
 * View ids, named after the resources in the app's R class.
 */
public final class IdRes {
    /**
     * Fields follow alphabetical order. Each one compiles only while R.id still declares a
     * resource of the same name, so renaming or deleting a view id in the layouts means changing
     * or removing its field here too.
     */
    public static final int actv_content = R.id.actv_content;
    public static final int bt_cancel = R.id.bt_cancel;
    public static final int bt_fragments = R.id.bt_fragments;
    public static final int bt_kvc_test = R.id.bt_kvc_test;
    public static final int bt_re = R.id.bt_re;
    public static final int bt_request = R.id.bt_request;
    public static final int bt_upload = R.id.bt_upload;
    public static final int copylog = R.id.copylog;
    public static final int customname = R.id.customname;
    public static final int et_activity_alias = R.id.et_activity_alias;
    public static final int et_activity_name = R.id.et_activity_name;
    public static final int et_fragment_alias = R.id.et_fragment_alias;
    public static final int et_fragment_name = R.id.et_fragment_name;
    public static final int et_fragment_parent = R.id.et_fragment_parent;
    public static final int et_key = R.id.et_key;
    public static final int et_name = R.id.et_name;
    public static final int et_value = R.id.et_value;
    public static final int et_version = R.id.et_version;
    public static final int et_xpath = R.id.et_xpath;
    public static final int item_auto = R.id.item_auto;
    public static final int item_kvc = R.id.item_kvc;
    public static final int item_log = R.id.item_log;
    public static final int item_manual = R.id.item_manual;
    public static final int item_notification = R.id.item_notification;
    public static final int item_view = R.id.item_view;
    public static final int iv_snapshot = R.id.iv_snapshot;
    public static final int ll_fragment = R.id.ll_fragment;
    public static final int ll_list = R.id.ll_list;
    public static final int ll_position = R.id.ll_position;
    public static final int ll_text = R.id.ll_text;
    public static final int ll_xpath = R.id.ll_xpath;
    public static final int screenshot = R.id.screenshot;
    public static final int select = R.id.select;
    public static final int sp_cell_per_row = R.id.sp_cell_per_row;
    public static final int tb_fragment = R.id.tb_fragment;
    public static final int tb_location = R.id.tb_location;
    public static final int tb_text = R.id.tb_text;
    public static final int tb_xpath = R.id.tb_xpath;
    public static final int tv_kvc_test = R.id.tv_kvc_test;
    public static final int tv_re = R.id.tv_re;
    public static final int tv_request = R.id.tv_request;
    public static final int tv_view_info = R.id.tv_view_info;
}
