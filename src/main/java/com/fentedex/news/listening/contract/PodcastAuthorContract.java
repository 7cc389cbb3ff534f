/*
 * MVP contract for one author's audio list. The model returns one page of AuthorAudio per request.
 * The presenter keeps the loaded AudioVO items, the sort order and the total count, and passes
 * changes to a bound PodcastAuthorListAdapter for a PodcastAuthorView.
 */
package com.fentedex.news.listening.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.AuthorAudio;
import io.reactivex.Observable;
import view.PodcastAuthorView;
import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.listening.adapter.PodcastAuthorListAdapter;
import java.util.List;

public interface PodcastAuthorContract {

    /**
     * Fetches one page of an author's audio, pageSize items at a time.
     */
    interface Model extends BaseModel {
        /**
         * The order is passed here as a String named type, while the presenter's loadAudioList
         * takes sortType as an int; each call returns a single page wrapped in a BaseResponse.
         */
        Observable<BaseResponse<AuthorAudio>> getPodcastAudioList(String audioId, String type, int pageSize, int pageNum);
    }

    /**
     * Sort type is 0 or 1 (descending or ascending icon). clearData must run before reloading in a new
     * order, and an item count of zero blanks the footer text.
     */
    abstract class Presenter extends BasePresenter<Model, PodcastAuthorView> {
        public abstract int getItemCount();
        public abstract void loadAudioList(String audioId, int pageSize, int sortType);
        public abstract void notifyPlayerChanged(String playlistName, String audioId);
        /**
         * Reads one loaded item by its position in the presenter's list.
         */
        public abstract AudioVO getItem(int position);
        public abstract void bindAdapter(PodcastAuthorListAdapter adapter);
        public abstract List<AudioVO> getDataList();
        public abstract int getSortType();
        public abstract void clearData();
        public abstract int getTotalNum();
        public abstract String getAuthorId();
    }
}
