// Stand-in for the Transsion http SDK (com.transsion.http, not served): the request methods.
package com.transsion.http.request;

public enum HttpMethod {
    GET,
    POST
}
