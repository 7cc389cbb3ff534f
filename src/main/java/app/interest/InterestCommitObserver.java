/*
 * Watches the reply to an interest commit. onNext casts each item to BaseResponse and its data to
 * UserHobbiesVO, so any other type throws ClassCastException. The other three callbacks do
 * nothing, so errors and completion are dropped silently.
 */
package app.interest;

import androidx.appcompat.graphics.drawable.SumJoinFlagHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.InterestEntity;
import com.fentedex.news.data.UserHobbiesVO;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class InterestCommitObserver implements Observer {

    @Override
    public final void onNext(Object o) {
        BaseResponse resp = (BaseResponse) o;
        // The flag is set only when bizCode is 10000, data is non-null and the hobbies list holds
        // at least one entry; any other reply leaves it unchanged.
        if (10000 == resp.bizCode) {
            final UserHobbiesVO data = (UserHobbiesVO) resp.data;
            if (data != null) {
                final List<InterestEntity> backendInterests = data.hobbies;
                if (backendInterests != null && !backendInterests.isEmpty()) {
                    ArrayList<InterestEntity> interests = InterestDefaults.cachedInterests;
                    SumJoinFlagHelpers.putFlag("interests_committed", true);
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        // No operation
    }

    @Override
    public final void onError(Throwable e) {
        // No operation
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // No operation
    }
}
