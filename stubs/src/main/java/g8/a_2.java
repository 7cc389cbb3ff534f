// Stand-in for a class of Google's transport runtime (minified build; the runtime is not served,
// only transport-api is): the synchronization guard, which runs a critical section (a_3) while it
// holds the store's lock.
package g8;

public interface a_2 {
    <T> T a(a_3<T> section);

    interface a_3<T> {
        T execute();
    }
}
