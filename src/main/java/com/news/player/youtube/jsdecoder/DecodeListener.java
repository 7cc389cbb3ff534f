package com.news.player.youtube.jsdecoder;

/**
 * The interface Result callback.
 */
public interface DecodeListener {

    /**
     * Receives the decoded result.
     *
     * @param errorCode the error code
     * @param result    the result
     */
    void onDecoded(int errorCode, String result);
}
