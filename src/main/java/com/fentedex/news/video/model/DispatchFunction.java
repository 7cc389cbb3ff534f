package com.fentedex.news.video.model;

import com.fentedex.common.data.BaseResponse;
import com.news.publication.data.UploadResponse;
import com.news.publication.service.PostService;

import app.function.Function1;

import io.reactivex.functions.Function;

/**
 * The kind chooses the behaviour: 0 maps a related-video response through the listener, and any
 * other value puts the upload link in place of the video's local path, as the video upload does.
 */
public final class DispatchFunction implements Function {
    public final int kind;
    public final Object target;

    public DispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return VideolistModel.relatedVideoMapper(obj, (Function1) this.target);
            default:
                PostService.VideoUploadInfo task = (PostService.VideoUploadInfo) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                // Assumes the response data is an UploadResponse; another type fails the cast.
                task.filePath = ((UploadResponse) baseResponse.data).getLink();
                return task;
        }
    }
}
