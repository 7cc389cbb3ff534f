/*
 * A Runnable for the main thread that picks its action by type. Type 0 treats target as an
 * ExplorePresenter, calls finishLoad(flag) and scrolls to the top when flag is true. Any other
 * type treats target as a MatchDetailsActivity and sets its scoreButton subscribe state to flag.
 */
package explore;

import com.fentedex.news.football.activity.MatchDetailsActivity;

public final class MainThreadTask implements Runnable {

    public final int type;
    public final Object target;
    public final boolean flag;

    public MainThreadTask(Object target, int type, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                ExplorePresenter presenter = (ExplorePresenter) target;
                presenter.finishLoad(flag);
                if (flag) {
                    ExplorePresenter.viewForFollow(presenter).scrollToTop();
                }
                break;
            }
            default: {
                MatchDetailsActivity activity = (MatchDetailsActivity) target;
                activity.scoreButton.setSubscribe(flag);
                break;
            }
        }
    }
}
