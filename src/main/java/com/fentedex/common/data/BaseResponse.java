/*
 * Generic response envelope pairing a numeric bizCode and message with a typed data payload.
 */
package com.fentedex.common.data;

public class BaseResponse<T> {
    public int bizCode;
    public String message;
    public T data;
}
