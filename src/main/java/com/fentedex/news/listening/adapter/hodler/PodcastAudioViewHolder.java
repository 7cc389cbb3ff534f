/*
 * Holds the views of one podcast audio row and handles clicks on the row and on its download
 * button. Both clicks act on the audio field and do nothing while it is null. A download click
 * sends a report and then asks the account manager to check login, using a callback built from
 * this holder. Any other click opens the podcast detail page with the presenter's sort type and
 * submits a report.
 */
package com.fentedex.news.listening.adapter.hodler;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.listening.activity.PodcastDetailActivity;
import com.fentedex.news.listening.contract.PodcastAuthorContract;
import com.galviza.news.more.ke.R;

import listener.LoginCallback;

public class PodcastAudioViewHolder extends ListenBaseViewHolder implements View.OnClickListener {

    public TextView tagView;
    public TextView titleView;
    public TextView playNumView;
    public TextView durationView;
    public TextView sizeView;
    public AppCompatImageView listeningIcon;
    public View downloadButton;
    public TextView createTimeView;
    public PodcastAuthorContract.Presenter presenter;

    public static final int VIEW_TYPE = 0;

    public PodcastAudioViewHolder(@NonNull Activity activity, @NonNull View itemView, @NonNull Fragment fragment) {
        super(activity, itemView, fragment);
    }

    @Override
    public final void initView(View v) {
        tagView = v.findViewById(R.id.tv_sq);
        titleView = v.findViewById(R.id.tv_title);
        playNumView = v.findViewById(R.id.tv_play_num);
        durationView = v.findViewById(R.id.tv_duration);
        sizeView = v.findViewById(R.id.tv_size);
        listeningIcon = v.findViewById(R.id.iv_listening);
        AppCompatImageView playIcon = v.findViewById(R.id.iv_play);
        downloadButton = v.findViewById(R.id.btn_download);
        createTimeView = v.findViewById(R.id.tv_create_time);

        // The whole row and the download button share this listener, and onClick tells them apart
        // by id.
        v.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    @Override
    public final void bind(BaseData data) {

    }

    public AudioVO audio;
    @Override
    public final void onClick(View v) {
        if (audio == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_download) {
            Report.Builder builder = new Report.Builder();
            builder.id = audio.id;
            builder.pageType = "6";
            builder.eventType = "button_click";
            builder.pageName = "podcast_mainpage_download";
            // visitType is "login" when a user is signed in and null otherwise. It is recorded
            // before the login check runs.
            builder.visitType = AccountManager.getInstance().getUser() == null ? null : "login";
            ReportUtils.send(new Report(builder));
            // checkLogin receives the fragment's activity, while the detail page below is started
            // from the activity field.
            AccountManager.getInstance().checkLogin(fragment.getActivity(), new LoginCallback(this));
        } else {
            // The audio id is passed in the author id position, together with the presenter's
            // current sort type.
            String authorId = audio.id;
            int sortType = presenter.getSortType();
            PodcastDetailActivity.start(activity, sortType, authorId);
            Report.Builder builder = new Report.Builder();
            builder.id = audio.id;
            builder.pageType = "6";
            builder.eventType = "10";
            builder.pageName = "podcast_mainpage";
            // This report marks an open with eventType "10" on page type "6", unlike the
            // "button_click" event sent for downloads.
            ReportHelpers.submit(builder);
        }
    }
}
