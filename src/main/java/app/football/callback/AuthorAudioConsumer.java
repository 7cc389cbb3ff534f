/*
 * Validates an RxJava value, with the check chosen by type: code 0 hands the BaseResponse to
 * MatchFragment.checkBizCode, and any other code throws unless the response passes the checks
 * below.
 */
package app.football.callback;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.AuthorAudio;
import com.fentedex.news.football.fragment.MatchFragment;

public final class AuthorAudioConsumer implements io.reactivex.functions.Consumer {
    public final int type;

    public AuthorAudioConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                MatchFragment.checkBizCode((BaseResponse) obj);
                break;
            default:
                BaseResponse baseResponse = (BaseResponse) obj;
                // Three conditions must all hold: bizCode is exactly 10000, data is present, and
                // it carries a non-null audio list; the thrown exception is the only way a
                // rejected response is reported.
                if (baseResponse.bizCode != 10000 || baseResponse.data == null || ((AuthorAudio) baseResponse.data).getAudios() == null) {
                    throw new RuntimeException("err");
                }
                return;
        }
    }
}
