/*
 * Builds the About tab's views in code: a padded vertical column inside a scroll view, holding the
 * description text, the admin panel and the related-tribes panel. The tribe info and the admins
 * may arrive before or after the views exist. The setters always store the value but draw it only
 * once the view is there, and onViewCreated replays whatever was stored earlier. The related
 * tribes load on their own from the tribe id in the arguments.
 */
package com.fentedex.news.tribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.tribe.view.RelatedTribesPanel;
import com.fentedex.news.tribe.view.TribeAdminListPanel;

import java.util.List;

/**
 * The About tab of a tribe page: its description, its admins and related tribes. The tribe page
 * hands in the info and admins once they are loaded.
 */
public class TribeAboutFragment extends Fragment {
    public String tribeId;
    public TextView descriptionView;
    public TribeAdminListPanel adminListPanel;
    public RelatedTribesPanel relatedTribesPanel;
    public TribeInfo tribeInfo;
    public List<FollowLabelData> adminList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read from KEY_TRIBE_ID; without it the related panel is never asked to load.
        tribeId = getArguments() != null ? getArguments().getString("KEY_TRIBE_ID") : null;
        ScrollView root = new ScrollView(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 16dp turned into pixels, for example 32 px at density 2.0, and used on all four sides.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        root.addView(content);
        descriptionView = new TextView(getContext());
        content.addView(descriptionView);
        adminListPanel = new TribeAdminListPanel(getContext());
        content.addView(adminListPanel);
        relatedTribesPanel = new RelatedTribesPanel(getContext());
        content.addView(relatedTribesPanel);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Values handed in before the views existed are drawn now, since the setters could not
        // draw them then.
        if (tribeInfo != null) {
            setTribeInfo(tribeInfo);
        }
        if (adminList != null) {
            showAdminList(adminList);
        }
        if (tribeId != null) {
            relatedTribesPanel.loadData(tribeId);
        }
    }

    /**
     * The info is stored even when the view is not built yet; a null info is stored too but leaves
     * the shown text unchanged.
     */
    public void setTribeInfo(TribeInfo info) {
        tribeInfo = info;
        if (descriptionView != null && info != null) {
            descriptionView.setText(info.description);
        }
    }

    /**
     * Same store-then-draw rule as setTribeInfo; a null list is stored but leaves the panel as it
     * was.
     */
    public void showAdminList(List<FollowLabelData> admins) {
        adminList = admins;
        if (adminListPanel != null && admins != null) {
            adminListPanel.setData(admins);
        }
    }
}
