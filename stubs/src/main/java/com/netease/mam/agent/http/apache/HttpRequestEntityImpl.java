// Stand-in for the Netease performance agent (mam): wraps a request body of Apache HttpClient to
// record how many bytes were sent, and when the request ended.
package com.netease.mam.agent.http.apache;

import com.netease.mam.agent.tracer.Tracer;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class HttpRequestEntityImpl extends HttpEntityWrapper {

    public HttpRequestEntityImpl(HttpEntity entity) {
        super(entity);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        final long[] count = new long[1];
        super.writeTo(new FilterOutputStream(out) {
            @Override
            public void write(int b) throws IOException {
                out.write(b);
                count[0]++;
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                count[0] += len;
            }
        });
        Tracer.bytesSend(count[0]);
        Tracer.requestEnd();
    }
}
