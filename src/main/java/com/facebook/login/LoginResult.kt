package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * A simple struct class that contains a response to a login attempt.
 */
data class LoginResult(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
) {
    /**
     * Kotlin positional calls cannot skip the defaulted middle parameter, so this three-argument
     * form supplies a null authentication token.
     */
    constructor(
        token: AccessToken,
        recentlyGrantedPermissions: Set<String>,
        recentlyDeniedPermissions: Set<String>
    ) : this(
        token,
        null,
        recentlyGrantedPermissions,
        recentlyDeniedPermissions
    )
}
