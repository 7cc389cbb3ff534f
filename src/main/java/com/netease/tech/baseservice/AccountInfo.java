/*
 * Holds one account's identity, credentials, extra data and login state as plain mutable fields
 * with getters and setters. Nothing is validated or synchronized, so callers may set the fields in
 * any order, and a new instance reports the logged-out state until setState is called.
 */
package com.netease.tech.baseservice;

import android.os.Bundle;

public class AccountInfo {

	/**
	 * These three constants are the only values the class defines for state, but setState accepts
	 * any int without checking it.
	 */
	public static final int LOG_OUT = 0; //注销
	public static final int LOG_IN = 1; //登陆成功
	public static final int LOG_ING = 2; //正在登陆
	
	String id;
	String userName;//通行证账号
	String nickName;//昵称
	String avatar;
	String session;
	String token;
	
	/**
	 * This is an Android Bundle, unlike the OSGi Bundle used by the plugin utilities, and it stays
	 * null until it is set.
	 */
	Bundle extraPamas;
	
	int state = LOG_OUT;

	public String getAvatar() {
		return avatar;
	}

	public Bundle getExtraPamas() {
		return extraPamas;
	}

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getSession() {
		return session;
	}

	public int getState() {
		return state;
	}

	public String getToken() {
		return token;
	}

	public String getUserName() {
		return userName;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setExtraPamas(Bundle extraPamas) {
		this.extraPamas = extraPamas;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
}
