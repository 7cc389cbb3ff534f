/*
 * Fills the league page with a location's name and detail, or switches the page to an error or
 * empty state. Each subscription is registered through the presenter's addDisposable. onNext fills
 * the title and detail only when bizCode is 10000 and the location has a non-null name.
 */
package app.followlist;

import app.follow2.LeagueView;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.Location;
import com.fentedex.news.football.presenter.LeaguePresenter;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class LocationObserver implements Observer {
    public final LeaguePresenter presenter;

    @Override
    public final void onError(Throwable e) {
        LeagueView view = this.presenter.getView();
        if (view != null) {
            view.onStateShown(ErrorCallback.class);
        }
    }

    @Override
    public final void onNext(Object o) {
        BaseResponse data = (BaseResponse) o;
        // A bizCode other than 10000 leaves the view untouched, with no state shown.
        if (data.bizCode == 10000) {
            Location location = (Location) data.data;
            LeagueView view = this.presenter.getView();
            if (view != null) {
                if (location != null) {
                    String name = location.name;
                    if (name != null) {
                        view.setTitle(name);
                        view.setDetail(location.detail);
                        return;
                    }
                }
                // Reached when the location or its name is null, and both cases show the empty
                // state.
                view.onStateShown(EmptyCallback.class);
            }
        }
    }

    public LocationObserver(LeaguePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.presenter.addDisposable(d);
    }
}
