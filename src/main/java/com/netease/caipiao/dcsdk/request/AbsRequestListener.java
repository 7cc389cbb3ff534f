/*
 * Callback that receives a single true or false outcome from a request.
 */
package com.netease.caipiao.dcsdk.request;

interface AbsRequestListener {

    void isSuccess(boolean success);

}
