/*
 * Keeps one row of the download adapter in step with a changed DownloadRecord by finding the
 * record's url in the adapter's url list.
 */
package com.fentedex.news.adapter.holder

import androidx.lifecycle.Observer
import com.fentedex.common.utils.CollectionUtils
import app.download.model.DownloadRecord

class AdapterChangeObserver(@JvmField val adapter: TaltaDexMeViewHolder.TaltaDexAdapter) : Observer<Any>{

    override fun onChanged(t: Any?) {
        val item = t as DownloadRecord?
        val urls = adapter.urls
        if(CollectionUtils.containsElement<String>(item?.url, urls)){
            val items = adapter.items
            if(item!=null){
                // urls and items are parallel lists, so the url's position is the row: with urls
                // [a, b, c], a record for b replaces items[1] and redraws row 1.
                items[urls.indexOf(item.url)] = item
                adapter.notifyItemChanged(urls.indexOf(item.url))
            }
        }
    }
}
