/*
 * Holds the shared intent keys and actions, view tag ids, collect and snapshot mode numbers, path
 * and name dividers, and display texts for the SDK; it only declares values and has no behaviour.
 */
package com.netease.caipiao.dcsdk.constants;

public class Constants {

    public static final String KEY_PENDING_INTENT = "pending_intent";
    public static final String KEY_NOTIFICATION_JOBID = "jobId";
    public static final String KEY_NOTIFICATION_URI = "uri";
    public static final String KEY_NOTIFICATION_CONTENT = "notification_content";
    public static final String ACTION_NOTIFICATION = "datacollection_notification";
    public static final String ACTION_CIRCLE = "datacollection_circle";

    /**
     * The three tag ids differ from one another, so each can be a separate key; unlike the string
     * constants, these int fields are not final and can be reassigned at runtime.
     */
    public static int TAG_ID_CURRENT_ACTIVITY = 0xFF000003;
    public static int TAG_ID_CURRENT_COMPONENT = 0xFF000002;
    public static int TAG_ID_VIEWINFO = 0xFF000001;

    /**
     * Collect modes are 0 and 1 and snapshot modes are 0, 1 and 2, so any comparison of modes
     * depends on these numbers staying distinct.
     */
    public static int COLLECT_MODE_STATIC = 0;
    public static int COLLECT_MODE_DYNAMIC = 1;

    public static int SNAPSHOT_MODE_DISABLE = 0;
    public static int SNAPSHOT_MODE_AUTO = 1;
    public static int SNAPSHOT_MODE_MANUAL = 2;

    public static final String FROM = "from";
    public static final int FROM_VIEW = 1;
    public static final int FROM_KVC = 2;

    public static final String CHECKED = "checked";
    public static final String UNCHECKED = "unchecked";

    public static final String UNKNOW = "UnKnow";

    public static final String PAGENAME_DIVIDER = "_";
    public static final String COMPONENT_DIVIDER = "-";
    /**
     * Both this divider and the view entry name divider are "#", so splitting a string on one also
     * splits it wherever the other occurs.
     */
    public static final String PAGE_ALIAS_DIVIDER = "#";
    public static final String VIEW_PATH_DIVIDER = "/";
    public static final String VIEW_PATH_ROOT = "DecorView";
    public static final String VIEW_NODE_WILDCARD = "*";
    public static final String VIEW_ENTRY_NAME_DIVIDER = "#";
    public static final String VIEW_ID_DIVIDER = "&";

    public static final String SEMICOLON = ";";


    public static final String TEXT_SWITCH = "开关";
    public static final String TEXT_BUTTON = "按钮";
    public static final String TEXT_CARE_TEXT = "仅限当前文字";
    public static final String TEXT_CARE_POSITION = "仅限当前位置";
    public static final String TEXT_TEXT = "文本";
    public static final String TEXT_IMAGE = "图片";
    public static final String TEXT_CIRCLE = "圈选";
    public static final String TEXT_PAGE_NAME = "页面名称";
    public static final String TEXT_NAME = "名称";
    /**
     * Has a %d placeholder, so it must be filled through String.format with one integer, for
     * example 3 for the third place.
     */
    public static final String TEXT_LIST_POSITION = "列表第%d位";
    public static final String TEXT_EXPAND = "展开";
    public static final String TEXT_OTHERS = "其他元素";
    public static final String TEXT_VIEW_PATH = "xpath";
    public static final String TEXT_KVC_SWITCH = "KVC展开";
    public static final String TEXT_INFO_SWITCH = "信息展开";
}
