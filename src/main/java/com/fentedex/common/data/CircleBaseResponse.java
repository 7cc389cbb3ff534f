/*
 * Generic envelope that counts as successful only when result equals 100.
 */
package com.fentedex.common.data;

public class CircleBaseResponse<T> {

    public int result;
    public String resultDesc;
    public T data;

    public boolean isSuccessful() {
        return result == 100;
    }

}
