/*
 * Two calls a list screen implements to show or hide its refresh button.
 */
package view;

/** A list screen that can show or hide its button that refreshes the list. */
public interface ListViewContainer {

    void showRefreshButton();

    void hideRefreshButton();
}
