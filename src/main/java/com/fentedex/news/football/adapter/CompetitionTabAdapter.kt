/*
 * Adapter that shows one text tab per competition and highlights the tab at selectedPosition. Each
 * bind gives the selected tab bold watermelon text on white and every other tab normal grey text
 * on a transparent background. It then attaches a click listener built from this adapter and the
 * position. The listener passed in is kept as the OnCompetitionSelectedListener interface declared
 * here.
 */
package com.fentedex.news.football.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.news.data.Competition
import com.fentedex.news.football.activity.CompetitionSelectListener
import com.galviza.news.more.ke.R
import lineup.CompetitionClickListener

class CompetitionTabAdapter(
    val competitions: ArrayList<Competition>,
    listener: CompetitionSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val listener: OnCompetitionSelectedListener = listener

    /**
     * Index into competitions of the highlighted tab. It starts at 0, so the first tab is
     * highlighted at first, and changing it does not restyle rows that are already bound until
     * they bind again.
     */
    var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes item_teams_tab inflates a TextView as its root view; any other root
        // throws ClassCastException.
        val view: TextView = holder.itemView as TextView
        if (selectedPosition == position) {
            view.setTextColor(view.resources.getColor(R.color.watermelon))
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            view.setBackgroundColor(view.resources.getColor(R.color.white))
        } else {
            view.setTextColor(view.resources.getColor(R.color.charcoal_grey))
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            view.setBackgroundColor(Color.TRANSPARENT)
        }
        view.text = competitions[position].competitionName

        // A new listener is set on every bind, so it carries the position the row had when it was
        // last bound.
        holder.itemView.setOnClickListener(CompetitionClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_teams_tab, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int = competitions.size

    interface OnCompetitionSelectedListener {
        fun onCompetitionSelected(competition: Competition)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
