/*
 * Asks the server for newly earned badges when an account is signed in and, if any exist, shows a
 * NewBadgeDialog for the first one over the current activity. The request comes from ApiClient and
 * is scheduled through the ioToMain helper. The anonymous Observer does all the work in onNext and
 * ignores subscription, errors and completion.
 */
package badge;

import android.app.Activity;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.UserBadge;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.network.ApiService;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.user.badge.NewBadgeDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 检查勋章
 */
public final class BadgeChecker {
    /**
     * With no signed-in account, it returns before any request is made.
     */
    public static void checkNewBadges() {
        if (AccountManager.getInstance().getAccount() == null) {
            return;
        }
        Observable<BaseResponse<List<UserBadge>>> newBadge = ApiClient.createService(ApiService.class)
                .getNewBadge();
        ThreadPoolExecutor executor = RxExecutors.executor;
        // The request passes through androidx.concurrent.futures.RxSchedulingHelpers.ioToMain before being subscribed to.
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(newBadge)
                .subscribe(new Observer<BaseResponse<List<UserBadge>>>() {
                    // The Disposable is not kept, so this request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<UserBadge>> response) {
                        // Only bizCode 10000 is handled; any other code is dropped without
                        // feedback.
                        if (response.bizCode == 10000) {
                            List<UserBadge> userBadges = response.data;
                            if (userBadges == null || userBadges.size() <= 0) {
                                return;
                            }
                            // Only the first badge is shown, even when the server returns several.
                            UserBadge userBadge = userBadges.get(0);
                            if (userBadge == null) {
                                return;
                            }
                            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
                            // The dialog needs a foreground app and a live, non-finishing
                            // activity. Otherwise the badge is simply not shown, and this code
                            // never retries it.
                            if (ActivityTracker.getInstance().isForeground() && activity != null && !activity.isFinishing()) {
                                new NewBadgeDialog(activity, userBadge).show();
                            }
                        }
                    }

                    // Network and parsing errors are swallowed, so a failed check shows nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
