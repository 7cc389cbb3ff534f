// Stand-in for the Netease performance agent (mam): records the headers of each request an Apache
// HttpClient sends, in the transaction being traced on this thread.
package com.netease.mam.agent.http.apache;

import com.netease.mam.agent.tracer.Tracer;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

public class ApmRequestInterceptor implements HttpRequestInterceptor {

    @Override
    public void process(HttpRequest request, HttpContext context) {
        for (Header header : request.getAllHeaders()) {
            Tracer.requestHeader(header.getName(), header.getValue());
        }
    }
}
