/*
 * A feed row that carries only a title string and reports a fixed view type. Equality and the hash
 * code depend on the title alone, so two title rows with the same text compare equal, and a null
 * title is allowed.
 */
package com.fentedex.news.explore.data;

import com.fentedex.news.data.BaseData;

import java.util.Objects;

/**
 * Section title row of the explore feed.
 */
public class ExploreTitleData extends BaseData {

    public String title;

    public ExploreTitleData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The feed adapter's explore title type (ArticleListAdapter, 201).
     */
    @Override
    public int getType() {
        return 201;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means a subclass instance never equals
        // this type.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(title, ((ExploreTitleData) o).title);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(title);
    }
}
