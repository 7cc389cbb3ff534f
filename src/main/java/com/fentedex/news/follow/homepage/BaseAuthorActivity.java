/*
 * Shared base for author pages. It reads the author id from the launching intent before the
 * parent's onCreate runs. It shows the header without tabs, loads details for that id through the
 * presenter, and formats the follower count for labels that can be followed.
 */
package com.fentedex.news.follow.homepage;

import android.os.Bundle;

import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;

public abstract class BaseAuthorActivity extends AbstractFollowLabelActivity {
    public String authorId;

    @Override
    public final boolean interceptUpdateStatusBarTextColor() {
        return false;
    }

    @Override
    public final boolean isHeaderVisible() {
        return true;
    }

    @Override
    public final void loadData() {
        mPresenter.loadAuthorDetail(this.authorId);
    }

    @Override
    public final void setFollowCount(int count) {
        // Labels that cannot be followed leave both views as they are. A count below 1 hides and
        // clears the number and the followers caption. Any other count shows both views, with the
        // number in formatCountK's compact form. The toolbar scene is then rebuilt so its layout
        // matches the changed views.
        if (this.mPresenter.followLabel.canFollowed) {
            if (count < 1) {
                this.numView.setVisibility(8);
                this.numView.setText("");
                this.followersView.setVisibility(8);
                this.followersView.setText("");
            } else {
                this.numView.setVisibility(0);
                this.followersView.setVisibility(0);
                this.followersView.setText(R.string.followers);
                String formatCountK = DisplayFormatter.formatCountK(count);
                this.numView.setText(formatCountK);
            }
            this.collapsibleToolbar.rebuildScene();
        }
    }

    @Override
    public final boolean showTabs() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate, so authorId is already available to anything the parent's
        // setup calls.
        this.authorId = getIntent().getStringExtra("author_id");
        super.onCreate(bundle);
        this.logoView.setShapeType(true, 0);
    }
}
