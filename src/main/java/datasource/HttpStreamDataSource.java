/*
 * Implements ExoPlayer's HttpDataSource on an OkHttp client. open builds one GET with merged
 * headers and a Range header, requires a 2xx answer with a body, skips any bytes a server sent
 * from the start of the resource, and fixes how many bytes read may return in total. read streams
 * the body up to that count, and close releases the response. The response, stream and counters
 * belong to one open, so calls must run in the order open, read, then close. Transfer events go to
 * BaseDataSource's listeners in the order initializing, started, bytes, ended.
 */
package datasource;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An HTTP data source over OkHttp: each open makes one GET request through the given client, with
 * the user agent, the request properties and the spec's byte range, and read streams the body.
 */
public final class HttpStreamDataSource extends BaseDataSource implements HttpDataSource {
    private final OkHttpClient client;
    private final String userAgent;
    /**
     * Shared default headers; the set and clear methods change them, and each open copies a
     * snapshot of them.
     */
    private final RequestProperties requestProperties;

    @Nullable
    private DataSpec dataSpec;
    @Nullable
    private Response response;
    @Nullable
    private InputStream stream;
    /**
     * The total that read may return, or C.LENGTH_UNSET when the length is unknown.
     */
    private long bytesToRead;
    /**
     * Bytes that read has returned since the last open.
     */
    private long bytesRead;
    /**
     * True from the point the checks pass in open until close, so transferEnded fires only for
     * transfers that started.
     */
    private boolean opened;

    public HttpStreamDataSource(OkHttpClient client, String userAgent, RequestProperties requestProperties) {
        // true marks this source as network-backed for transfer listeners.
        super(true);
        this.client = client;
        this.userAgent = userAgent;
        this.requestProperties = requestProperties;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        bytesRead = 0;
        transferInitializing(dataSpec);
        Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
        // A later header replaces an earlier one with the same name: spec headers override the
        // shared properties, and the user agent overrides both.
        for (Map.Entry<String, String> property : requestProperties.getSnapshot().entrySet()) {
            builder.header(property.getKey(), property.getValue());
        }
        for (Map.Entry<String, String> property : dataSpec.httpRequestHeaders.entrySet()) {
            builder.header(property.getKey(), property.getValue());
        }
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        // No Range header is sent when reading from the start through to the end.
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != C.LENGTH_UNSET) {
                // Range ends are inclusive, so position 100 with length 50 gives bytes=100-149.
                range += dataSpec.position + dataSpec.length - 1;
            }
            builder.header("Range", range);
        }
        Response response;
        try {
            // A synchronous call, which blocks the calling thread until the response headers
            // arrive.
            response = client.newCall(builder.build()).execute();
        } catch (IOException e) {
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        // Stored before the status check, so closeQuietly can release it when the check fails.
        this.response = response;
        ResponseBody body = response.body();
        int code = response.code();
        // Any non-2xx answer, or a missing body, fails the open: the response is closed and its
        // code, message and headers are reported.
        if (code < 200 || code > 299 || body == null) {
            Map<String, List<String>> headers = response.headers().toMultimap();
            closeQuietly();
            throw new InvalidResponseCodeException(code, response.message(), null, headers, dataSpec, new byte[0]);
        }
        stream = body.byteStream();
        // A server that ignores the range answers 200 from the start: the bytes before the
        // position are skipped.
        long skip = code == 200 ? dataSpec.position : 0;
        long contentLength = body.contentLength();
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesToRead = dataSpec.length;
        } else {
            // With no length in the spec, the body length minus the skipped bytes is used: a 200
            // answer of 1000 bytes for position 300 leaves 700, while a 206 answer skips nothing.
            bytesToRead = contentLength == -1 ? C.LENGTH_UNSET : contentLength - skip;
        }
        // Set before the skip, so a later close still ends the transfer even if the skip fails.
        opened = true;
        transferStarted(dataSpec);
        try {
            while (skip > 0) {
                long skipped = stream.skip(skip);
                // A skip that makes no progress fails the open as a position out of range.
                if (skipped <= 0) {
                    throw new HttpDataSourceException(dataSpec, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE, HttpDataSourceException.TYPE_OPEN);
                }
                skip -= skipped;
            }
        } catch (IOException e) {
            closeQuietly();
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        return bytesToRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        // A zero-length request returns 0 at once and never touches the stream.
        if (length == 0) {
            return 0;
        }
        if (bytesToRead != C.LENGTH_UNSET) {
            long remaining = bytesToRead - bytesRead;
            // Once the fixed count is reached, end of input is reported even if the body holds
            // more.
            if (remaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            // Caps the request at what is left, so a read never runs past the requested range.
            length = (int) Math.min(length, remaining);
        }
        int read;
        try {
            read = stream.read(buffer, offset, length);
        } catch (IOException e) {
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
        // The body has ended, which is reported to the caller as C.RESULT_END_OF_INPUT.
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        bytesRead += read;
        // Passes the count on to transfer listeners.
        bytesTransferred(read);
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        // The URL of the request behind the held response, which OkHttp sets to the final request
        // after redirects; null before open and after close.
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public void close() {
        // transferEnded fires only for an open that got past its checks.
        if (opened) {
            opened = false;
            transferEnded();
        }
        closeQuietly();
    }

    private void closeQuietly() {
        // Closing the response releases its body; the stream reference is dropped along with it.
        if (response != null) {
            response.close();
            response = null;
        }
        stream = null;
    }

    @Override
    public void setRequestProperty(String name, String value) {
        // Changes the shared properties, which take effect from the next open.
        requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    @Override
    public int getResponseCode() {
        // -1 while no response is held, that is, before open and after close.
        return response == null ? -1 : response.code();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Each header name maps to all of its values.
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }
}
