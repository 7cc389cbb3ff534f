/*
 * Collects the string keys and fill-source codes for tracking fields as constants, so every writer
 * and reader spells a field the same way. The constant name is only a handle and the string value
 * is the key itself. Renaming a constant is harmless, but editing a value changes the key every
 * caller uses.
 */
package com.tornetra.common.tracking;

public class TrackingKey {

    /*与第三方联调埋点项*/
    public static final String CODE = "code";
    public static final String MESSAGE = "message";
    public static final String DATA = "data";

    /**
     * Keys with the cld_ prefix carry the app, code seat, configuration and request identifiers of
     * the cld request.
     */
    public static final String CLD_APP_ID = "cld_app_id";
    public static final String CLD_CODE_SEAT_ID = "cld_code_seat_id";
    public static final String CLD_CONFIGURE_ID = "cld_configure_id";
    public static final String CLD_REQUEST_ID = "cld_request_id";
    public static final String TRIGGER_TS = "trigger_ts";

    public static final String TRIGGER_ID = "trigger_id";
    public static final String TRIGGER_TYPE = "trigger_type";
    public static final String CODE_SEAT_ID = "code_seat_id";
    public static final String PRIORITY = "priority";

    /**
     * Each phase has a pair of _ts keys for its request and return plus a _time key; the same
     * pattern repeats for the plain request below and for the cld request further down.
     */
    public static final String INQUIRY_REQUEST_TS = "inquiry_request_ts";
    public static final String INQUIRY_RETURN_TS = "inquiry_return_ts";
    public static final String INQUIRY_RETURN_TIME = "inquiry_return_time";

    public static final String FILLING_SOURCE = "filling_source";

    public static final String REQUEST_TS = "request_ts";
    public static final String RETURN_TS = "return_ts";
    public static final String RETURN_TIME = "return_time";

    public static final String REQUEST_ID = "request_id";
    public static final String REQUEST_TIME = "request_time";
    public static final String REQUEST_TYPE = "request_type";

    public static final String PACKAGE_NAME = "package_name";
    public static final String SLOT_WIDTH = "slot_width";
    public static final String SLOT_HEIGHT = "slot_height";
    public static final String FAIL_REASON = "fail_reason";
    public static final String IS_TIMEOUT = "is_timeout";

    public static final String DESCRIPTION = "description";
    public static final String IS_DEFAULT_AD = "is_default_ad";
    public static final String APP_ID = "app_id";
    public static final String VALID_CACHE_MATERIAL_CNT = "valid_cache_material_cnt";

    public static final String PLATFORM = "platform";
    public static final String BIDDING_PRICE = "bidding_price";
    public static final String CLD_REQUEST_TS = "cld_request_ts";
    public static final String CLD_RETURN_TS = "cld_return_ts";
    public static final String BID_START_TIME_TYPE = "bid_start_time_type";
    public static final String BID_START_DURATION = "bid_start_duration";
    public static final String TRIGGER_TO_BID_DURATION = "trigger_to_bid_duration";
    /**
     * The value reads installed_facebook while the name says INSTALL_FACEBOOK, so match fields by
     * the value.
     */
    public static final String INSTALL_FACEBOOK = "installed_facebook";
    public static final String CLD_RETURN_TIME_INTERVAL = "cld_return_time_Interval";

    public static final String NATIVE_INFO_LIST = "native_info_list";

    public static final String AD_URL = "ad_url";
    public static final String DOWNLOAD_URL = "download_url";
    public static final String ICON_URL = "icon_url";
    public static final String IMAGE_URL = "image_url";

    public static final String AD_TITLE = "ad_title";

    public static final String IS_EXPIRED = "is_expired";//策略是否过期
    public static final String IS_PRE_TRIGGER = "is_pre_trigger";//是否为预触发
    /**
     * This value does not follow the constant name, so match by the value, not the name.
     */
    public static final String BIDDING_FAIL_PLATFORM = "bid_fail_req_id_arr_tornetra";
    public static final String ENDCARD_URL = "endcard_url";

    public static final String IS_PRELOAD = "is_preload";//是否预加载
    public static final String FILLING_TS = "filling_ts";

    public static final String AD_TRIGGER_STATUS = "ad_trigger_status";

    /**
     * These error keys are separate from CODE and MESSAGE at the top, so the two sets name
     * different fields.
     */
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String ERROR_TYPE = "error_type";

    public static final String AD_COUNT = "ad_count";

    public static final String AD_TYPE = "ad_type";
    public static final String SHOW_STATUS = "show_status";
    public static final String SHOW_TIME = "show_time";
    public static final String SHOW_TS = "show_ts";
    public static final String CLICK_TIME = "click_time";
    public static final String CLICK_TS = "click_ts";
    public static final String CLICK_X = "click_x";
    public static final String CLICK_Y = "click_y";
    public static final String IS_RETREATAD = "is_retreatad";

    public static final String APP_NAME = "app_name";

    /**
     * Unlike the keys above, these are int codes from 1 to 3 rather than strings.
     */
    public interface FillSource {
        //1：时间赛马 2：缓存广告 3：默认广告
        int TIME_BIDDING_AD = 1;
        int CACHE_AD = 2;
        int DEFAULT_AD = 3;
    }

}
