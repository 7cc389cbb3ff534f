/*
 * Handles three kinds of clicks chosen by type, with data and data2 cast to what that type
 * expects. Type 0 opens a message's tracking link or falls back to clicking the whole row, and
 * type 1 toggles a download row's selection. Any other type applies a choice from a
 * TrackSelectionMenu to track selection parameters and closes the menu.
 */
package com.fentedex.news.adapter

import android.text.TextUtils
import android.view.View
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.download.common.CommonViewHolder
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.ui.TrackSelectionMenu
import com.netease.tech.uibus.UIBusService
import com.galviza.news.more.ke.R
import event.DownloadEvent
import app.download.model.DownloadRecord
import skin.ColorUtils

class MultiClickListener(
    val type: Int,
    val data: Any?,
    val data2: Any?
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val trackingUrl = data as String?
                val holder = data2 as UserMessageAdapter.MessageViewHolder
                // An empty or null link passes the click on to the row's itemView, so the row's
                // own click handling runs instead.
                if (!TextUtils.isEmpty(trackingUrl)) {
                    ServiceLocator.getService(UIBusService::class.java)?.openUri(trackingUrl, null)
                } else {
                    holder.itemView.performClick();
                }
            }
            1 -> {
                val task = data as DownloadRecord
                val holder = data2 as CommonViewHolder
                val DEFAULT_INDEX = CommonViewHolder.DEFAULT_INDEX
                // The icon is chosen from the state before toggling: a checked row shows the
                // unselected icon and becomes unchecked, and the reverse.
                if (task.checked) {
                    holder.ivSelect.setImageDrawable(
                        ColorUtils.getDrawable(
                            holder.context,
                            R.drawable.ic_download_unsel
                        )
                    )
                } else
                    holder.ivSelect.setImageResource(R.drawable.ic_download_sel)

                task.checked = !task.checked

                // Posted after the flag flips, so a subscriber reading the tasks sees the new
                // checked value.
                RxEventBus.InstanceHolder.INSTANCE.post(DownloadEvent(0x0));
            }
            else -> {
                val k = data as TrackSelectionMenu.k_2
                val j = data2 as TrackSelectionMenu.j_2
                // Nothing changes when k.c or view.P0 is null, and the menu then stays open.
                val selectionOverride = k.c ?: return
                val view = k.`this$0`
                val selector = view.P0 ?: return
                val defaultTrackSelectorParameters = selector.getParameters()
                // All changes go into one builder and are applied together by setParameters after
                // the loop.
                val selectionParameters = defaultTrackSelectorParameters.buildUpon()

                // override the clicked track on its renderer, clear overrides on the other renderers
                for (rendererIndex in k.a.indices) {
                    val trackIndex = k.a[rendererIndex]
                    // Only the index equal to j.a gets the new override; every other index has its
                    // overrides cleared and its renderer disabled.
                    if (trackIndex == j.a) {
                        val trackGroups = selectionOverride.getTrackGroups(trackIndex)
                        val override = SelectionOverride(j.b, j.c)
                        // The builder keeps an equal override as it is.
                        selectionParameters.setSelectionOverride(trackIndex, trackGroups, override)
                        selectionParameters.setRendererDisabled(trackIndex, false)
                        continue
                    }
                    selectionParameters.clearSelectionOverrides(trackIndex)
                    selectionParameters.setRendererDisabled(trackIndex, true)
                }

                selector.setParameters(selectionParameters);
                // Only after the parameters are set does k.g receive j.d and view.M0 get
                // dismissed.
                k.g(j.d);
                view.M0.dismiss();
            }

        }
    }
}
