package app.net.stream;

/**
 * Credentials provider that always returns the credentials it was created with.
 */
@Deprecated
public final class DeprecatedCredentialsProvider implements com.amazonaws.auth.AWSCredentialsProvider {

    public final com.amazonaws.auth.AWSCredentials credentials;

    public DeprecatedCredentialsProvider(com.amazonaws.auth.AWSCredentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Returns the instance given to the constructor on every call and never replaces it.
     */
    @Override
    public final com.amazonaws.auth.AWSCredentials getCredentials() {
        return credentials;
    }

    /** The credentials never change, so there is nothing to refresh. */
    @Override
    public final void refresh() {
    }

}
