/*
 * Gives an article of type -4 an id joined from the advertising ids of its first two ads, then
 * notifies AdManager. Articles of any other type pass through unchanged.
 */
package com.fentedex.news.adapter.holder

import androidx.concurrent.futures.RxSchedulingHelpers
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.news.data.ListArticle
import com.galviza.ad.AdManager
import io.reactivex.functions.Consumer

class ArticleAdIdConsumer : Consumer<ListArticle> {
    override fun accept(listArticle: ListArticle) {
        if (listArticle.type == -4) {
            val ads = listArticle.ads
            // A null ads list leaves both ad values null before they reach concat.
            val vGoogle = if (ads != null) CollectionUtils.getOrNull(0, ads) else null
            val vFacebook = if (ads != null) CollectionUtils.getOrNull(1, ads) else null
            listArticle.id = RxSchedulingHelpers.concat(vGoogle?.advertisingId, vFacebook?.advertisingId)
            AdManager.getInstance().onAdArticle()
        }
    }
}
