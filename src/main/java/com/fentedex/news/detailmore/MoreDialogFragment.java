/*
 * A "more" options panel for one piece of content. It reads its fields from fragment arguments in
 * onCreate and builds its rows in onCreateView. Its click handler covers save for later, copy
 * link, the not-interested and report screens, a block menu for the post or its author, and remove
 * and pin actions offered by tribe authorities. Saving opens the login page with this fragment as
 * the listener, and onAccountRemoved then sends the favourite request whose result
 * FavouriteResultListener writes back into this fragment. Most actions end in closeDialog, which
 * finishes the host activity.
 */
package com.fentedex.news.detailmore;

import android.accounts.Account;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.network.ApiService;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.widget.ActionDialog;
import com.google.android.gms.internal.ads.cx0;
import com.galviza.news.more.ke.R;

import app.config.FeatureFlags;
import app.country.CountryManager;
import favourite.FavouriteManager;
import app.saved.network.ResultResponseCallback;
import app.account.unbind.AccountRemovalListener;
import app.util.ShareUtils;
import app.util.ToastUtils;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreDialogFragment extends Fragment implements View.OnClickListener, AccountRemovalListener {
    /**
     * When the argument is missing this defaults to true; false hides the copy-link and
     * save-for-later rows.
     */
    public boolean isNewsDetail = true;
    public String contentId;
    /**
     * Saving treats 0 and 2 as news and every other value as video. Copy link builds a different
     * URL and deep link for 0, 1 and 2.
     */
    public int contentType;
    public String channelId;
    /**
     * Recomputed in onResume and flipped by FavouriteResultListener after a successful request.
     */
    public boolean isSaved;

    public View rootView;
    public LinearLayout contentList, blockList, saveLaterView, copyLinkView, notInterestView, reportView;
    public AppCompatCheckBox savedCheck;
    public TextView savedHint, cancelText;
    public String savedToastText;

    /**
     * Taken only from the arguments. Its authorities decide whether the remove row (3) and the pin
     * row (4) are offered.
     */
    public TribeInfo tribeInfo;

    /**
     * Null when the argument is absent; the author-related options depend on it.
     */
    public ArticleSource articleSource;

    /**
     * Sends a report for the current content. For a blog report it first stores the author id in
     * the reported-user set. It then broadcasts the feedback locally, logs an event and submits
     * the report JSON, with type as contentText. A blog report also sends a follow request for the
     * author. The method always ends by closing the activity.
     */
    public void reportContent(String type, boolean isBlog) {
        if (isBlog) {
            if (null != articleSource) {
                try {
                    // The stored set is copied before adding because the set returned by
                    // getStringSet must not be changed in place. Adding an author id that is
                    // already there leaves the set unchanged.
                    Set<String> reportedSet = new HashSet<>(PreferenceUtils.getAppPrefs().getStringSet("reported_user_id_list_1", new HashSet<>()));
                    reportedSet.add(articleSource.authorId);
                    // commit writes synchronously. Any failure in this block is swallowed so the
                    // report below is still sent.
                    PreferenceUtils.getAppPrefs().edit().putStringSet("reported_user_id_list_1", reportedSet).commit();
                } catch (Exception ignore) {
                }
            }
        }
        Intent intent = new Intent();
        intent.setAction("action_more_feed_back");
        intent.putExtra("contentId", contentId);
        intent.putExtra("contentType", contentType);
        intent.putExtra("channelId", channelId);
        // reportType 1 is added only for blog reports; otherwise receivers find no reportType
        // extra.
        if (isBlog) {
            intent.putExtra("reportType", 1);
        }
        LocalBroadcastManager.getInstance(BaseApp.getAppContext()).sendBroadcast(intent);

        //report
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("contentId", contentId);
            jsonObject.put("contentType", contentType);
            jsonObject.put("contentText", type);
            if (articleSource != null) {
                jsonObject.put("authorId", articleSource.authorId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Type 0 logs the news event, and every other type, 2 included, logs the video event.
        String act = contentType == 0 ? "act_negative_news" : "act_negative_video";
        ReportUtils.logEvent2(act, "id", "report");
        DetailMoreManager.getInstance().submitOtherReport(jsonObject.toString(), new ReportResultListener());

        //follow
        if (isBlog) {
            // For a blog report, a follow request is sent for the author with isFollowed set to
            // true and type "User".
            FollowLabelData data = new FollowLabelData();
            data.id = articleSource.authorId;
            data.isFollowed = true;
            data.followType = "User";
            FollowManager.getInstance().requestFollow(data, null);
        }
        closeDialog();
    }

    @Override
    public void onAccountRemoved(Account account) {
        if (account != null) {
            FavouriteManager manager = FavouriteManager.getInstance();
            boolean add = !isSaved;
            String type = String.valueOf(contentType);
            FavouriteResultListener resultListener = new FavouriteResultListener(this);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("contentId", contentId);
                // The type is sent as a string, e.g. contentType 2 becomes "2".
                jsonObject.put("contentType", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // cancel a request still running before starting a new one
            if (manager.favouriteCall != null) {
                manager.favouriteCall.cancel();
            }
            if (add) {
                manager.favouriteCall = ApiClient.createService(ApiService.class).addFavourite(jsonObject.toString());
                // Only adds are logged here: type "0" logs the news event and any other type logs
                // the video event.
                ReportUtils.logEvent2("0".equals(type) ? "act_positive_news" : "act_positive_video", "id", "save");
            } else {
                manager.favouriteCall = ApiClient.createService(ApiService.class).cancelFavourite(jsonObject.toString());
            }
            // The outcome reaches resultListener through ResultResponseCallback. The listener then
            // flips isSaved and refreshes this fragment's views.
            manager.favouriteCall.enqueue(new ResultResponseCallback(resultListener));
        }
    }

    /**
     * Closing the panel means finishing the whole host activity. Nothing happens when the fragment
     * is detached or the activity is already finishing, so repeated calls do no harm.
     */
    public void closeDialog() {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.getActivity().finish();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_more, container, false);
        contentList = rootView.findViewById(R.id.content_list);
        blockList = rootView.findViewById(R.id.block_list);
        saveLaterView = rootView.findViewById(R.id.save_later);
        savedCheck = rootView.findViewById(R.id.saved_check);
        savedHint = rootView.findViewById(R.id.saved_hint);
        copyLinkView = rootView.findViewById(R.id.copy_link);
        // Outside the news detail view, copy link and save for later are hidden, so neither can be
        // clicked.
        if(isNewsDetail) {
            copyLinkView.setVisibility(View.VISIBLE);
            saveLaterView.setVisibility(View.VISIBLE);
        } else {
            copyLinkView.setVisibility(View.GONE);
            saveLaterView.setVisibility(View.GONE);
        }
        notInterestView = rootView.findViewById(R.id.not_interest);
        reportView = rootView.findViewById(R.id.report);
        cancelText = rootView.findViewById(R.id.more_cancel);

        View blockView = rootView.findViewById(R.id.block);
        blockView.setOnClickListener(this);
        saveLaterView.setOnClickListener(this);
        copyLinkView.setOnClickListener(this);
        notInterestView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        View removeView = rootView.findViewById(R.id.remove);
        // The remove row is shown and clickable only when the tribe authorities include 3.
        if (tribeInfo != null && tribeInfo.authorities.contains(3)) {
            removeView.setVisibility(View.VISIBLE);
            removeView.setOnClickListener(this);
        } else {
            removeView.setVisibility(View.GONE);
        }

        //添加置顶
        View topView = rootView.findViewById(R.id.top);
        TextView topText = topView.findViewById(R.id.tv_top);
        if (tribeInfo != null && tribeInfo.authorities.contains(4)) {
            // The label reads "remove from top" only when a related article exists and is already
            // pinned. The top click uses the same flag to choose the request.
            if (!TextUtils.isEmpty(tribeInfo.relatedArticleId) && tribeInfo.isRelatedArticleIsTop) {
                topText.setText(R.string.remove_from_top);
            } else {
                topText.setText(R.string.sticky_on_top);
            }
            topView.setVisibility(View.VISIBLE);
            topView.setOnClickListener(this);
        } else {
            topView.setVisibility(View.GONE);
        }

        // Taps on the root view itself, outside the rows with their own listeners, go to
        // MoreClickListener with 0.
        rootView.setOnClickListener(new MoreClickListener(this, 0));

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.contentId = bundle.getString("contentId");
            this.contentType = bundle.getInt("contentType");
            this.channelId = bundle.getString("channelId");
            this.isNewsDetail = bundle.getBoolean("isNewsDetail", true);
            this.tribeInfo = bundle.getParcelable("key_tribe_info");
            this.articleSource = bundle.getParcelable("article_source");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (contentType == 0 || contentType == 2) {
            FavouriteManager manager = FavouriteManager.getInstance();
            isSaved = AccountManager.getInstance().getAccount() != null && manager.newsIds.contains(contentId);
        } else {
            FavouriteManager manager = FavouriteManager.getInstance();
            isSaved = AccountManager.getInstance().getAccount() != null && manager.videoIds.contains(contentId);
        }
        savedCheck.setChecked(isSaved);
        if (isSaved) {
            savedHint.setText(savedHint.getResources().getString(R.string.remove_from_saved));
        } else {
            savedHint.setText(savedHint.getResources().getString(R.string.save_for_later));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Replaces the activity content with the not-interested screen and the same content
            // fields. addToBackStack lets back return here. commitAllowingStateLoss avoids an
            // exception when state has already been saved.
            case R.id.not_interest:
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Bundle args = new Bundle();
                args.putString("contentId", contentId);
                args.putInt("contentType", contentType);
                args.putString("channelId", channelId);
                args.putParcelable("article_source", articleSource);
                NoInterestDialogFragment fragment = new NoInterestDialogFragment();
                fragment.setArguments(args);
                ft.replace(android.R.id.content, fragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                break;
            case R.id.report:
                ft = getFragmentManager().beginTransaction();
                ReportDialogFragment reportFragment = new ReportDialogFragment();
                Bundle reportArgs = new Bundle();
                reportArgs.putString("contentId", contentId);
                reportArgs.putParcelable("article_source", articleSource);
                reportArgs.putInt("contentType", contentType);
                reportArgs.putString("channelId", channelId);
                reportFragment.setArguments(reportArgs);
                ft.replace(android.R.id.content, reportFragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                break;
            // Switches to the block list. The hide-user row appears, with the author's name, only
            // when articleSource is known; hide-post is always wired. The content list is hidden.
            case R.id.block:
                if (blockList != null) {
                    LinearLayout removeUserView = blockList.findViewById(R.id.remove_user);
                    TextView removeUserTv = blockList.findViewById(R.id.remove_user_tv);

                    if (this.articleSource != null) {
                        removeUserView.setVisibility(View.VISIBLE);
                        removeUserTv.setText(getString(R.string.hide_all_from_prefix, this.articleSource.name));
                        removeUserView.setOnClickListener(this);
                    } else {
                        removeUserView.setVisibility(View.GONE);
                    }

                    LinearLayout removeBlogView = blockList.findViewById(R.id.remove_blog);
                    removeBlogView.setOnClickListener(this);
                    blockList.setVisibility(View.VISIBLE);
                    contentList.setVisibility(View.GONE);
                }
                break;
            // Blocks only this post. isBlog is false, so no author is stored or followed.
            // reportContent has already called closeDialog by the time the toast is shown.
            case R.id.remove_blog:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    reportContent(getString(R.string.blocked_post_successfully), false);
                    ToastFactory.makeNormalToast(0, getString(R.string.blocked_post_successfully)).show();
                }
                break;
            // The copied text is host, path, id, language and country, then a deep link and a
            // newline. For example, type 0 with id 42 gives host + "article/42?lang=…&country=…"
            // followed by the news_article_detail deep link.
            case R.id.copy_link:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                int type = contentType;
                String itemId = contentId;

                String host = FeatureFlags.baseUrl;

                String domain = "article/";
                if (type == 2) {
                    domain = "microblogs_detail?id=";
                } else if (type == 0) {
                    domain = "article/";
                } else {
                    domain = "video/";
                }

                StringBuilder sb = new StringBuilder();
                // The type 2 path already opens the query with "?id=", so its extra parameters
                // start with "&".
                sb.append(host).append(domain).append(itemId).append(String.format(type == 2 ? "&lang=%s&country=%s" : "?lang=%s&country=%s", CountryManager.getLanguage2(), CountryManager.getSavedCountryCode()));
                String deepLink = null;
                if (type == 0) {
                    deepLink = String.format("morebuzz://%s?id=%s&isPush=%s", "news_article_detail", itemId, Boolean.FALSE);
                } else if (type == 1) {
                    deepLink = cx0.c(itemId);
                } else if (type == 2) {
                    deepLink = String.format("morebuzz://%s?id=%s", "micro_blog_detail", itemId);
                }

                deepLink = ShareUtils.buildSourceParam(deepLink);
                sb.append(deepLink).append("\n");

                ClipData clip = ClipData.newPlainText("url", sb.toString());
                clipboard.setPrimaryClip(clip);

                //and then show a toast
                ToastUtils.showTextToast(copyLinkView.getResources().getString(R.string.copied));
                closeDialog();
                break;
            case R.id.save_later:
                // Saving goes through the login page with this fragment as the listener, and the
                // favourite request itself is sent from onAccountRemoved. For type 2, a save
                // report is also submitted here, before the save result is known.
                AccountManager.getInstance().openLoginPage(getActivity(), this);

                if(contentType == 2) {
                    Report.Builder builder = new Report.Builder();
                    builder.itemId = contentId;
                    builder.sourceType = "4";
                    builder.action = "action_save";
                    builder.referrer = "microblog_detail";
                    androidx.core.os.ReportHelpers.submit(builder);
                }

                break;
            case R.id.remove_user:
                // This row only gets a click listener in the block branch when articleSource is
                // non-null, so its name is available here. HideUserConfirmListener, given this
                // fragment, is set as the dismiss listener of the confirmation dialog.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ActionDialog confirmDialog = new ActionDialog(getActivity(),
                            getString(R.string.hide_all_from_prefix, this.articleSource.name) + "?",
                            "" + getString(R.string.hide_user_content_prefix, this.articleSource.name),
                            getString(R.string.cancel),
                            getString(R.string.hide_all));

                    confirmDialog.dismissListener = new HideUserConfirmListener(this);
                    confirmDialog.show();
                }

                break;
            case R.id.more_cancel:
                closeDialog();
                break;
            case R.id.remove://删除帖子
                // Asks for confirmation first. TribeDeleteListener, given this fragment, is set as
                // the dismiss listener of the dialog.
                if (getActivity() != null) {
                    ActionDialog dialog = new ActionDialog(getActivity(),
                            getString(R.string.remove_post),
                            getString(R.string.remove_post_content),
                            getString(R.string.cancel),
                            getString(R.string.remove));
                    dialog.dismissListener = new TribeDeleteListener(this);
                    dialog.show();
                }
                break;
            case R.id.top://置顶
                // Toggles the pin state: an article that is already pinned sends 2 and any other
                // sends 1, along with the tribe id and the related article id. The request is
                // subscribed through ioToMain, and MoreDialogObserver receives the result. Nothing
                // is sent without a related article.
                if (tribeInfo != null && !TextUtils.isEmpty(tribeInfo.relatedArticleId)) {
                    Observable<BaseResponse<Boolean>> observable = ApiClient.createService(com.fentedex.news.network.ApiService.class)
                            .tribeTop(tribeInfo.id, tribeInfo.relatedArticleId,
                                    tribeInfo.isRelatedArticleIsTop ? 2 : 1);
                    androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).subscribe(new MoreDialogObserver(this));
                }
                break;
        }
    }

}
