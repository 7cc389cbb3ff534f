package com.fentedex.news.adapter;

/**
 * Declares a callback that receives either a string result or an error.
 */
public interface ConfigAdapter {

    void onSuccess(String s);

    void onError(Throwable throwable);
}
