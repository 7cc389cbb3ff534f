/*
 * Shows related articles as two row types. Articles with a non-empty ads list become ad rows (type
 * 1); all others become news rows with a title and their first image (type 0). The list
 * constructor and replaceItems both copy the given list into items, set each article's
 * indexOfRecommend to its position and pass any ads to AdPreloader. Only replaceItems calls
 * notifyDataSetChanged. An ad row loads its ad on its first bind, guarded by adLoaded;
 * onViewRecycled resets that flag and recycles the ad layout.
 */
package com.fentedex.news.newsdetail.original

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.newsdetail.support.AdPreloader
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.widget.LoadingImage
import com.fentedex.news.adapter.holder.ArticleClickListener
import com.fentedex.news.data.ListArticle
import com.galviza.ad.AdManager
import com.galviza.ad.NineTwoNine2AdLayout
import com.galviza.news.more.ke.R

open class OriginalRelatedNewsAdapter(
    @JvmField val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own copy, so later changes to a caller's list only show up through
     * replaceItems.
     */
    private val items = mutableListOf<ListArticle>()

    constructor(context: Context, list: ArrayList<ListArticle>) : this(context) {
        items.clear()
        items.addAll(list)
        items.forEachIndexed { index, item ->
            val ads = item.ads
            // Elvis binds tighter than >, so this reads (ads?.size ?: 0) > 0. A null list counts
            // as empty, so the !! below only runs on a non-null list.
            if (ads?.size ?: 0 > 0) {
                AdPreloader.applyAdIds(ads!!)
            }
            item.indexOfRecommend = index
        }
    }


    fun replaceItems(list:List<ListArticle>){
        items.clear()
        items.addAll(list)
        items.forEachIndexed { index, item ->
            item.indexOfRecommend = index
            val ads = item.ads
            if (ads?.size ?: 0 > 0) {
                AdPreloader.applyAdIds(ads!!)
            }
        }
        // The whole list is refreshed, because the new list may differ in length and in row types.
        notifyDataSetChanged()
    }

    /**
     * Example: an article with two ads gives type 1; one with a null or empty ads list gives type
     * 0.
     */
    override fun getItemViewType(position: Int): Int {
        val ads = items[position].ads ?: return 0
        return if (ads.size > 0) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return AdViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_original_related_ad, parent, false)
            )
        }

        return NewsViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_original_related_news, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NewsViewHolder) {
            val data = items[position] ?: return
            data.let {
                holder.titleView.text = it.title
                val urls = it.imgUrls
                val imageView = holder.picView
                // Only the first image URL is used. With no URLs the picture is set to GONE, which
                // also clears a picture left over in a recycled row.
                if (urls != null && urls!!.size>0) {
                    imageView.visibility = View.VISIBLE
                    val url = it.imgUrls[0];
                    ImageLoader.loadImageWithError(context,url,imageView,R.drawable.ic_default)
                } else {
                    imageView.visibility = View.GONE
                }
                // Replaced on each bind, so a recycled row opens the article it now shows.
                holder.itemView.setOnClickListener(ArticleClickListener(holder, data, 1))
            }
        }

        if(holder is AdViewHolder){
            // A holder loads its ad on its first bind after creation or recycling. Later binds skip
            // loading.
            if(!holder.adLoaded){
                holder.adLoaded = true
                val data = items[position]
                // The loading animation starts and becomes visible before loadAd begins the
                // request.
                holder.loadingView.start()
                holder.loadingView.visibility= View.VISIBLE
                holder.loadAd(data)
            }
        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if(holder is AdViewHolder){
            if(null != holder.adLayout){
                holder.adLayout.recycled()
            }
            // Cleared so that the holder's next bind loads the ad for whichever article it then
            // shows.
            holder.adLoaded = false
        }
    }

    override fun getItemCount(): Int = items.size

    inner class NewsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val adapter: OriginalRelatedNewsAdapter get() = this@OriginalRelatedNewsAdapter

        val picView: ImageView = itemView.findViewById(R.id.iv_original_related_news_pic)
        val titleView: TextView = itemView.findViewById(R.id.tv_original_news_title)
    }

    inner class AdViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val adLayout: NineTwoNine2AdLayout = itemView.findViewById(R.id.ad)
        val loadingView: LoadingImage = itemView.findViewById(R.id.li)
        var adLoaded = false

        fun prepareAdCache(listArticle: ListArticle, newId: String){
            // Only does work when AdManager has no task registered under newId.
            val task = AdManager.getInstance().findTask(newId)
            if(null == task){
                val ad =  listArticle.ads
                if(ad != null){
                    if(ad.size > 0){
                        val firstAd = ad[0]
                    }
                    if(ad.size > 1){
                        val secondAd = ad[1]
                    }
                    AdManager.getInstance()
                }
            }
        }

        /**
         * The id is the first ad's advertisingId, or the first two ids joined when there are at
         * least two. Example: with three ads the id is the first id followed by the second, and
         * the third is ignored.
         */
        fun loadAd(listArticle: ListArticle){
            val adLayout : NineTwoNine2AdLayout = this.adLayout
            // The listener is attached before inflate(adId), so it is in place when loading
            // starts.
            adLayout.setAdLoadListenerNine(OriginalAdListener(this))
            val ads =  listArticle.ads
            if(ads.size >= 2){
                val adId  = listArticle.ads[0].advertisingId + listArticle.ads[1].advertisingId
                prepareAdCache(listArticle,adId)
                adLayout.inflate(adId)
            }else if(ads.size >= 1){
                val adId  =listArticle.ads[0].advertisingId
                prepareAdCache(listArticle,adId)
                adLayout.inflate(adId)
            }
        }
    }


}
