/*
 * Handles clicks for several unrelated screens through one View.OnClickListener: kind picks one of
 * seven handlers, and target is cast to the type that handler needs. Kinds 0 to 5 map to fixed
 * handlers, and any other value falls to the dialog handler. A kind and target that do not match
 * throw ClassCastException only when the view is clicked. Handlers either submit a Report event
 * and then navigate, pass the click on to the object that owns it, or open a URI through a
 * UIBusService.
 */
package com.fentedex.news.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.os.ReportHelpers
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.adapter.holder.SearchTribeViewHolder
import com.fentedex.news.debug.DebugActivity
import com.fentedex.news.football.activity.SelectTeamActivity
import com.fentedex.news.history.ReadHistoryActivity
import com.fentedex.news.tribe.TribeHomePageActivity
import com.netease.tech.uibus.UIBusService
import com.news.publication.widget.PostSmoothInputLayout
import com.zhihu.matisse.dialog.CommonDialog

class ActionClickListener2(
    val target: Any?,
    val kind: Int
  ) : View.OnClickListener {

    /**
     * The cast happens on each click, not at construction, so a wrong kind and target pair is only
     * found when the user taps the view.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> onClick00(v, target as FootballMyTeamAdapter.MyTeamViewHolder2)
            1 -> onClick14(v, target as SearchTribeViewHolder)
            2 -> onClick15(v, target as DebugActivity)
            3 -> onClick16(v, target as ReadHistoryActivity)
            4 -> onClick17(v, target as String?)
            5 -> onClick18(v, target as PostSmoothInputLayout)
            else -> onClick19(v, target as CommonDialog)
        }

    }

    /**
     * The add-team click is reported before anything else, so it is sent even when the adapter has
     * no fragment. The fragment then starts SelectTeamActivity, and the result returns to that
     * fragment's onActivityResult with request code 100.
     */
    private fun onClick00(v: View?, holder: FootballMyTeamAdapter.MyTeamViewHolder2) {
        val builder = Report.Builder()
        builder.moduleId = "add"
        builder.action = "button_click"
        builder.source = "my_team"
        builder.moduleType = "3"
        ReportHelpers.submit(builder)

        val fragment = holder.adapter.fragment
        // A null fragment ends the click quietly, after the report.
        val activity = fragment ?: return
        activity.startActivityForResult(Intent(activity.context, SelectTeamActivity::class.java),
                100)
    }

    private fun onClick14(v: View?, holder: SearchTribeViewHolder) {
        // A holder with no bound tribe does nothing, not even reporting; otherwise the same tribe
        // id is used for both the report and the launch.
        val myTribe = holder.tribe ?: return


        val builder = Report.Builder()
        builder.moduleId = myTribe.getId()
        builder.action = "10"
        builder.source = "search_all_tribes"
        ReportHelpers.submit(builder)

        TribeHomePageActivity.Launcher.launch(holder.activity, myTribe.getId())
    }

    private fun onClick15(v: View?, activity: DebugActivity) {
        // The URI typed into the debug field opens only when the activity has a UIBusService and
        // the field is non-empty. The text is read once for the check and again to open it.
        if (activity.uiBusService != null && !TextUtils.isEmpty(activity.binding.uriEdit.text.toString())) {
            activity.uiBusService.openUri(activity.binding.uriEdit.text.toString(), null)
        }
    }

    /**
     * Acts like the system back key, so the activity's own back handling decides what happens.
     */
    private fun onClick16(v: View?, activity: ReadHistoryActivity) {
        activity.onBackPressed()
    }

    private fun onClick17(v: View?, url: String?) {
        // The service is looked up again on every click instead of being held. If the locator
        // returns null, the click is ignored, and a null url is passed through unchanged.
        val uiBusService = ServiceLocator.getService(UIBusService::class.java)
        if (uiBusService != null) {
            uiBusService.openUri(url, null)
        }
        
    }

    private fun onClick18(v: View?, layout: PostSmoothInputLayout) {
        layout.onClick(v)
    }

    private fun onClick19(v: View?, dialog: CommonDialog) {
        // Only the OK listener is called, with the dialog and the clicked view's id; v must be
        // non-null here or the !! throws.
        if (dialog.params != null && dialog.params!!.okListener != null) {
            dialog.params!!.okListener!!.onClick(dialog, v!!.id)
        }

    }

}
