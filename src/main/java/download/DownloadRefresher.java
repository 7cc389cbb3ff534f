/*
 * Lets download screens be told to reload without the caller knowing their type.
 */
package download;

/** Something that reloads what it shows of the downloads. */
public interface DownloadRefresher {

    void refresh();
}
