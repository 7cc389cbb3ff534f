/*
 * Stores the MultiRoleListener given at construction as a ChatUploadListener and does nothing
 * else.
 */
package app.chat.send;

public final class ImageCompressListener implements top.zibin.luban.f_2 {
    public final ChatMessageSender.ChatUploadListener uploadListener;

    public ImageCompressListener(androidx.core.view.inputmethod.MultiRoleListener listener) {
        this.uploadListener = listener;
    }
}
