package pc;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

/**
 * The components a factory ({@link e_2}) builds from: firebase-common's ComponentContainer under
 * the name the app's code uses, handing each lookup on to the container it wraps.
 */
public final class s implements ComponentContainer {
    private final ComponentContainer container;

    public s(ComponentContainer container) {
        this.container = container;
    }

    @Override
    public <T> T get(Class<T> type) {
        return container.get(type);
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> type) {
        return container.getProvider(type);
    }

    @Override
    public <T> Deferred<T> getDeferred(Class<T> type) {
        return container.getDeferred(type);
    }

    @Override
    public <T> Set<T> setOf(Class<T> type) {
        return container.setOf(type);
    }

    @Override
    public <T> Provider<Set<T>> setOfProvider(Class<T> type) {
        return container.setOfProvider(type);
    }
}
