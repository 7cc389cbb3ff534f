/*
 * Shows a titled list of account information strings chosen by accountType, with back, confirm and
 * cancel actions handed to listener objects. The adapter wraps the very list held in items.
 * refreshList therefore clears and refills that list in place and then notifies the adapter,
 * instead of building a new one. onCreate wires the views and calls refreshList once. Code that
 * changes accountType later must call refreshList again for the title and rows to follow.
 */
package com.fentedex.news.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.utils.ActivityUtils
import com.fentedex.common.widget.ProgressButton
import com.fentedex.news.adapter.holder.HolderActionClickListener
import com.fentedex.news.base.NewsBaseActivity
import com.galviza.news.more.ke.R
import app.download.ui.AccountClickListener
import app.download.ui.NavigationClickListener
import java.util.ArrayList

class DAccountActivity : NewsBaseActivity() {

    private var titleView: TextView? = null
    private var backView: View? = null
    private var confirmButton: ProgressButton? = null

    /**
     * Selects the title and rows in refreshList; only type_first, type_second and type_third are
     * handled.
     */
    var accountType: String = "type_first"
    private val itemsLazy = lazy { arrayListOf<String>() }
    val items by itemsLazy
    /**
     * Built on first access in onCreate from the same list object as items, which is why
     * refreshList can change items directly.
     */
    private val adapterLazy = lazy { DAAdapter(items) }
    private val adapter by adapterLazy


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_d_account_setting)
        ActivityUtils.initWindow(this)
        ActivityUtils.initStatusBar(this)
        titleView = findViewById(R.id.back_title)
        backView = findViewById(R.id.back_icon)
        backView?.setOnClickListener(NavigationClickListener(this, 4))
        titleView?.apply {
            // Set here for the initial state; refreshList sets the title again for the current
            // accountType.
            setText(R.string.d_account_title_1)
        }
        val recycleView = findViewById<RecyclerView>(R.id.recycle_view)
        recycleView.layoutManager = LinearLayoutManager(this)
        recycleView.adapter = adapter
        confirmButton = findViewById(R.id.tv_confirm)
        confirmButton?.apply {
            setText(R.string.d_account_confirm)
        }
        confirmButton?.setOnClickListener(AccountClickListener(this, 1))

        val cancelButton = findViewById<View>(R.id.tv_cancel)
        cancelButton.setOnClickListener(HolderActionClickListener(this, 5))

        refreshList()
    }



    fun refreshList() {
        items.clear()
        // Any other accountType leaves the list empty and the title unchanged, so the screen shows
        // no rows.
        when (accountType) {
            "type_first" -> {
                items.add(getString(R.string.d_account_text_1))
                items.add(getString(R.string.d_account_text_2))
                titleView?.setText(R.string.d_account_title_1)
            }
            "type_second" -> {
                items.add(getString(R.string.d_account_text_3))
                items.add(getString(R.string.d_account_text_4))
                titleView?.setText(R.string.d_account_title_2)
            }
            "type_third" -> {
                items.add(getString(R.string.d_account_text_5))
                items.add(getString(R.string.d_account_text_6))
                items.add(getString(R.string.d_account_text_7))
                titleView?.setText(R.string.d_account_title_3)
            }
        }
        // A full refresh is needed because the row count can change, for example from two rows to
        // three for type_third.
        adapter.notifyDataSetChanged()
    }

    class DAAdapter(
        private val list: ArrayList<String>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class DAViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val infoText: TextView? = view.findViewById(R.id.account_vector_info)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_d_account_info, parent, false)
            return DAViewHolder(itemView)
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as DAViewHolder
            // Each row shows the string at its position; a layout without the info text view
            // leaves the row blank.
            vh.infoText?.setText(list[position])

        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
