// Stand-in for the Hisavana ad SDK (not served): its error code, a code and a message.
package com.cloud.hisavana.sdk.common.constant;

public class TaErrorCode {
    public static final TaErrorCode NETWORK_ERROR = new TaErrorCode(10000, "network error");
    public static final TaErrorCode RESPONSE_AD_IS_EMPTY = new TaErrorCode(10004, "response ad is empty");
    public static final TaErrorCode RESPONSE_PMID_DIFFRENT_ERROR = new TaErrorCode(10005, "response pmid is different");
    public static final TaErrorCode RESPONSE_ADT_DIFFRENT_ERROR = new TaErrorCode(10006, "response adt is different");
    public static final TaErrorCode SELF_AD_BE_FILTER = new TaErrorCode(10007, "ad was filtered");
    public static final TaErrorCode INVALID_CRVT_TYPE = new TaErrorCode(10008, "invalid creative type");
    public static final TaErrorCode AD_DATA_PARSE_RESPONSE_ERROR = new TaErrorCode(10009, "ad data parse error");

    private final int errorCode;
    private final String errorMessage;

    public TaErrorCode(int errorCode, String errorMessage) {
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
        return "TaErrorCode{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
