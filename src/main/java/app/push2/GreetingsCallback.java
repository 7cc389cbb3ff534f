/*
 * Handles the greetings configuration response. The first config entry's value is parsed as a JSON
 * array of greetings, and each eligible entry becomes a GreetingsBean whose picture is preloaded.
 * The resulting list is saved through GreetingsStore.saveGreetings. Errors, completion and
 * subscription events are ignored.
 */
package app.push2;

import android.text.TextUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.App;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.data.GreetingsBean;
import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GreetingsCallback implements Observer {

    @Override
    public final void onComplete() {
    }


    @Override
    public final void onError(Throwable throwable) {

    }

    @Override
    public final void onNext(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        // Any bizCode other than 10000, or a null or empty data list, leaves the saved greetings
        // untouched.
        if (baseResponse.bizCode == 10000) {
            List list = (List) baseResponse.data;
            if (list != null && list.size() > 0) {
                // Only the first config entry in data is read; any others are ignored.
                CommonConfigResponse commonConfigResponse = (CommonConfigResponse) list.get(0);
                if (commonConfigResponse != null) {
                    ArrayList arrayList = new ArrayList();
                    String configValue = commonConfigResponse.getConfigValue();
                    JSONArray jsonArray = null;
                    try {
                        // If the config value is missing or not a JSON array, jsonArray stays null
                        // and an empty list is still saved below, clearing earlier greetings.
                        jsonArray = TextUtils.isEmpty(configValue) ? null : new JSONArray(configValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = null;
                            try {
                                // An element that is not a JSON object is skipped after its error
                                // is logged, and the loop moves on to the next one.
                                jsonObject = jsonArray.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Entries whose version is above 0 are skipped, while a missing
                            // version counts as 0 and is kept. Missing text fields become empty
                            // strings.
                            if (jsonObject != null && jsonObject.optInt("version", 0) <= 0) {
                                String pic = jsonObject.optString("pic", "");
                                arrayList.add(new GreetingsBean(jsonObject.optString("title", ""), jsonObject.optString("content", ""), pic, jsonObject.optString("url", ""), jsonObject.optString("startTime", ""), jsonObject.optString("endTime", "")));
                                if (!TextUtils.isEmpty(pic)) {
                                    int defaultValue = App.DEFAULT_VALUE;
                                    // Warm the image cache so the greeting can show offline
                                    Glide.with(BaseApp.getAppContext()).load(pic).preload();
                                }
                            }
                        }
                    }
                    // Saving replaces the stored greetings list as a whole, so greetings from an
                    // earlier response do not survive.
                    GreetingsStore.saveGreetings(arrayList);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
