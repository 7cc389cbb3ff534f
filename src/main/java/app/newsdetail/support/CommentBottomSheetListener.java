/*
 * Handles comment bar taps with the same logic as CommentBottomListener: original mode scrolls to
 * the comments, and any other mode opens the comment page with true for the input tap and false
 * for the count tap.
 */
package app.newsdetail.support;

import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.widget.CommentBottomView;

public final class CommentBottomSheetListener implements CommentBottomView.CommentActionListener
{
    public final NewsDetailActivity activity;

    public CommentBottomSheetListener(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onInputClick()
    {
        // onInputClick returns false only in original mode, while onCommentClick returns true in
        // both modes.
        if (activity.isOriginalMode)
        {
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
