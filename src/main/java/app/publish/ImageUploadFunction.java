/*
 * Turns one local image path into an upload request that emits the stored link. The file and its
 * hash go into a multipart body, and uploadedLink, which VideoUploadFunction also uses, checks the
 * reply.
 */
package app.publish;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.Post;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.PasswordEncryptUtils;
import com.news.publication.data.UploadResponse;
import com.news.publication.net.ApiService;
import com.news.publication.service.PostService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Uploads one photo of a post and gives the link the server stored it under. A rejected upload
 * fails the chain, and so the post.
 */
public final class ImageUploadFunction implements Function<String, ObservableSource<String>> {
    public final PostService service;
    public final Post post;

    public ImageUploadFunction(PostService service, Post post) {
        this.service = service;
        this.post = post;
    }

    @Override
    public ObservableSource<String> apply(final String path) {
        final File file = new File(path);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("file", file);
        params.put("hash", PasswordEncryptUtils.fileHash(file));
        return ApiClient.create(ApiService.class)
                .uploadImage(PostService.buildMultipartBody(params))
                .map(response -> uploadedLink(response))
                .doOnNext(link -> {
                    PostService.updateUploadProgress(post, path, 1f);
                    PostService.deleteTempFile(file);
                });
    }

    /** The link of a successful upload; any other answer is an error. */
    static String uploadedLink(BaseResponse<UploadResponse> response) throws IOException {
        // Only a non-null reply with bizCode 10000, non-null data and a non-null link passes;
        // anything else throws IOException, which the map step turns into an error for the stream.
        if (response == null || response.bizCode != 10000 || response.data == null || response.data.getLink() == null) {
            throw new IOException("upload rejected");
        }
        return response.data.getLink();
    }
}
