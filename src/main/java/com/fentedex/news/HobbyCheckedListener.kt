/*
 * Copies a checkbox's state onto the holder's entity, then notifies the optional selection
 * listener; with no bound entity, only the listener runs.
 */
package com.fentedex.news

import android.widget.CompoundButton

class HobbyCheckedListener(
    private val holder: InterestHobbiesFragment.HobbyViewHolder,
    private val callback: InterestHobbiesFragment.OnHobbySelectionListener?
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        holder.run {
            entity?.isSelected = isChecked
        }
        callback?.onSelectionChanged()
    }
}
