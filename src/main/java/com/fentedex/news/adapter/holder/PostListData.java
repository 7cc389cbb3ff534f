/*
 * Wraps a list of items as one feed entry of type -8. Equality and the hash code are derived only
 * from that list, so two entries holding equal lists compare equal.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.news.data.BaseData;

import java.util.ArrayList;

public final class PostListData extends BaseData {
    public ArrayList items;

    @Override
    public final boolean equals(Object obj){
        if (this==obj) return true;
        if(obj!=null &&PostListData.class==obj.getClass()){
            PostListData other=(PostListData)obj;
            // A null list equals only another null list, and a null list hashes to 0.
            return this.items!=null?this.items.equals(other.items):other.items==null;
        }else return false;
    }

    @Override
    public final int getType() {
        return -8;
    }

    @Override
    public final int hashCode(){return this.items !=null?this.items.hashCode():0;}
}
