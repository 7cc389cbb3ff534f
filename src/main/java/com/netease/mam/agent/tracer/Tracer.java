/*
 * Records the timing and details of HTTP requests into the current thread's TransactionState
 * builder and hands finished states to the collector. Hooks call fetchStart to open a state, then
 * the setters add DNS, connect, TLS, header, byte and status data, and each of them does nothing
 * while the thread has no builder. A state is finished by readEnd, exception or a later
 * fetchStart. These build it, pass it to addState and drop the builder. redirectReadEnd instead
 * parks the built state in the redirect list, so the next finished state is merged with it into
 * one group.
 */
package com.netease.mam.agent.tracer;

import static com.netease.mam.agent.tracer.ThreadLocalVar.redirectStates;
import static com.netease.mam.agent.tracer.ThreadLocalVar.remove;
import static com.netease.mam.agent.tracer.ThreadLocalVar.removeRedirect;
import static com.netease.mam.agent.tracer.ThreadLocalVar.resetState;
import static com.netease.mam.agent.tracer.ThreadLocalVar.state;

import android.text.TextUtils;

import com.netease.mam.agent.MamAgent;
import com.netease.mam.agent.collector.TransactionCollector;
import com.netease.mam.agent.util.ProxyUtil;

public class Tracer {
    public Tracer() {
    }

    public static void addDnsServer(String server) {
        if (!checkNullState()) {
            state().getDnsServerIps().add(server);
        }
    }

    /**
     * Builds the current hop and keeps it only while the agent instance exists. The builder is
     * dropped either way, so the next hop needs a fresh fetchStart.
     */
    public static void addRedirectState() {
        if (state() != null) {
            TransactionState redirectState = state().build();
            if (MamAgent.get() != null) {
                redirectStates().add(redirectState);
            }
        }

        remove();
    }

    /**
     * Ignores a null state or a missing collector. With pending redirects, for example two
     * redirect hops followed by a final response, all three are combined into one group state, and
     * only that group is collected.
     */
    public static void addState(TransactionState state) {
        if (TransactionCollector.get() != null && state != null) {
            // Pending redirect states are merged with this one into a single group state
            if (!redirectStates().isEmpty()) {
                TransactionStateList tsl = new TransactionStateList(redirectStates());
                redirectStates().clear();
                tsl.addState(state);
                state = tsl.buildRedirectGroupState();
                // The list is already cleared; removing it makes the next access create a new
                // empty list.
                removeRedirect();
            }

            TransactionCollector.get().collect(state);
        }

    }

    public static void bytesReceived(long bytes) {
        if (!checkNullState()) {
            // Adds to the running total, so calls with 100 and then 250 bytes leave 350 on the
            // builder.
            long cb = state().getReceivedBytes();
            state().receivedBytes(cb + bytes);
        }

    }

    public static void bytesSend(long bytes) {
        if (!checkNullState()) {
            long cb = state().getSendBytes();
            state().sendBytes(cb + bytes);
        }

    }

    public static boolean checkNullState() {
        return state() == null;
    }

    /**
     * True once either connect timestamp is set, meaning a connect has at least started for this
     * request.
     */
    public static boolean connectEnded() {
        if (checkNullState()) {
            return false;
        } else {
            return state().getTcpConnectEndTime() > 0L || state().getTcpConnectStartTime() > 0L;
        }
    }

    public static void connected(boolean connected) {
        if (!checkNullState()) {
            state().setConnected(connected);
        }

    }

    public static void connectedIp(String ip) {
    }

    public static void connectionReuse() {
        if (!checkNullState()) {
            state().setConnectionReuse(true);
        }

    }

    public static void dnsServer(String server) {
        if (!checkNullState()) {
            state().dnsServer(server);
        }

    }

    public static void dnsTime(long time) {
        if (!checkNullState()) {
            state().dnsEnd();
            state().dnsTime(time);
        }

    }

    public static void exception(Exception e) {
        if (!checkNullState()) {
            state().exception(e);
            mayAddState();
        }

    }

    /**
     * Returns false and changes nothing when this hashCode is already being traced, so repeated
     * hooks for one request don't restart it. For a different request, the old state is collected
     * first if its response had ended; otherwise it is replaced without being collected.
     */
    public static boolean fetchStart(int hashCode, String httpLib) {
        if (!checkNullState()) {
            if (state().getHashCode() == hashCode) {
                return false;
            }

            if (state().getResponseEndTime() > 0L) {
                mayAddState();
            }
        }

        resetState();
        state().hashCode(hashCode);
        state().fetchStart();
        state().setHttpLibrary(httpLib);
        return true;
    }

    public static boolean hasPackageArrived() {
        if (checkNullState()) {
            return false;
        } else {
            return state().getFirstPackageTime() > 0L;
        }
    }

    public static boolean hasSSLHandShakeBegin() {
        if (checkNullState()) {
            return false;
        } else {
            return state().getSslHandShakeBegin() > 0L;
        }
    }

    public static boolean hasSSLHandShakeEnd() {
        if (checkNullState()) {
            return false;
        } else {
            return state().getSslHandShakeEnd() > 0L;
        }
    }

    public static boolean hasTcpServerIp() {
        if (checkNullState()) {
            return false;
        } else {
            return !TextUtils.isEmpty(state().getServerIP());
        }
    }

    public static void headersFinished() {
        if (!checkNullState()) {
            state().finishHeaders();
        }

    }

    public static void httpDns(boolean httpDns) {
        if (!checkNullState()) {
            state().httpDns(httpDns);
        }

    }

    /**
     * Sets the server IP through tcpServerIp, rather than adding to the IP list that tcpIp
     * maintains.
     */
    public static void ip(String ip) {
        tcpServerIp(ip);
    }

    /**
     * Builds and submits the current state if there is one, then clears the builder so later hooks
     * on this thread are ignored until the next fetchStart.
     */
    public static void mayAddState() {
        if (state() != null) {
            addState(state().build());
        }

        remove();
    }

    public static void mayTcpConnectEnd(int connectFd) {
        if (!checkNullState()) {
            // Ends the connect only for the socket descriptor that started it, and only while no
            // end later than the start is recorded, so repeated or unrelated calls don't move the
            // end time.
            if (state().getConnectFd() == connectFd && state().getTcpConnectEndTime() < state().getTcpConnectStartTime()) {
                tcpConnectEnd();
            }

        }
    }

    public static boolean needAddIp() {
        if (checkNullState()) {
            return false;
        } else {
            return state().getIps().isEmpty();
        }
    }

    public static void packageArrived() {
        if (!checkNullState()) {
            state().firstPackage();
        }

    }

    public static void protocolVersion(String protocolVersion) {
        if (!checkNullState()) {
            state().protocolVersion(protocolVersion);
        }

    }

    public static void proxy(boolean proxy) {
        if (!checkNullState()) {
            state().httpProxy(ProxyUtil.toProxyFlag(proxy));
        }

    }

    public static void readEnd() {
        if (!checkNullState()) {
            // Does nothing until responseEnd has set an end time, so a read that finishes earlier
            // doesn't close the state.
            if (state().getResponseEndTime() == 0L) {
                return;
            }

            state().readEnd();
            mayAddState();
        }

    }

    public static void redirect(String url) {
        if (!checkNullState()) {
            state().getRedirectUrls().add(url);
        }

    }

    public static void redirectReadEnd() {
        if (!checkNullState()) {
            // Same check as readEnd, but the built state is parked as a redirect hop instead of
            // being collected.
            if (state().getResponseEndTime() == 0L) {
                return;
            }

            state().readEnd();
            addRedirectState();
        }

    }

    public static void requestEnd() {
        if (!checkNullState()) {
            // Acts only before any response end is recorded, and then clears the first-package
            // mark along with recording the request end.
            if (state().getResponseEndTime() == 0L) {
                state().clearFirstPackage();
                state().requestEnd();
            }

        }
    }

    public static void requestHeader(String key, String value) {
        if (!checkNullState()) {
            state().getRequestHeaders().put(key, value);
        }

    }

    public static void requestStart() {
        if (!checkNullState()) {
            // Keeps the first request start; later calls return early while a start time is set.
            if (state().getRequestStartTime() > 0L) {
                return;
            }

            state().requestStart();
        }

    }

    /**
     * Sets the response end together with the read end; readEnd and redirectReadEnd act only after
     * this.
     */
    public static void responseEnd() {
        if (!checkNullState()) {
            state().responseEnd();
            state().readEnd();
        }

    }

    public static void responseHeader(String key, String value) {
        if (!checkNullState()) {
            // Headers are stored only while the agent instance exists.
            if (MamAgent.get() == null) {
                return;
            }

            state().getResponseHeaders().put(key, value);
        }

    }

    public static void responseStart() {
        if (!checkNullState()) {
            state().responseStart();
        }

    }

    public static void sslHandShakeBegin() {
        if (!checkNullState()) {
            state().sslHandShakeBegin();
        }

    }

    public static void sslHandShakeEnd() {
        if (!checkNullState()) {
            state().sslHandShakeEnd();
            // Like tcpConnectEnd, also calls resetRequestStart on the builder once the handshake
            // ends.
            state().resetRequestStart();
        }

    }

    public static void status(int code) {
        if (!checkNullState()) {
            state().statusCode(code);
        }

    }

    public static void tcpConnectEnd() {
        if (!checkNullState()) {
            state().tcpConnectEnd();
            state().resetRequestStart();
        }

    }

    public static void tcpConnectStart(int fd) {
        if (!checkNullState()) {
            // Marks the state as not yet connected and records the descriptor that started the
            // connect; mayTcpConnectEnd later matches against it.
            connected(false);
            state().tcpConnectStart();
            state().connectFd(fd);
        }

    }

    public static void tcpIp(String ip) {
        if (!checkNullState()) {
            // Adds the IP only if it isn't listed yet, so repeated connects to one address leave a
            // single entry.
            for (String knownIp : state().getIps()) {
                if (ip.equals(knownIp)) {
                    return;
                }
            }

            state().ip(ip);
        }
    }

    public static void tcpServerIp(String ip) {
        if (!checkNullState()) {
            state().serverIP(ip);
        }

    }

    public static void url(String url) {
        if (!checkNullState()) {
            state().url(url);
        }

    }
}
