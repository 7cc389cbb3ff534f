/*
 * Holds a single link that nothing in this class ever sets.
 */
package com.news.publication.data;

/**
 * The answer to an upload: where the uploaded file now lives.
 */
public class UploadResponse {
    private String link;

    public String getLink() {
        return link;
    }
}
