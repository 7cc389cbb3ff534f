/*
 * Chainable builder for SDK HTTP and response metadata; each setter returns this without keeping
 * its argument, and each getter returns null.
 */
package response;

import com.amazonaws.ResponseMetadata;

import sdkhttp.HttpMetadata;

public class SdkResponseBuilder<T extends ResponseMetadata> {
    public HttpMetadata getSdkHttpMetadata() {
        return null;
    }

    public T getSdkResponseMetadata() {
        return null;
    }

    public SdkResponseBuilder<T> setSdkHttpMetadata(HttpMetadata httpMetadata) {
        return this;
    }

    public SdkResponseBuilder<T> setSdkResponseMetadata(T responseMetadata) {
        return this;
    }
}
