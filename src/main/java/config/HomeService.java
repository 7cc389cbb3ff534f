/*
 * Only two int constants; the private constructor keeps the class from being instantiated.
 */
package config;

/** Limits of a post: how many people it may mention and how many topics it may tag. */
public final class HomeService {
    public static final int DEFAULT_PAGE_SIZE = 10;
    /** Ten, as the "at most ten topics" message says. */
    public static final int DEFAULT_RETRY_DELAY = 10;

    private HomeService() {
    }
}
