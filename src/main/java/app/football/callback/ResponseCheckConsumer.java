/*
 * RxJava consumer that throws for any BaseResponse whose bizCode is not 10000. Both branches run
 * the identical check, so the branch value does not change its behaviour.
 */
package app.football.callback;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.functions.Consumer;

public final class ResponseCheckConsumer implements Consumer {

    public final int branch;

    public ResponseCheckConsumer(int branch) {
        this.branch = branch;
    }

    @Override
    public final void accept(Object p1) {
        // Fails the stream when the response does not carry the success code.
        switch (branch) {
            case 0: {
                BaseResponse res = (BaseResponse) p1;
                if (res.bizCode != 10000) {
                    // Example: bizCode 10001 throws RuntimeException "code err" out of accept,
                    // while 10000 returns normally and the value is left untouched.
                    throw new RuntimeException("code err");
                }
                return;
            }
            default: {
                BaseResponse res = (BaseResponse) p1;
                if (res.bizCode != 10000) {
                    throw new RuntimeException("code err");
                }
                return;
            }
        }
    }
}
