/*
 * Extends the generic session with a user name and adds a Gson serializer that writes a session to
 * JSON and reads it back; equality and hashing combine the parent's checks with the user name.
 */
package com.twitter.sdk.android.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class TwitterSession extends  Session<TwitterAuthToken> {

	public static final class SessionSerializer
			implements persistence.Serializer{
		public final Gson gson = new Gson();

		@Override
		public Object deserialize(String s) {
			// Null or empty input skips parsing, and a parse that throws also falls through, so
			// both cases yield null.
			if (!TextUtils.isEmpty(s)) {
				try {
					return gson.fromJson(s, TwitterSession.class);
				} catch (Exception e) {
					// the logging call itself is compiled out
					Logger logger = Twitter.getLogger();
					e.getMessage();
					logger.getClass();
				}
			}

			return null;
		}

		@Override
		public String serialize(Object o) {
			TwitterSession twitterSession = (TwitterSession) o;
			// A null session, or one without a token, serializes to the empty string, as does a
			// write that throws.
			if (twitterSession != null && twitterSession.authToken != null) {
				try {
					return gson.toJson(twitterSession);
				} catch (Exception e) {
					Logger logger = Twitter.getLogger();
					e.getMessage();
					logger.getClass();
				}
			}

			return "";
		}
	}

	/**
	 * Gson reads and writes this field under the JSON key user_name.
	 */
	@SerializedName("user_name")
	public final String userName;

	public TwitterSession(long id, TwitterAuthToken authToken, String userName) {
		super(authToken, id);
		this.userName = userName;
	}

	@Override
	public boolean equals(java.lang.Object other) {
		if (this == other) {
			return true;
		}
		if (other == null || getClass() != other.getClass() || !super.equals(other)) {
			return false;
		}
		String ownName = this.userName;
		String otherName = ((TwitterSession) other).userName;
		if (ownName != null) {
			return ownName.equals(otherName);
		}
		if (otherName == null) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// With a parent hash of 2 and a null name, this gives 62.
		int result = super.hashCode() * 31;
		String name = this.userName;
		return result + (name != null ? name.hashCode() : 0);
	}
}
