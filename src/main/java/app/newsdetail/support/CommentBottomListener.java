/*
 * Routes taps on the comment bar. In original mode both the input and the comment count scroll to
 * the comments in the page. In any other mode they open the comment page, with true passed for the
 * input tap and false for the count tap.
 */
package app.newsdetail.support;

import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.widget.CommentBottomView;

public final class CommentBottomListener implements CommentBottomView.CommentActionListener
{
    public final NewsDetailActivity activity;

    public CommentBottomListener(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onInputClick()
    {
        // Returns false only for the input tap in original mode; the comment-count tap always returns true.
        if (activity.isOriginalMode)
        {
            // Both taps call scrollToComments in original mode, so the two methods differ there
            // only in their return value.
            activity.scrollToComments();
            return false;
        }
        else
        {
            activity.openCommentPage(true);
            return true;
        }
    }

    @Override
    public final boolean onCommentClick()
    {
        if (activity.isOriginalMode)
        {
            activity.scrollToComments();
        }
        else
        {
            activity.openCommentPage(false);
        }
        return true;
    }
}
