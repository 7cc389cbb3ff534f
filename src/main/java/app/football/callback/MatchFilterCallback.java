/*
 * Loads the blocked-league configuration for the match filter screen through a Retrofit callback.
 * The first element of the response array carries a configValue string that holds a JSON array of
 * competitions. Each entry becomes a FollowLabelData, and together they replace the contents of
 * Config.blockedList. Depending on the outcome the host's load service shows the error or empty
 * page, or a task is posted to the main thread: code 3 when configValue is absent or empty, code 4
 * when the parsed list has entries.
 */
package app.football.callback;

import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.config.Config;
import com.fentedex.news.football.fragment.MatchFilterFragment;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MatchFilterCallback implements Callback<BaseResponse<JsonArray>> {
    /**
     * Host whose loadService and configRequested flag this callback updates; held as a strong
     * reference until the call completes.
     */
    public final MatchFilterFragment fragment;

    public MatchFilterCallback(MatchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<BaseResponse<JsonArray>> call, Throwable th) {
        // Any transport failure, with no response at all, shows the error page.
        this.fragment.loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public final void onResponse(Call<BaseResponse<JsonArray>> call, Response<BaseResponse<JsonArray>> response) {
        // A finishing or detached host leaves the load state unchanged; a non-2xx response or an
        // unusable body shows the error page, as a failed call does.
        if (response.isSuccessful()) {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
                // Set as soon as a 2xx response reaches a live host, before the body is checked,
                // so it is true even when the body proves unusable.
                fragment.configRequested = true;
                BaseResponse<JsonArray> body = response.body();
                // Only the first array element is read; any further elements are ignored.
                if (body != null && body.bizCode == 10000 && body.data != null && body.data.size() > 0) {
                    ArrayList<FollowLabelData> list = new ArrayList<>();
                    // Gson's getAsJsonObject throws if that first element is not a JSON object.
                    JsonElement jsonElement = body.data.get(0).getAsJsonObject().get("configValue");
                    if (jsonElement == null) {
                        // A missing configValue is no league config, as an empty one is.
                        ThreadUtils.postToMain(new androidx.core.widget.LoadMoreErrorOrFilterTask(this, 3));
                        return;
                    }
                    String value = jsonElement.getAsString();
                    if (TextUtils.isEmpty(value)) {
                        ThreadUtils.postToMain(new androidx.core.widget.LoadMoreErrorOrFilterTask(this, 3));
                        return;
                    }
                    // Entries are collected into a local list first, so a malformed entry leaves
                    // Config.blockedList as it was and shows the empty page instead.
                    try {
                        JSONArray array = new JSONArray(value);
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject obj = array.getJSONObject(i);
                            // getString throws JSONException when any of the three keys is
                            // missing, which ends the parse of the whole array, not just this
                            // entry.
                            String followId = obj.getString("followId");
                            String competitionLogo = obj.getString("competitionLogo");
                            String competitionName = obj.getString("competitionName");
                            FollowLabelData followLabelData = new FollowLabelData();
                            followLabelData.setLogo(competitionLogo);
                            followLabelData.setId(followId);
                            followLabelData.setDisplayName(competitionName);
                            list.add(followLabelData);
                        }
                        // Clear then addAll replaces the shared list wholesale: a config of two
                        // entries leaves exactly two, whatever was held before.
                        Config.blockedList.clear();
                        Config.blockedList.addAll(list);
                        // A configValue of "[]" parses to no entries, so the empty page is shown
                        // here directly rather than through a posted task.
                        if (Config.blockedList.isEmpty()) {
                            fragment.loadService.showCallback(EmptyCallback.class);
                        } else {
                            ThreadUtils.postToMain(new androidx.core.widget.PostedTaskRunnable(this, 4));
                        }
                    } catch (JSONException e) {
                        fragment.loadService.showCallback(EmptyCallback.class);
                        e.printStackTrace();
                    }
                } else {
                    // A null body, a bizCode other than 10000, or a null or empty data array all
                    // show the error page.
                    fragment.loadService.showCallback(ErrorCallback.class);
                }
            }
        } else {
            fragment.loadService.showCallback(ErrorCallback.class);
        }
    }
}
