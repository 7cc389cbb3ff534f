package pc;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** A component factory in the form the app's code implements: it builds the component from an {@link s}. */
public interface e_2 extends ComponentFactory<Object> {
    Object c(s container);

    @Override
    default Object create(ComponentContainer container) {
        return c(container instanceof s ? (s) container : new s(container));
    }
}
