/*
 * A paging callback that a list calls when it wants its next page loaded.
 */
package callbacks;

/** Asked for the next page when a list's loading row comes into view. */
public interface ActionHelper {
    void onLoadMore();
}
