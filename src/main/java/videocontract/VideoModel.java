/*
 * A data source contract: a single video comes as an Observable of BaseResponse wrappers, while
 * each list of following videos comes once, as a Single list of ListArticle.
 */
package videocontract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

/** Where the full-screen video screen gets its video and the videos that follow it. */
public interface VideoModel {

    Observable<BaseResponse<ListArticle>> getVideo(String videoId);

    Single<List<ListArticle>> getRelatedVideoList(String videoId);

    /** One page of an author's videos, from their profile page (isSelf when it is the user's own). */
    Single<List<ListArticle>> relatedMeMainPageVideosMix(String videoId, String authorId, boolean isSelf,
            boolean isRefresh, int pageIndex);
}
