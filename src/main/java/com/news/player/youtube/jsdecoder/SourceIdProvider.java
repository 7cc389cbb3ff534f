package com.news.player.youtube.jsdecoder;

/**
 * The interface Source id provider.
 */
public interface SourceIdProvider {

    /**
     * Gets source id.
     *
     * @return the source id
     */
    String getSourceId();
}
