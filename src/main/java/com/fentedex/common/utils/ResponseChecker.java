/*
 * RxJava consumer that rejects a BaseResponse whose bizCode is not 10000 by throwing a
 * RuntimeException; the variant given at construction only changes the message.
 */
package com.fentedex.common.utils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.fcm.NotifyDataManager;

public final class ResponseChecker implements io.reactivex.functions.Consumer {
    /**
     * 0 selects the message naming bizCode; any other value gives code err.
     */
    public final int variant;

    public ResponseChecker(int variant) {
        this.variant = variant;
    }

    @Override
    public final void accept(Object value) {
        // value must be a BaseResponse, or the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                if (((BaseResponse) value).bizCode != 10000) {
                    throw new RuntimeException("bizCode != 10000");
                }
                return;
            default:
                BaseResponse baseResponse = (BaseResponse) value;
                int count = NotifyDataManager.ZERO_VALUE;
                if (baseResponse.bizCode != 10000) {
                    throw new RuntimeException("code err");
                }
                return;
        }
    }
}
