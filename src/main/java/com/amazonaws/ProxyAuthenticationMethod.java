/*
 * Lists the proxy authentication schemes as plain enum constants.
 */
package com.amazonaws;

public enum ProxyAuthenticationMethod {
    SPNEGO,
    KERBEROS,
    NTLM,
    DIGEST,
    BASIC;

    ProxyAuthenticationMethod() {
    }
}
