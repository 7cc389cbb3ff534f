package app.net.stream;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/** A provider of an URI object. */
public abstract class UriSupplier {

    /** Factory method for getting the desired URI object. */
    public abstract URI getUri() throws URISyntaxException, IOException;
}
