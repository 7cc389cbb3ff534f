// Stand-in for the Transsion http SDK (com.transsion.http, not served): a queued request, as a
// request queue lists them.
package com.transsion.http;

public class HttpRequestTask {
}
