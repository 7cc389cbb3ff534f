/*
 * Checks a BaseResponse inside an RxJava chain. Type 0 fails with an exception unless bizCode is
 * 10000, and every other type hands the check to FullScreenVideoModel.
 */
package com.fentedex.news.notification;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.video.model.FullScreenVideoModel;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer {

    public final int type;

    @Override
    public final void accept(Object response) {
        switch (type) {
            case 0: {
                if (((BaseResponse) response).bizCode != 10000) {
                    // Throwing here turns the response into an error for the stream instead of
                    // letting it through.
                    throw new RuntimeException("code err");
                }
            }
            break;
            default:
                FullScreenVideoModel.checkRelatedBizCode((BaseResponse) response);
        }
    }

    public ResponseConsumer(int type) {
        this.type = type;
    }
}
