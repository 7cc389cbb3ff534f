/*
 * Handles clicks on two kinds of list items, choosing the branch by the type given at
 * construction. Type 0 treats the holder as a football diamond cell and opens the match list. Any
 * other type treats it as a tribe cell and opens that tribe's home page. Each branch then submits
 * a Report built through Report.Builder. The holder and payload must match the type, because both
 * are cast without checks.
 */
package com.fentedex.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.adapter.holder.BaseSimpleViewHolder;
import com.fentedex.news.football.activity.MatchListActivity;
import com.fentedex.news.tribe.TribeHomePageActivity;
import com.fentedex.news.tribe.adapter.MyTribesHorizontalAdapter;
import com.fentedex.news.tribe.data.TribeInfo;

public final class ItemClickListener3 implements View.OnClickListener {
    public final int type;
    public final RecyclerView.ViewHolder viewHolder;
    public final Object payload;

    public ItemClickListener3(int type, RecyclerView.ViewHolder viewHolder, Object obj) {
        this.type = type;
        this.viewHolder = viewHolder;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        switch (type) {
            case 0:
                BaseSimpleViewHolder baseSimpleViewHolder = (FootballTabDiamondAdapter.DiamondViewHolder) viewHolder;
                String str = (String) this.payload;
                Context context = baseSimpleViewHolder.activity;
                context.startActivity(new Intent(context, MatchListActivity.class));
                // Reports the diamond label with the ff_new_ prefix, separately from the
                // structured first_match_icon report below.
                ReportUtils.reportWithPrefix("ff_new_", str);
                Report.Builder builder = new Report.Builder();
                builder.type = "3";
                builder.event = "first_match_icon";
                builder.refer = "refer_first_accent";
                androidx.core.os.ReportHelpers.submit(builder);
                return;
            default:
                MyTribesHorizontalAdapter.MyViewHolder myViewHolder = (MyTribesHorizontalAdapter.MyViewHolder) viewHolder;
                TribeInfo tribeInfo = (TribeInfo) this.payload;
                TribeHomePageActivity.Launcher.launch(myViewHolder.itemView.getContext(), tribeInfo.id);
                // Copying posts into lastPost marks the tribe's current posts as seen. The
                // new-post badge is hidden at once (8 is View.GONE) rather than waiting for a
                // rebind.
                tribeInfo.lastPost = tribeInfo.posts;
                myViewHolder.newPostView.setVisibility(8);
                Report.Builder builder2 = new Report.Builder();
                builder2.id = tribeInfo.id;
                builder2.type = "11";
                builder2.event = "open_tribe_page";
                builder2.refer = "feed_my_tribes";
                androidx.core.os.ReportHelpers.submit(builder2);
                return;
        }
    }
}
