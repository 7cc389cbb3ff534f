/*
 * One object that can act as a tab-configuration strategy, an RxJava BiConsumer and a
 * follow-button click listener. Each method casts the shared target to the type its role needs. A
 * holder must be created with the right target for the role it is given; calling a method meant
 * for another role fails the cast.
 */
package androidx.activity.result;

import android.widget.PopupWindow;

import com.fentedex.news.football.adapter.TeamsAdapter;
import com.fentedex.news.tribe.TribeHomePageActivity;
import com.fentedex.news.widget.FollowButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import io.reactivex.functions.BiConsumer;
import kotlin.jvm.functions.Function2;

/** One callback holder used by several screens; the type of {@link #target} decides its role. */
public final class MultiRoleCallback implements TabLayoutMediator.TabConfigurationStrategy, BiConsumer<Object, Object>,
        FollowButton.ClickListener, TeamsAdapter.TeamSelectListener {
    public final Object target;

    public MultiRoleCallback(Object target) {
        this.target = target;
    }

    /** {@link #target} is the list of tab titles. */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position indexes the title list directly, so the list needs an entry for every tab
        // and each entry must be a CharSequence.
        tab.setText((CharSequence) ((List<?>) target).get(position));
    }

    /** {@link #target} is the function that takes a single's value and error. */
    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value, Object error) {
        ((Function2<Object, Object, Object>) target).invoke(value, error);
    }

    /** {@link #target} is the tribe page: tapping join dismisses its join tip. */
    @Override
    public void onClick() {
        PopupWindow tip = ((TribeHomePageActivity) target).getTipPopup();
        // A null popup means no tip is showing, so there is nothing to dismiss.
        if (tip != null) {
            tip.dismiss();
        }
    }
}
