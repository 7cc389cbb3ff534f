/*
 * Takes a VideoUploadInfo from VideoCompressFunction, uploads its file with its hash, and emits
 * the same info object with filePath replaced by the server's link; a rejected reply becomes an
 * error through ImageUploadFunction.uploadedLink.
 */
package app.publish;

import com.fentedex.common.data.Post;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.PasswordEncryptUtils;
import com.news.publication.net.ApiService;
import com.news.publication.service.PostService;

import java.io.File;
import java.util.HashMap;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Uploads one prepared video of a post; the info then carries the link the server stored it under
 * in place of the local path. This is the second half of the video's progress.
 */
public final class VideoUploadFunction implements Function<PostService.VideoUploadInfo, ObservableSource<PostService.VideoUploadInfo>> {
    public final PostService service;
    public final Post post;

    public VideoUploadFunction(PostService service, Post post) {
        this.service = service;
        this.post = post;
    }

    @Override
    public ObservableSource<PostService.VideoUploadInfo> apply(final PostService.VideoUploadInfo info) {
        // Kept because filePath is overwritten with the link below, while progress is still keyed
        // by the local path.
        final String localPath = info.filePath;
        File file = new File(localPath);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("file", file);
        params.put("hash", PasswordEncryptUtils.fileHash(file));
        return ApiClient.create(ApiService.class)
                .uploadVideo(PostService.buildMultipartBody(params))
                .map(response -> {
                    // Throws IOException on a rejected reply, so info is changed and progress set
                    // to 1 only on success.
                    info.filePath = ImageUploadFunction.uploadedLink(response);
                    PostService.updateUploadProgress(post, localPath, 1f);
                    return info;
                });
    }
}
