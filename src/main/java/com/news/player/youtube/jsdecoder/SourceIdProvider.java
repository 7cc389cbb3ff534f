package com.news.player.youtube.jsdecoder;

/**
 * What a decode request is for: the id of its video.
 */
public interface SourceIdProvider {

    /**
     * The id of the video to decode.
     *
     * @return the video id
     */
    String getVideoId();
}
