// Stand-in for the Netease performance agent (mam): wraps a response body of Apache HttpClient
// that has no Content-Length, to record how many bytes arrived; at its end the transaction being
// traced on this thread is reported.
package com.netease.mam.agent.http.apache;

import com.netease.mam.agent.tracer.Tracer;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class HttpResponseEntityImpl extends HttpEntityWrapper {

    private InputStream content;

    public HttpResponseEntityImpl(HttpEntity entity) {
        super(entity);
    }

    @Override
    public synchronized InputStream getContent() throws IOException {
        if (content == null) {
            content = new CountingStream(super.getContent());
        }
        return content;
    }

    static final class CountingStream extends FilterInputStream {
        private long count;
        private boolean ended;

        CountingStream(InputStream in) {
            super(in);
        }

        private void counted(int n) {
            if (n >= 0) {
                count += n;
            } else if (!ended) {
                ended = true;
                Tracer.bytesReceived(count);
                Tracer.readEnd();
            }
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            counted(b < 0 ? -1 : 1);
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            counted(n);
            return n;
        }
    }
}
