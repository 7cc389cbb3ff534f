// Stand-in for the Netease performance agent (mam): the event listener the agent gives an OkHttp 3
// client. For each call it passes every event on to the listener that the client's own factory
// makes for the call, and records it in a TracerRecordImpl that reports the transaction when the
// call ends.
package com.netease.mam.agent.http.okhttp3;

import com.netease.mam.agent.tracer.TracerRecordImpl;
import com.netease.mam.agent.tracer.TransactionState;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class MamMuliEventListener extends MamAbstractEventListener {

    private final EventListener.Factory original;
    private final Map<Call, Recorder> recorders = new WeakHashMap<>();

    public MamMuliEventListener(EventListener.Factory original) {
        this.original = original;
    }

    private synchronized Recorder recorder(Call call, boolean start) {
        Recorder recorder = recorders.get(call);
        if (recorder == null) {
            EventListener own = original != null ? original.create(call) : null;
            recorder = new Recorder(own != null ? own : EventListener.NONE,
                    new TracerRecordImpl(start ? new TransactionState.Builder() : null));
            recorders.put(call, recorder);
        }
        return recorder;
    }

    private synchronized Recorder finish(Call call) {
        Recorder recorder = recorder(call, false);
        recorders.remove(call);
        return recorder;
    }

    @Override
    public void callStart(Call call) {
        recorder(call, true).callStart(call);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        recorder(call, false).dnsStart(call, domainName);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        recorder(call, false).dnsEnd(call, domainName, inetAddressList);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        recorder(call, false).connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void secureConnectStart(Call call) {
        recorder(call, false).secureConnectStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        recorder(call, false).secureConnectEnd(call, handshake);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        recorder(call, false).connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        recorder(call, false).connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        recorder(call, false).connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        recorder(call, false).connectionReleased(call, connection);
    }

    @Override
    public void requestHeadersStart(Call call) {
        recorder(call, false).requestHeadersStart(call);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        recorder(call, false).requestHeadersEnd(call, request);
    }

    @Override
    public void requestBodyStart(Call call) {
        recorder(call, false).requestBodyStart(call);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        recorder(call, false).requestBodyEnd(call, byteCount);
    }

    @Override
    public void requestFailed(Call call, IOException ioe) {
        recorder(call, false).requestFailed(call, ioe);
    }

    @Override
    public void responseHeadersStart(Call call) {
        recorder(call, false).responseHeadersStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        recorder(call, false).responseHeadersEnd(call, response);
    }

    @Override
    public void responseBodyStart(Call call) {
        recorder(call, false).responseBodyStart(call);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        recorder(call, false).responseBodyEnd(call, byteCount);
    }

    @Override
    public void responseFailed(Call call, IOException ioe) {
        recorder(call, false).responseFailed(call, ioe);
    }

    @Override
    public void callEnd(Call call) {
        finish(call).callEnd(call);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        finish(call).callFailed(call, ioe);
    }

    static final class Recorder extends EventListener {
        private final EventListener own;
        private final TracerRecordImpl record;

        Recorder(EventListener own, TracerRecordImpl record) {
            this.own = own;
            this.record = record;
        }

        private static String host(InetSocketAddress address) {
            return address == null ? null : address.getHostString();
        }

        @Override
        public void callStart(Call call) {
            own.callStart(call);
            record.callStart(call);
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            own.dnsStart(call, domainName);
            record.dnsStart(domainName);
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            own.dnsEnd(call, domainName, inetAddressList);
            record.dnsEnd(inetAddressList);
        }

        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            own.connectStart(call, inetSocketAddress, proxy);
            record.connectStart(inetSocketAddress, proxy);
        }

        @Override
        public void secureConnectStart(Call call) {
            own.secureConnectStart(call);
            record.secureConnectStart();
        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            own.secureConnectEnd(call, handshake);
            record.secureConnectEnd();
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
            own.connectEnd(call, inetSocketAddress, proxy, protocol);
            record.connectEnd(protocol != null ? protocol.toString() : null, host(inetSocketAddress));
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
            own.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            record.connectFailed(host(inetSocketAddress));
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            own.connectionAcquired(call, connection);
            record.connectionAcquired(connection.route().address().url().host());
        }

        @Override
        public void connectionReleased(Call call, Connection connection) {
            own.connectionReleased(call, connection);
        }

        @Override
        public void requestHeadersStart(Call call) {
            own.requestHeadersStart(call);
            record.requestHeaderStart();
        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            own.requestHeadersEnd(call, request);
            record.requestHeaderEnd(request);
        }

        @Override
        public void requestBodyStart(Call call) {
            own.requestBodyStart(call);
            record.requestBodyStart();
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            own.requestBodyEnd(call, byteCount);
            record.requestBodyEnd(byteCount);
        }

        @Override
        public void requestFailed(Call call, IOException ioe) {
            own.requestFailed(call, ioe);
            record.exception(call, ioe);
        }

        @Override
        public void responseHeadersStart(Call call) {
            own.responseHeadersStart(call);
            record.responseHeadersStart();
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            own.responseHeadersEnd(call, response);
            record.responseHeadersEnd(response);
        }

        @Override
        public void responseBodyStart(Call call) {
            own.responseBodyStart(call);
            record.responseBodyStart();
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            own.responseBodyEnd(call, byteCount);
            record.responseBodyEnd(byteCount);
        }

        @Override
        public void responseFailed(Call call, IOException ioe) {
            own.responseFailed(call, ioe);
            record.exception(call, ioe);
        }

        @Override
        public void callEnd(Call call) {
            own.callEnd(call);
            record.callEnd(call);
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            own.callFailed(call, ioe);
            record.callFailed(call, ioe);
        }
    }
}
