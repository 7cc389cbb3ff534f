package sdkhttp;

/**
 * The HTTP side of a service response (status, headers) that a response builder carries; its
 * only user hands it on and reads nothing from it.
 */
public class HttpMetadata {
}
