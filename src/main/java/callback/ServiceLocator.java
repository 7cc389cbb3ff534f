/*
 * An RxJava consumer that receives the compressed image paths and replaces the post's upload task
 * list with one new task per path, in the same order.
 */
package callback;

import com.fentedex.common.data.Post;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Once a post's images are compressed, gives the post one upload task per compressed file, so
 * each file's upload progress counts toward the post's overall progress.
 */
public final class ServiceLocator implements Consumer<List<String>> {
    public final Post post;
    public final int kind;

    public ServiceLocator(Post post, int kind) {
        this.post = post;
        this.kind = kind;
    }

    @Override
    public void accept(List<String> paths) {
        // A new list replaces the old one, so tasks from an earlier compression pass are dropped;
        // an empty path list leaves the post with no tasks.
        List<Post.UploadTask> tasks = new ArrayList<>();
        for (String path : paths) {
            Post.UploadTask task = new Post.UploadTask();
            task.filePath = path;
            tasks.add(task);
        }
        post.uploadTask = tasks;
    }
}
