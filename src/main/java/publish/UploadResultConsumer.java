/*
 * Runs when the upload succeeds. The uploaded value is ignored, and only the file given at
 * construction is deleted, through PostService's static helper.
 */
package publish;

import com.news.publication.service.PostService;

import java.io.File;

import io.reactivex.functions.Consumer;

/** Once a video's cover image is uploaded, deletes the cover's temporary copy from the image cache. */
public final class UploadResultConsumer implements Consumer<Object> {
    public final PostService service;
    public final File file;

    public UploadResultConsumer(PostService service, File file) {
        this.service = service;
        this.file = file;
    }

    @Override
    public void accept(Object uploaded) {
        PostService.deleteTempFile(file);
    }
}
