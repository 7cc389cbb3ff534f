/*
 * Holds one boolean flag, false until set, read and written through its public field or accessors.
 */
package download.task;

public final class StateHolder {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
