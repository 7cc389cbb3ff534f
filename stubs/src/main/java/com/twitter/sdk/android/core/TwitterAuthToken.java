// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served; sign-in, so a plain
// stand-in): an OAuth token and its secret.
package com.twitter.sdk.android.core;

import com.google.gson.annotations.SerializedName;

/**
 * There is no creation time or isExpired() here, unlike Twitter Kit's token, which extends
 * AuthToken.
 */
public class TwitterAuthToken {
    @SerializedName("token")
    public final String token;
    @SerializedName("secret")
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TwitterAuthToken)) {
            return false;
        }
        TwitterAuthToken that = (TwitterAuthToken) other;
        return java.util.Objects.equals(token, that.token) && java.util.Objects.equals(secret, that.secret);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(token, secret);
    }
}
