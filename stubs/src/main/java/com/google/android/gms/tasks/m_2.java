// Stand-in for a class of play-services-tasks (the obfuscated Tasks helpers): a completed task.
package com.google.android.gms.tasks;

public final class m_2 {
    private m_2() {
    }

    /** A task already completed with the result. */
    public static <T> j_2<T> e(T result) {
        k_2<T> source = new k_2<>();
        source.b(result);
        return source.a;
    }
}
