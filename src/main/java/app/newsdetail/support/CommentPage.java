package app.newsdetail.support;

import com.fentedex.news.data.CommentBaseData;
import com.fentedex.news.data.MatchPostInfoResponse;

import retrofit2.Call;

/**
 * Carries a comment page's pending request, paging flag, selection state and text.
 */
public final class CommentPage extends CommentBaseData 
{
    public Call<MatchPostInfoResponse> call;
    public boolean hasMore;
    public boolean selected;
    public String content;
    /** The paging cursor of the comment list: the id of the last comment shown. */
    public String lastId;
    /** Set once the list holds more rows than one page, so that its end is marked. */
    public boolean limitReached;

    /**
     * Every instance reports type 4, whatever its fields hold.
     */
    @Override
    public final int getType()
    {
        return 4;
    }
}
