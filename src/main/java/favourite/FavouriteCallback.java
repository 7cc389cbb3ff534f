/*
 * A callback with two required outcomes. onDataLoaded has an empty default, so only list requests
 * need to override it.
 */
package favourite;

import com.fentedex.news.data.ListArticle;

import java.util.ArrayList;

/** Hears how a saved-items request ended; a list request also hands over the items. */
public interface FavouriteCallback<T> {

    void onSuccess();

    void onFailed();

    default void onDataLoaded(ArrayList<ListArticle> data) {
    }
}
