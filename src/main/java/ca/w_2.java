/*
 * A lock object and an int progress value, along with the callback interface that receives
 * progress values.
 */
package ca;

/**
 * A progress value {@link #d}, read and written under the lock {@link #c}; an {@link a_2} is told
 * the value.
 */
public class w_2 {
    public final Object c = new Object();
    public int d;

    public interface a_2 {
        void a(int progress);
    }
}
