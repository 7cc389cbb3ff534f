/*
 * Maps an RxJava value by type code. Code 0 turns a BaseResponse into MatchFragment's
 * subscribed-match result. Any other code returns an Observable that emits each subtitle of the
 * response's SynoLorGroupData as its own item.
 */
package app.football.callback;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.football.fragment.MatchFragment;
import com.fentedex.news.synolor.data.SynoLorGroupData;

public final class SynoLorMapper implements io.reactivex.functions.Function {
    public final int type;

    public SynoLorMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return MatchFragment.getSubscribedMatches((BaseResponse) obj);
            default:
                return io.reactivex.Observable.fromIterable(((SynoLorGroupData) ((BaseResponse) obj).data).subtitles);
        }
    }
}
