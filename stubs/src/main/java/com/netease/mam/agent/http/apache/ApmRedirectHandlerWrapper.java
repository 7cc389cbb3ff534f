// Stand-in for the Netease performance agent (mam): wraps an Apache HttpClient's redirect handler
// to record each redirect target in the transaction being traced on this thread.
package com.netease.mam.agent.http.apache;

import com.netease.mam.agent.tracer.Tracer;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

@SuppressWarnings("deprecation")
public class ApmRedirectHandlerWrapper implements RedirectHandler {

    private final RedirectHandler handler;

    public ApmRedirectHandlerWrapper(RedirectHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        return handler.isRedirectRequested(response, context);
    }

    @Override
    public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
        URI uri = handler.getLocationURI(response, context);
        if (uri != null) {
            Tracer.redirect(uri.toString());
        }
        return uri;
    }
}
