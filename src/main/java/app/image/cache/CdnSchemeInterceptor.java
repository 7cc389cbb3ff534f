/*
 * OkHttp interceptor that adds an Accept header preferring WebP to every request. It also switches
 * requests for one fixed image host to https before passing them on.
 */
package app.image.cache;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CdnSchemeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        builder.header("Accept", "image/webp,image/*,*/*");
        HttpUrl httpsUrl = originalRequest.url();

        // Only the scheme changes for that host; path and query are kept, and other hosts keep
        // their original scheme.
        if ("www.pictures.example".equals(httpsUrl.host())) {
            httpsUrl = httpsUrl.newBuilder().scheme("https").build();
        }

        return chain.proceed(builder.url(httpsUrl).build());
    }
}
