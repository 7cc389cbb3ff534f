/*
 * Runs one of four unrelated jobs chosen by taskType, with target and payload cast to the types
 * that job expects. Type 0 turns an article list into JSON and stores it in article preferences
 * under the source's channel key. Type 1 sends each picked image URI through compression into a
 * chat_luban folder. Type 2 forwards a video size change. Any other type completes a
 * TaskCompletionSource with a computed result or with the exception thrown. Callers must pass the
 * matching object types, or the casts fail at run time.
 */
package com.fentedex.news.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.App;
import com.fentedex.news.chat.data.UserInfo;
import com.google.gson.Gson;
import media.CompressFilter;
import app.chat.send.ImageCompressListener;
import media.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class BackgroundTask implements Runnable {

    public final int taskType;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        int version2 = this.taskType;
        switch (version2) {
            case 0:
                ArticleDataSource articleDataSource = (ArticleDataSource) this.target;
                List list = (List) this.payload;
                articleDataSource.getClass();
                String json = new Gson().toJson(list);
                SharedPreferences sp = PreferenceUtils.getArticlePreferences();
                String channel = articleDataSource.channelId;
                // The channel "local" is stored under "local_news_article_list" and every other
                // channel id is its own key, the same mapping OfflineSaveConsumer reads back.
                String local_key = "local".equals(channel) ? "local_news_article_list" : channel;
                sp.edit().putString(local_key, json).apply();
                return;
            case 1:
                ArrayList arrayList = (ArrayList) this.target;
                UserInfo userInfo = (UserInfo) this.payload;
                for (Uri uri : (ArrayList<Uri>) arrayList) {
                    File uriToFile;
                    // A URI that cannot be turned into a file is caught and treated as null, the
                    // same as a file that does not exist.
                    try {
                        int num = App.state;
                        uriToFile = FileUtils.fromUri(BaseApp.getContext(), uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uriToFile = null;
                    }
                    // The first unresolved or missing file returns from run, so the URIs after it
                    // are not processed. For example, with three URIs where the second fails, only
                    // the first is compressed.
                    if (uriToFile != null && uriToFile.exists()) {
                        androidx.core.view.inputmethod.MultiRoleListener listener = new androidx.core.view.inputmethod.MultiRoleListener(userInfo);
                        int num = App.state;
                        Context context = BaseApp.getContext();
                        top.zibin.luban.e_2.a_2 builder = new top.zibin.luban.e_2.a_2(context);
                        builder.f.add(new top.zibin.luban.d_2(uriToFile));
                        builder.c = 100;
                        // Output goes to a chat_luban folder in external app storage when that
                        // storage is mounted, otherwise in internal app files. mkdirs creates the
                        // folder on first use.
                        File request_path = new File(
                                "mounted".equals(Environment.getExternalStorageState()) ?
                                        BaseApp.getContext().getExternalFilesDir(null) : BaseApp.getContext().getFilesDir(),
                                "chat_luban"
                        );
                        if (!request_path.exists()) {
                            request_path.mkdirs();
                        }
                        builder.b = request_path.getPath();
                        builder.e = new CompressFilter();
                        builder.d = new ImageCompressListener(listener);
                        builder.a();
                    } else {
                        return;
                    }
                }
                return;
            case 2:
                com.google.android.exoplayer2.video.p_2.a_2 eventDispatcher = (com.google.android.exoplayer2.video.p_2.a_2) this.target;
                com.google.android.exoplayer2.video.VideoSize videoSize = (com.google.android.exoplayer2.video.VideoSize) this.payload;
                eventDispatcher.getClass();
                int sdk_version = com.google.android.exoplayer2.util.Util.SDK_INT;
                eventDispatcher.b.onVideoSizeChanged(videoSize);
                break;
            default:
                com.google.firebase.messaging.q_2 expirableBroadcastReceiver = (com.google.firebase.messaging.q_2) this.target;
                com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource = (com.google.android.gms.tasks.TaskCompletionSource) this.payload;
                expirableBroadcastReceiver.getClass();
                // An exception while computing the result fails the task, so a waiting caller sees
                // the failure instead of the exception escaping run.
                try {
                    taskCompletionSource.setResult(expirableBroadcastReceiver.a());
                } catch (Exception ex) {
                    taskCompletionSource.setException(ex);
                }
                return;
        }
    }

    /**
     * taskType selects the job in run. target and payload must match the types that case casts
     * them to.
     */
    public BackgroundTask(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.payload = obj2;
    }
}
