/*
 * One method, so callers can close the dialog or screen without knowing its type.
 */
package dialog;

/** A dialog or screen that can be told to close. */
public interface Dismissable {
    void dismiss();
}
