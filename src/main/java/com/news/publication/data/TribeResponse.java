/*
 * Holds a tribe count and a list of TribesBean. The count is set on its own, so nothing here keeps
 * it equal to the list size. Unset, they are 0 and null.
 */
package com.news.publication.data;

import com.fentedex.common.data.TribesBean;

import java.util.List;

public class TribeResponse {
    private int totalTribes;
    private List<TribesBean> tribes;

    public int getTotalTribes() {
        return totalTribes;
    }

    public List<TribesBean> getTribes() {
        return tribes;
    }

    public void setTotalTribes(int totalTribes) {
        this.totalTribes = totalTribes;
    }

    public void setTribes(List<TribesBean> tribes) {
        this.tribes = tribes;
    }
}
