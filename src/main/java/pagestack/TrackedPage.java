/*
 * Two getters a screen supplies when page path reports are built.
 */
package pagestack;

/** A screen that names itself for the page path reports: its id and the refer string of what it shows. */
public interface TrackedPage {
    String getPageId();

    String getPageRefer();
}
