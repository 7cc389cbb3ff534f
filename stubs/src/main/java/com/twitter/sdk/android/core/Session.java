// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served; sign-in, so a plain
// stand-in): a signed-in session, its token and user id.
package com.twitter.sdk.android.core;

import com.google.gson.annotations.SerializedName;

/**
 * The fields are read directly here, while Twitter Kit's Session keeps them private behind
 * getAuthToken() and getId() and bounds T to AuthToken.
 */
public class Session<T> {
    @SerializedName("auth_token")
    public final T authToken;
    @SerializedName("id")
    public final long id;

    public Session(T authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Session<?> session = (Session<?>) other;
        return id == session.id && (authToken == null ? session.authToken == null : authToken.equals(session.authToken));
    }

    @Override
    public int hashCode() {
        return 31 * (authToken != null ? authToken.hashCode() : 0) + (int) (id ^ (id >>> 32));
    }
}
