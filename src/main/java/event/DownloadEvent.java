/*
 * An immutable bus event whose only payload is the int type, set once.
 */
package event;

/** Posted when the download list changes, such as its selection; type tells what changed. */
public final class DownloadEvent extends BaseEvent {
    public final int type;

    public DownloadEvent(int type) {
        this.type = type;
    }
}
