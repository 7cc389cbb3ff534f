package kotlinx.coroutines.scheduling;

/** An upload's progress callback. */
public abstract class f_2 {
    public abstract void h(long totalBytes, long bytesWritten);
}
