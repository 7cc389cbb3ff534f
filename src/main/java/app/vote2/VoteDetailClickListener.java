/*
 * Click listener that opens SynoLorActivity for the vote's special coverage, passing the article
 * and the source tag vote_page.
 */
package app.vote2;

import android.view.View;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.VoteData;
import com.fentedex.news.synolor.SynoLorActivity;
import com.fentedex.news.vote.fragment.VoteDetailFragment;

public final class VoteDetailClickListener implements View.OnClickListener {
    public final VoteDetailFragment fragment;
    public final VoteData voteData;
    public final ListArticle article;

    public VoteDetailClickListener(VoteDetailFragment fragment, VoteData voteData, ListArticle article) {
        this.fragment = fragment;
        this.voteData = voteData;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        // An article of type 19 is passed as null, so only the coverage id and source tag go
        // through; getActivity returns null once the fragment is detached.
        SynoLorActivity.startFromList(fragment.getActivity(),
                voteData.specialCoverageVO.getId(),
                19 == article.getType() ? null : article,
                "vote_page");
    }
}
