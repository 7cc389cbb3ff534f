package androidx.activity.result

import com.fentedex.news.football.adapter.TeamsAdapter
import com.fentedex.news.tribe.TribeHomePageActivity
import com.fentedex.news.widget.FollowButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.functions.BiConsumer

/** One callback holder used by several screens; the type of [a] decides which role it plays. */
class a_2(@JvmField val a: Any) : TabLayoutMediator.TabConfigurationStrategy, BiConsumer<Any?, Any?>,
    FollowButton.ClickListener, TeamsAdapter.TeamSelectListener {

    /** [a] is the list of tab titles. */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        @Suppress("UNCHECKED_CAST")
        tab.text = (a as List<CharSequence>)[position]
    }

    /** [a] is the function that takes a single's result and error. */
    override fun accept(t1: Any?, t2: Any?) {
        @Suppress("UNCHECKED_CAST")
        (a as (Any?, Any?) -> Any?).invoke(t1, t2)
    }

    /** [a] is the tribe page: tapping join dismisses its join tip. */
    override fun onClick() {
        (a as TribeHomePageActivity).tipPopup?.dismiss()
    }
}
