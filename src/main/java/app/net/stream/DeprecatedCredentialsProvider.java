package app.net.stream;

/**
 * Credentials provider that always returns the credentials it was created with.
 */
@Deprecated
public final class DeprecatedCredentialsProvider implements com.amazonaws.auth.b_2 {

    public final com.amazonaws.auth.a_2 credentials;

    public DeprecatedCredentialsProvider(com.amazonaws.auth.a_2 credentials) {
        this.credentials = credentials;
    }

    /**
     * Returns the instance given to the constructor on every call and never replaces it.
     */
    @Override
    public final com.amazonaws.auth.a_2 a() {
        return credentials;
    }

}
