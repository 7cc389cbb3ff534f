/*
 * Author page for articles. It builds one news-list fragment from the author id that
 * BaseAuthorActivity reads, shows no tab titles, and builds share text from the label the
 * presenter loaded. start puts the id under author_id, which is the key the base class reads back
 * in onCreate.
 */
package com.fentedex.news.follow.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.football.fragment.NewsListFragment;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.FeatureFlags;

import app.util.ShareUtils;

public class ArticleAuthorActivity extends BaseAuthorActivity {
    @Override
    public final String getShareContent() {
        StringBuilder builder = new StringBuilder();
        FollowLabelData followLabelData = this.mPresenter.followLabel;
        if (followLabelData != null) {
            builder.append(getString(R.string.follow_label_share_default, followLabelData.name));
        }
        builder.append("\n");
        builder.append(FeatureFlags.baseUrl);
        if (followLabelData != null) {
            builder.append(ShareUtils.buildAuthorLink(followLabelData, String.format("morebuzz://%s?id=%s", "article_author", this.authorId)));
        }
        return builder.toString();
    }

    @Override
    public final List<Fragment> createFragments() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(NewsListFragment.newInstance(1, this.authorId));
        return arrayList;
    }

    @Override
    public final List<String> getTabTitles() {
        return Collections.emptyList();
    }

    /**
     * An empty id starts nothing. Contexts that are not activities get an extra intent flag before
     * the start.
     */
    public static void start(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(context, ArticleAuthorActivity.class);
        intent.putExtra("author_id", id);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
