// Stand-in for the Hisavana ad SDK (not served): the ad server's answer to an ad request: a code
// (0 is success), a message, and the ads of one code seat.
package com.cloud.hisavana.sdk.data.bean.response;

import java.util.List;
import java.util.Map;

public class AdResponseBody {
    public static class DataDTO {
        private String codeSeatId;
        private Integer codeSeatType;
        private int cacheTime;
        private Map<String, Object> abTest;
        private String extInfo;
        private List<AdsDTO> ads;

        public String getCodeSeatId() {
            return codeSeatId;
        }

        public Integer getCodeSeatType() {
            return codeSeatType;
        }

        public int getCacheTime() {
            return cacheTime;
        }

        public Map<String, Object> getAbTest() {
            return abTest;
        }

        public String getExtInfo() {
            return extInfo;
        }

        public List<AdsDTO> getAds() {
            return ads;
        }
    }

    private Integer code;
    private String message;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AdResponseBody{code=" + code + ", message='" + message + "'}";
    }
}
