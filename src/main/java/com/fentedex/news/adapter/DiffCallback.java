/*
 * Tells RecyclerView's DiffUtil how an old feed list relates to a new one. It first decides which
 * entries are the same item, then whether a matched pair changed. Items with different getType
 * values never match. ListArticle pairs are matched by id or by football match id and then
 * compared field by field, while other types fall back to fixed rules by type or to equals.
 * DiffUtil asks areContentsTheSame only about pairs that areItemsTheSame accepted.
 */
package com.fentedex.news.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.data.Match;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiffCallback extends DiffUtil.Callback {

    public List<BaseData> newList = new ArrayList<>();
    public List<BaseData> oldList = new ArrayList<>();

    public DiffCallback(ArrayList<BaseData> oldList, ArrayList<BaseData> newList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing from or to null reports every item as inserted
        // or removed.
        return oldList == null ? 0 : oldList.size();
    }


    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        BaseData oldData = oldList.get(oldItemPosition);
        BaseData newData = newList.get(newItemPosition);
        int type = oldData.getType();
        if (type != newData.getType()) {
            return false;
        }
        // Items of type 10000 and -2 never match anything, so DiffUtil always shows them as
        // removed and reinserted rather than updated in place.
        if (type == 10000) {
            return false;
        }
        if (type == -2) {
            return false;
        }
        // Articles carrying a football match are matched by match id
        if (oldData.getType() == -9 && newData.getType() == -9 && oldData instanceof ListArticle && newData instanceof ListArticle) {
            ListArticle o = (ListArticle) oldData;
            ListArticle n = (ListArticle) newData;
            Match footballMatch = o.footballMatch;
            // An old article with a match never equals a new article without one. An old article
            // without a match falls through to the id comparison.
            if (footballMatch != null) {
                return n.footballMatch != null && TextUtils.equals(footballMatch.getMatchId(), n.footballMatch.getMatchId());
            }
        }
        // Every remaining case, including an article whose old entry has no match, is decided by
        // getId equality.
        return oldData.getId().equals(newData.getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        BaseData oldData = oldList.get(oldItemPosition);
        BaseData newData = newList.get(newItemPosition);

        if (oldData instanceof ListArticle && newData instanceof ListArticle) {
            ListArticle o = (ListArticle) oldData;
            ListArticle n = (ListArticle) newData;
            // Compares every listed field, so a change in any of them, such as a new commentNum or
            // a flipped isClicked, makes DiffUtil rebind the row. A field left out here would not
            // refresh the row when only that field changes.
            return o == n || (n != null && o.getClass() == n.getClass() &&
                    Objects.equals(o.id, n.id) &&
                    Objects.equals(o.topicId, n.topicId) &&
                    Objects.equals(o.title, n.title) &&
                    o.showStyle == n.showStyle &&
                    o.subStyle == n.subStyle &&
                    o.sourceType == n.sourceType &&
                    o.postTime == n.postTime &&
                    o.commentNum == n.commentNum &&
                    o.isClicked == n.isClicked &&
                    o.shareNum == n.shareNum &&
                    o.repostNum == n.repostNum &&
                    o.showViewNum == n.showViewNum &&
                    o.viewNum == n.viewNum &&
                    Objects.equals(o.like, n.like) &&
                    Objects.equals(o.publisher, n.publisher) &&
                    Objects.equals(o.releaseTime, n.releaseTime) &&
                    Objects.equals(o.microblogVOS, n.microblogVOS) &&
                    Objects.equals(o.originContent, n.originContent) &&
                    Objects.equals(o.tribeVOS, n.tribeVOS) &&
                    Objects.equals(o.videos, n.videos) &&
                    Objects.equals(o.follows, n.follows) &&
                    o.isTop == n.isTop &&
                    o.isFeatured == n.isFeatured &&
                    Objects.equals(o.myComment,n.myComment) &&
                    Objects.equals(o.hotComment,n.hotComment) &&
                    Objects.equals(o.tribeInfo,n.tribeInfo) &&
                    Objects.equals(o.footballMatch,n.footballMatch)
            );
        }

        // Some non-article item types are judged by their type alone
        int type = oldData.getType();
        // Types -5 and 5 always count as changed, so matched items of those types are rebound on
        // every diff; -3, -2 and -1 are always treated as unchanged.
        if (type == -5 || type == 5) {
            return false;
        } else if (type == -3 || type == -2 || type == -1) {
            return true;
        } else {
            // Other types rely on their own equals. A type that does not override it compares by
            // identity, so a freshly built but equal item still counts as changed.
            return oldData.equals(newData);
        }

    }
}
