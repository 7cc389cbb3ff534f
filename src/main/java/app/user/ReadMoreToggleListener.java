/*
 * Expanding and collapsing the read-more text both call updateHeaderLayout, so the profile header
 * is laid out again whenever the text's height changes.
 */
package app.user;

import com.fentedex.news.user.UserInfoFragment;
import com.fentedex.news.widget.ReadMoreTextView;

public final class ReadMoreToggleListener implements ReadMoreTextView.OnExpandListener {
    private final UserInfoFragment fragment;

    public ReadMoreToggleListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onExpand() {
        fragment.updateHeaderLayout();
    }

    @Override
    public void onCollapse() {
        fragment.updateHeaderLayout();
    }
}
