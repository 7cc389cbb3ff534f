package factory;

import provider.ValueProvider;

/** A provider that builds the instance it gives. */
public interface InstanceFactory<T> extends ValueProvider<T> {
}
