package com.news.player.youtube.jsdecoder;

/**
 * The interface Result callback.
 */
public interface ResultCallback {

    /**
     * Deliver result.
     *
     * @param errorCode the error code
     * @param result    the result
     */
    void deliverResult(int errorCode, String result);
}
