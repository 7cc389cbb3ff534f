/*
 * Defines numeric ad error codes and a set of prebuilt code-and-message objects built from them,
 * so ad loading code can report a failure as one value. Each instance pairs one int with one
 * message that never changes after construction. Callers read these values through the two getters
 * or log them with toString. Some codes, such as the bidding and timeout ones, are bare ints with
 * no prebuilt object.
 */
package com.tornetra.common.bean;

import android.text.TextUtils;

/**
 * 广告相关错误码
 */
public class TAdErrorCode {

    /**
     * Private codes can be reached only through their prebuilt objects below, while public codes
     * can also be compared directly with getErrorCode results.
     */
    private static final int NETWORK_ERROR_CODE = 9000;
    public static final int SENSITIVE_ERROR_CODE = 9001;
    private static final int AD_TYPE_ERROR_CODE = 9002;
    public static final int AD_IS_EMPTY_CODE = 9003;
    private static final int AD_MODEL_ERROR_CODE = 9004;
    private static final int HTTP_FRAME_ERROR_CODE = 9005;
    private static final int RESPONSE_ERROR_CODE = 9006;
    private static final int NETWORK_TIMEOUT_ERROR_CODE = 9007;
    private static final int MEDIATION_CLOSE_ERROR_CODE = 9009;
    public static final int CODE_RUN_ERROR_CODE = 9011;
    public static final int INVALID_URL_CODE = 9010;
    public static final int CRITEO_AD_REQUEST_FAILED_CODE = 9012;
    public static final int AD_FILTER_ERROR_CODE = 9021;
    public static final int MEDIATION_TIME_OUT_CODE = 9031;
    /**
     * Slot codes sit in the 1200 range, apart from the 9000 series that most codes here use.
     */
    public static final int SLOT_UN_ACTIVE_CODE = 1201;
    public static final int SLOT_NOT_EXIST_CODE = 1200;
     public static final int MATERIEL_ERROR_CODE = 9032;
    public static final int INVALID_ERROR_CODE = 9033;
    public static final int ACTIVITY_CONTEXT_ERROR_CODE = 9034;
    public static final int AD_FILL_FAILED_CODE = 9035;
    public static final int AD_FILL_OBJECT_EMPTY_CODE = 9036;

    public static final int INVALID_AD_REQUESST_CODE = 9041;
    public static final int AD_UNIT_CONFIG_EMPTY_CODE = 9042;

    /**
     * Every caller shares these prebuilt objects. An equal code built elsewhere is a separate
     * object, and equals is not overridden, so match on getErrorCode rather than by reference.
     */
    public static final TAdErrorCode NETWORK_ERROR = new TAdErrorCode(NETWORK_ERROR_CODE, "Network Error");
    public static final TAdErrorCode SENSITIVE_ERROR = new TAdErrorCode(SENSITIVE_ERROR_CODE, "Sensitive AD");
    public static final TAdErrorCode AD_TYPE_ERROR = new TAdErrorCode(AD_TYPE_ERROR_CODE, "Ad type is wrong");
    public static final TAdErrorCode AD_IS_EMPTY = new TAdErrorCode(AD_IS_EMPTY_CODE, "no ad source");
    public static final TAdErrorCode AD_MODEL_ERROR = new TAdErrorCode(AD_MODEL_ERROR_CODE, "Ad model is error");
    public static final TAdErrorCode HTTP_FRAME_ERROR = new TAdErrorCode(HTTP_FRAME_ERROR_CODE, "http frame error");
    public static final TAdErrorCode RESPONSE_ERROR = new TAdErrorCode(RESPONSE_ERROR_CODE, "http response is empty");
    public static final TAdErrorCode NETWORK_TIMEOUT_ERROR = new TAdErrorCode(NETWORK_TIMEOUT_ERROR_CODE, "tan time out");
    public static final TAdErrorCode MEDIATION_CLOSE_ERROR = new TAdErrorCode(MEDIATION_CLOSE_ERROR_CODE, "ad unit is closed by operational staff");
    public static final TAdErrorCode CODE_RUN_ERROR = new TAdErrorCode(CODE_RUN_ERROR_CODE, "Code run error");
    public static final TAdErrorCode INVALID_URL = new TAdErrorCode(INVALID_URL_CODE, "Invalid url.");
    public static final TAdErrorCode CRITEO_AD_REQUEST_FAILED = new TAdErrorCode(CRITEO_AD_REQUEST_FAILED_CODE, "Criteo Ad request failed");
    /**
     * The code is NO_FB_APPLICAION, named through the class as it is declared below.
     */
    public static final TAdErrorCode NO_FB = new TAdErrorCode(TAdErrorCode.NO_FB_APPLICAION, "not exist facebook application , please install ");
    public static final TAdErrorCode AD_FILTERED_ERROR = new TAdErrorCode(AD_FILTER_ERROR_CODE, "sensitive ad or invalid ");

    public static final TAdErrorCode MEDIAITON_TIME_OUT_ERROR = new TAdErrorCode(MEDIATION_TIME_OUT_CODE, "mediation time out");
    public static final TAdErrorCode SLOT_UN_ACTIVE = new TAdErrorCode(SLOT_UN_ACTIVE_CODE, "the slot is un active");
    public static final TAdErrorCode SLOT_NOT_EXIST = new TAdErrorCode(SLOT_NOT_EXIST_CODE, "the slot is not exist");
    public static final TAdErrorCode ACTIVITY_CONTEXT_ERROR = new TAdErrorCode(ACTIVITY_CONTEXT_ERROR_CODE, "An activity context is required to show Unity Ads");

    public static final TAdErrorCode INVALID_AD_REQUESST = new TAdErrorCode(INVALID_AD_REQUESST_CODE, "Invalid appId or appToken.");
    public static final TAdErrorCode AD_UNIT_CONFIG_EMPTY = new TAdErrorCode(AD_UNIT_CONFIG_EMPTY_CODE, "ad unit config is empty");
    public static final TAdErrorCode AD_FILL_FAILED = new TAdErrorCode(AD_FILL_FAILED_CODE, "no ad fill");
    public static final TAdErrorCode AD_FILL_OBJECT_EMPTY = new TAdErrorCode(AD_FILL_OBJECT_EMPTY_CODE, "fill object is empty");

    /**
     * 无广告或者广告过期
     */
    public static final TAdErrorCode NO_AD_OR_AD_IS_EXPIRED = new TAdErrorCode(TAdErrorCode.NO_AD_OR_AD_IS_EXPIRED_CODE, "no ad or ad is expired");

    /**
     * As a compile-time constant, this value is inlined where it is read. The expired-ad object
     * declared above therefore gets 1025 rather than the default zero, even though this field
     * comes later in the file.
     */
    public static final int NO_AD_OR_AD_IS_EXPIRED_CODE = 1025;
    /**
     * The same inlining gives the NO_FB object above the code 9013.
     */
    public static final int NO_FB_APPLICAION = 9013;

    /**
     * 创建 google build 失败
     */
    public static final int ADMOB_BUILD_NULL_CODE = 1204;
    /**
     * This admob init failure code has five digits and sits outside both the 1200 and 9000 ranges.
     */
    public static final int ADMOB_BUILD_INIT_FAIL_CODE = 12001;

    /**
     * bid 请求失败
     */
    public static final int BIDDING_REQUEST_FAIL_CODE = 1203;
    /**
     * timeout code
     */
    public static final int TIMEOUT_ERROR_CODE = 4001;


    /**
     * Both fields are final and set once in the constructor, so a shared instance cannot change.
     */
    private final int errorCode;
    private final String errorMessage;

    public TAdErrorCode(int errorCode, String errorMessage) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so new
        // TAdErrorCode(9035, "") stores the message "empty msg". The code itself is stored without
        // any check.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "empty msg";
        }
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // For NETWORK_ERROR this yields TAdErrorCode{errorCode=9000, errorMessage='Network
        // Error'}.
        return "TAdErrorCode{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
