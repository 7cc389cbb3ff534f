/*
 * Only holds the activity it was built with, in a public final field.
 */
package presenter;

import android.app.Activity;

/** Presenter of the post screen, made with the screen it presents. */
public final class PostPresenter {
    public final Activity view;

    public PostPresenter(Activity view) {
        this.view = view;
    }
}
