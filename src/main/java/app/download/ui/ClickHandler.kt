/*
 * Handles a click in one of two ways, chosen by type: 0 shows a confirm dialog asking whether to
 * delete a download item, and any other value opens a CommnetListDialogFragment for an article.
 * Each branch casts the two constructor arguments to the classes it needs, so a type that does not
 * match its arguments throws ClassCastException on click.
 */
package app.download.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.fentedex.news.data.ListArticle
import com.fentedex.news.download.common.ConfirmDialog
import com.fentedex.news.download.common.ConfirmListener
import com.fentedex.news.download.common.CommonViewHolder
import com.fentedex.news.newsdetail.push.PushNewsDetailAdapter
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.galviza.news.more.ke.R
import app.download.model.DownloadRecord

/**
 * For type 0, data is a CommonViewHolder and data2 is a DownloadRecord; for any other type, data
 * is a ListArticle and data2 is a PushNewsDetailAdapter.
 */
class ClickHandler(private val type:Int,private val data:Any,private val data2:Any):View.OnClickListener{
    override fun onClick(v: View?) {
        when(type){
            0->{
                val holder = data as CommonViewHolder
                val record = data2 as DownloadRecord
                val itemType = CommonViewHolder.ITEM_TYPE
                val builder = ConfirmDialog.ConfirmDialogBuilder()
                builder.textColor = R.color.watermelon
                val context = holder.context
                val contentView =
                    LayoutInflater.from(context).inflate(R.layout.dialog_content_download_del, null)
                val textView = contentView.findViewById<TextView>(R.id.tv_tips)
                textView.text = context.resources.getString(R.string.are_you_sure_to_delete_it)
                builder.contentView = contentView
                // The ConfirmListener gets the same holder and record that this handler was built
                // with.
                builder.listener = ConfirmListener(holder,record)
                val dialog = ConfirmDialog(context)
                dialog.builder = builder
                dialog.show()
            }
            else->{
                val article = data as ListArticle
                val adapter = data2 as PushNewsDetailAdapter
                val viewType = PushNewsDetailAdapter.VIEW_ALL_COMMENTS_VIEW_TYPE

                // The fragment is shown on the adapter's activity under an empty fragment tag.
                CommnetListDialogFragment.newInstance(
                    article,
                    false,
                    "TAG_ARTICLE"
                ).show(adapter.activity.supportFragmentManager, "")
            }
        }
    }

}
