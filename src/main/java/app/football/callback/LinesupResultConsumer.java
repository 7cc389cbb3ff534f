/*
 * Checks an RxJava value, with the rule chosen by the type code. Code 0 requires a BaseResponse
 * with bizCode 10000 and throws otherwise, so a bad code surfaces as a stream error. Every other
 * code accepts the value without acting on it.
 */
package app.football.callback;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.football.fragment.LinesupFragment;
import com.fentedex.news.video.adapter.FullScreenVideoHolder;

public final class LinesupResultConsumer implements io.reactivex.functions.Consumer {
    public final int type;

    public LinesupResultConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                int i = LinesupFragment.defaultValue;
                if (baseResponse.bizCode != 10000) {
                    throw new RuntimeException("code err");
                }
                break;
            default:
                int i2 = FullScreenVideoHolder.lastMatchedLevel;
                break;
        }
    }
}
