/*
 * Reports upload progress for one file of a post through PostService.updateUploadProgress, scaled
 * by the secondHalf flag set at construction. With the flag set, the fraction is mapped into
 * 0.5–1.0; without it, the plain written fraction is reported.
 */
package com.news.publication.service;

import com.fentedex.common.data.Post;

import java.io.File;

import kotlinx.coroutines.scheduling.UploadProgressCallback;

public final class StagedProgressListener extends UploadProgressCallback {
    public final PostService service;
    public final boolean secondHalf;
    public final Post post;
    public final File file;

    /**
     * The z argument becomes secondHalf and fixes which formula onProgress uses.
     */
    public StagedProgressListener(PostService postService, boolean z, Post post, File file) {
        super();
        this.service = postService;
        this.secondHalf = z;
        this.post = post;
        this.file = file;
    }

    @Override
    public final void onProgress(long totalBytes, long bytesWritten) {
        // For example, with 300 of 600 bytes written, the second-half branch reports 0.5 + 0.25 =
        // 0.75.
        if (this.secondHalf) {
            // this stage fills the upper half of the progress range
            PostService.updateUploadProgress(post, file.getPath(), 0.5f + ((((float) bytesWritten) * 0.5f) / ((float) totalBytes)));
        } else {
            // Without the flag, the same 300 of 600 bytes reports 0.5.
            PostService.updateUploadProgress(post, file.getPath(), (1.0f * ((float) bytesWritten)) / ((float) totalBytes));
        }
    }
}
