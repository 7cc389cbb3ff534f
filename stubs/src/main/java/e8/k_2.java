// Stand-in for a class of Google's transport runtime (minified build; the runtime is not served,
// only transport-api is): the uploader, and the event store (c) it marks sent events done in.
package e8;

public class k_2 {
    public final Store c;

    public k_2(Store store) {
        this.c = store;
    }

    /** The part of the event store the uploader uses: f marks the given events as sent. */
    public interface Store {
        void f(Iterable<?> events);
    }
}
