/*
 * Copies the display name and picture URL from a Facebook Graph "me" response into the account
 * manager's third-party state, and saves that state when a picture object is present.
 */
package app.auth.callback;

import com.fentedex.common.account.AccountManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // A null object means the Graph request produced no profile, so the state is left
        // untouched.
        if (object == null) {
            return;
        }
        // optString returns an empty string when "name" is absent, so a missing name clears any
        // earlier one.
        AccountManager.getInstance().thirdpartState.name = object.optString("name");
        JSONObject pictureJson = object.optJSONObject("picture");
        if (pictureJson != null) {
            JSONObject data = pictureJson.optJSONObject("data");
            if (data != null) {
                AccountManager.getInstance().thirdpartState.avatarUrl = data.optString("url");
            }
            // save runs only inside the picture branch. A response without "picture" updates the
            // name in memory without saving it here.
            AccountManager.getInstance().thirdpartState.save();
        }
    }
}
