/*
 * Consumer whose behaviour depends on branch: 0 throws for any BaseResponse whose bizCode is not
 * 10000, and any other branch accepts the value without looking at it.
 */
package app.football.callback;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.functions.Consumer;

public final class ResponseErrorConsumer implements Consumer {

    public final int branch;

    public ResponseErrorConsumer(int branch) {
        this.branch = branch;
    }

    @Override
    public final void accept(Object p1) {
        switch (branch) {
            case 0: {
                // The cast throws ClassCastException when the value is not a BaseResponse.
                BaseResponse res = (BaseResponse) p1;
                if (res.bizCode != 10000) {
                    throw new RuntimeException("code err");
                }
                return;
            }
            default:
                // Errors are ignored.
                return;
        }
    }
}
