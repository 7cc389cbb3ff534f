/*
 * Runs the bottom share panel. newInstance packs the share text, URL, image URI and subject into
 * arguments, and onCreate copies the text, the subject and an optional "CIRCLE" content into
 * fields. onCreateDialog styles the window and requests a short URL, which ShareShortUrlObserver
 * writes into shortUrl later. It then asks the package manager for every activity that accepts
 * text/plain SEND and splits them into a recommended row and an other row. Each row is backed by a
 * ShareAdapter that calls back into this fragment. Cancelling broadcasts a cancel result, and
 * cancelling or dismissing finishes the host when it is a ShareActivity.
 */
package com.fentedex.news.newsdetail.share;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.RxUtils;
import com.fentedex.news.base.NoSnapItemAnimator;
import com.fentedex.news.circle.ICircle;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.network.ApiService;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener, ShareAdapter.ShareAdapterCallback, ShareAdapter.ShareDialogHost {
    /**
     * Null when no "CIRCLE" argument was supplied, which is the case with newInstance alone. Then
     * no repost or download entry is built.
     */
    public ICircle circle;
    /**
     * Captured in onCreate; onCancel, onDismiss and onCreateDialog dereference it.
     */
    public FragmentActivity activity;
    public String subject;
    /**
     * Null until the short-URL response arrives with bizCode 10000. Readers fall back to shareText
     * while it is empty.
     */
    public String shortUrl;
    public String shareText;
    /**
     * Cleared and rebuilt on every onCreateDialog, and handed as is to the adapter for its row.
     */
    public final ArrayList<ShareTarget> recommendTargets = new ArrayList<>();
    public final ArrayList<ShareTarget> otherTargets = new ArrayList<>();

    /**
     * The content under "CIRCLE" is not set here, so only the four strings travel in the
     * arguments.
     */
    public static ShareDialogFragment newInstance(String shareContent, String imageUri, String shareUrl, String subject) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("share_text", shareContent);
        bundle.putString("share_url", shareUrl);
        bundle.putString("image_uri", imageUri);
        bundle.putString("subject", subject);
        shareDialogFragment.setArguments(bundle);
        return shareDialogFragment;
    }

    /**
     * Returns shortUrl unchanged when it is set. Otherwise shareText has one trailing newline
     * removed, "_share_" replaced by "share_whatsapp", and "&shareTo=whatsapp\n" appended; for
     * example "a_share_\n" becomes "ashare_whatsapp&shareTo=whatsapp\n". In that case shareText
     * must not be null.
     */
    public final String getWhatsAppShareText() {
        String text;
        if (TextUtils.isEmpty(shortUrl)) {
            text = shareText.replaceFirst("\\n$", "").replace("_share_", "share_whatsapp");
        } else {
            text = shortUrl;
        }
        if (!TextUtils.isEmpty(shortUrl)) {
            return text;
        }
        return text + "&shareTo=whatsapp\n";
    }

    /**
     * Finishes a ShareActivity host, then tells local listeners the share was cancelled; the
     * result has no package name.
     */
    @Override
    public final void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        if (ShareActivity.class.isAssignableFrom(activity.getClass())) {
            activity.finish();
        }
        if (getActivity() != null) {
            Intent intent = new Intent("com.fentedex.news.ACTION_SHARE");
            intent.putExtra("result", "cancel");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    @Override
    public final void onClick(View view) {
        // Only the cancel button is handled. cancel() runs onCancel, so the cancel broadcast is
        // sent too.
        if (view.getId() == R.id.cancel_btn) {
            Dialog dialog = getDialog();
            if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
                getDialog().cancel();
            }

        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            circle = (ICircle) arguments.getParcelable("CIRCLE");
            shareText = arguments.getString("share_text");
            arguments.getString("share_url");
            arguments.getString("image_uri");
            subject = arguments.getString("subject");
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        // Feature 1 is FEATURE_NO_TITLE.
        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.layout_share_panel);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent background. Gravity 80 is BOTTOM, and the window is full width (-1) and
            // wraps its content in height (-2).
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 80;
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
        }
        Intent intent = new Intent("android.intent.action.SEND");
        PackageManager packageManager = activity.getPackageManager();
        intent.setType("text/plain");
        // 65536 is MATCH_DEFAULT_ONLY, so only activities that accept the default category are
        // listed.
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 65536);
        // Maps a package name to its ResolveInfo for this app when repost is allowed and for the
        // four recommended apps. A non-empty map is what adds the copy-link entry.
        HashMap<String, ResolveInfo> hashMap = new HashMap<>();
        recommendTargets.clear();
        this.otherTargets.clear();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", getWhatsAppShareText());
        // The body is {"url": WhatsApp text}. Because shortUrl is still empty at this point, the
        // body carries the long text form. The result arrives later, and clicks before then use
        // the full text.
        RxUtils.composeDefaultTransform((ApiClient.createService(ApiService.class)).shortURL(jsonObject.toString())).subscribe(new ShareShortUrlObserver(this));
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            boolean supportsRepost = false;
            // This app's own SEND activity counts for repost only when there is content of one of
            // the listed media types.
            if (BaseApp.getAppContext().getApplicationContext().getPackageName().equals(resolveInfo.activityInfo.packageName) && this.circle != null) {
                int mediaType = circle.getMediaType();
                // media types that can be reposted inside the app
                if (mediaType == 7002 || mediaType == 7000 || mediaType == 6000 || mediaType == 10 || mediaType == 7 || mediaType == 0 || mediaType == 1 || mediaType == 2 || mediaType == 3 || mediaType == 16 || mediaType == 15 || mediaType == 150 || mediaType == 2000 || mediaType == 6) {
                    supportsRepost = true;
                }
                if (supportsRepost) {
                    hashMap.put(resolveInfo.activityInfo.packageName, resolveInfo);
                }
            }
            // The four recommended apps go to the top row, except Twitter's DM activity. A package
            // with several SEND activities adds one entry for each.
            if ("com.facebook.katana".equals(resolveInfo.activityInfo.packageName) || "com.twitter.android".equals(resolveInfo.activityInfo.packageName) || "com.facebook.lite".equals(resolveInfo.activityInfo.packageName) || "com.whatsapp".equals(resolveInfo.activityInfo.packageName)) {
                if (!"com.twitter.app.dm.DMActivity".equals(resolveInfo.activityInfo.name)) {
                    hashMap.put(resolveInfo.activityInfo.packageName, resolveInfo);
                    ShareTarget shareTarget = new ShareTarget(resolveInfo);
                    shareTarget.circle = circle;
                    recommendTargets.add(shareTarget);
                }
            } else if (!"com.tencent.mm.ui.tools.AddFavoriteUI".equals(resolveInfo.activityInfo.name) && !"com.google.android.apps.maps".equals(resolveInfo.activityInfo.packageName)) {
                ShareTarget target = new ShareTarget(resolveInfo);
                target.circle = circle;
                this.otherTargets.add(target);
            }
        }
        // The repost entry reuses this app's ResolveInfo and is placed first in the top row.
        if (hashMap.size() > 0 && hashMap.get(BaseApp.getAppContext().getApplicationContext().getPackageName()) != null) {
            ShareTarget itemRepost = new ShareTarget(hashMap.get(BaseApp.getAppContext().getApplicationContext().getPackageName()));
            itemRepost.type = 2;
            itemRepost.circle = circle;
            recommendTargets.add(0, itemRepost);
        }
        // Copy link is added at the end of the top row. For example, with only WhatsApp installed
        // the row is WhatsApp, then copy link; with none of the four apps and no repost, there is
        // no copy-link entry.
        if (hashMap.size() > 0) {
            ShareTarget itemCopyLink = new ShareTarget(null);
            itemCopyLink.type = 3;
            itemCopyLink.circle = circle;
            recommendTargets.add(itemCopyLink);
        }
        // Download is offered only for media type 2001 and goes first in the other row. Only a
        // ListVideo gets a url, with "_z.mp4" swapped for "_z_water.mp4"; other content leaves it
        // null, so clicking does nothing.
        if (circle != null && circle.getMediaType() == 2001) {
            ShareTarget itemDownload = new ShareTarget(null);
            itemDownload.type = 1;
            ICircle circle = this.circle;
            if (circle instanceof ListVideo) {
                itemDownload.url = ((ListVideo) circle).videoUrl.replace("_z.mp4", "_z_water.mp4");
            }
            itemDownload.circle = this.circle;
            this.otherTargets.add(0, itemDownload);
        }
        RecyclerView topListView = dialog.findViewById(R.id.recommend_recycler);
        // An empty row is hidden. Orientation 0 is horizontal. This fragment is both the host and
        // the callback, which the adapter's casts need.
        if (recommendTargets.size() > 0) {
            topListView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            linearLayoutManager.setOrientation(0);
            topListView.setLayoutManager(linearLayoutManager);
            ShareAdapter shareAdapter = new ShareAdapter(this, recommendTargets, true, subject, this);
            shareAdapter.callback = this;
            topListView.setAdapter(shareAdapter);
            topListView.setItemAnimator(new NoSnapItemAnimator());
        } else {
            topListView.setVisibility(View.GONE);
        }
        RecyclerView otherListView = dialog.findViewById(R.id.other_recycler);
        if (this.otherTargets.size() > 0) {
            otherListView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            linearLayoutManager.setOrientation(0);
            otherListView.setLayoutManager(linearLayoutManager);
            ShareAdapter adapter = new ShareAdapter(this, this.otherTargets, false, subject, this);
            adapter.callback = this;
            otherListView.setAdapter(adapter);
            otherListView.setItemAnimator(new NoSnapItemAnimator());
        } else {
            otherListView.setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(this);
        return dialog;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Finishes a ShareActivity host whenever the panel closes, including after a share or a
        // repost.
        super.onDismiss(dialogInterface);
        if (ShareActivity.class.isAssignableFrom(activity.getClass())) {
            activity.finish();
        }
    }
}
