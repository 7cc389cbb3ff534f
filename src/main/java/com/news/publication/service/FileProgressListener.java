/*
 * Turns byte-level upload callbacks for one file into post progress by calling
 * PostService.updateUploadProgress with that file's path and the written fraction.
 */
package com.news.publication.service;

import com.fentedex.common.data.Post;

import java.io.File;

import kotlinx.coroutines.scheduling.UploadProgressCallback;

public final class FileProgressListener extends UploadProgressCallback {
    public final PostService service;
    public final Post post;
    public final File file;

    public FileProgressListener(PostService postService, Post post, File file) {
        super();
        this.service = postService;
        this.post = post;
        this.file = file;
    }

    @Override
    public final void onProgress(long totalBytes, long bytesWritten) {
        // Float division, for example 250 of 1000 bytes gives 0.25; when totalBytes is 0 the
        // division gives NaN or Infinity and does not throw.
        PostService.updateUploadProgress(post, file.getPath(), 1.0f * bytesWritten / totalBytes);
    }
}
