// Stand-in for the Netease performance agent (mam): records when each response of an Apache
// HttpClient starts, and its status, in the transaction being traced on this thread.
package com.netease.mam.agent.http.apache;

import com.netease.mam.agent.tracer.Tracer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

public class ApmResponseInterceptor implements HttpResponseInterceptor {

    @Override
    public void process(HttpResponse response, HttpContext context) {
        Tracer.responseStart();
        Tracer.status(response.getStatusLine().getStatusCode());
    }
}
