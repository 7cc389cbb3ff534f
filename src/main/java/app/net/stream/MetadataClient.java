/*
 * Fetches metadata text from a URI. fetchMetadata opens a connection through a shared
 * ConnectionFactory and returns the body on 200. A 404 throws SdkClientException. Any other status
 * turns the error stream into an AmazonServiceException carrying the HTTP status. The client and
 * its factory are lazily created static instances.
 */
package app.net.stream;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.SdkClientException;
import com.amazonaws.util.IOUtils;
import com.amazonaws.util.json.Jackson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;

import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Metadata client to fetch the metadata.
 */
public final class MetadataClient {

    public static final Log log = LogFactory.getLog(MetadataClient.class);

    public static MetadataClient instance = null;

    public final ConnectionFactory connectionFactory;

    /**
     * Every client shares one ConnectionFactory, created by the first constructor call.
     */
    public MetadataClient() {
        if (ConnectionFactory.instance == null) {
            ConnectionFactory.instance = new ConnectionFactory();
        }
        connectionFactory = ConnectionFactory.instance;
    }

    public static MetadataClient getInstance() {
        // The instance is created on the first call, and later calls return that same object.
        if (instance== null) {
            instance= new MetadataClient();
        }
        return instance;
    }

    /**
     * Throws an AmazonServiceException for the failed request, taking code and message from the
     * error stream when both are present.
     */
    public static void throwErrorFromStream(InputStream errorStream, String errorMessage, int statusCode)
        throws IOException {

        String errorCode = null;
        if (errorStream != null) {
            // The whole error body is read as a string before being parsed as JSON.
            String content = IOUtils.toString(errorStream);
            try {
                JsonNode errorNode = Jackson.jsonNodeOf(content);
                JsonNode code = errorNode.get("code");
                JsonNode message = errorNode.get("message");

                // The body's code and message replace the defaults only when both fields are
                // present. Example: {"code":"X","message":"m"} gives code X and message m. A body
                // with only message keeps the HTTP message and a null code.
                boolean hasValidCustomData = code != null && message != null;
                errorCode = hasValidCustomData ? code.asText() : errorCode;
                errorMessage = hasValidCustomData ? message.asText() : errorMessage;
            } catch (Exception ignored) {
                // An unparseable body leaves the HTTP response message and a null code in place.
                log.debug("Unable to parse error stream");
            }
        }

        // This always throws, and the status code comes from the HTTP response even when code and
        // message come from the body.
        AmazonServiceException ase = new AmazonServiceException(errorMessage);
        ase.setStatusCode(statusCode);
        ase.setErrorCode(errorCode);
        throw ase;
    }

    /** Read the metadata */
    public String readMetadata (URI metadataUrl) throws IOException {
        // Plain alias of fetchMetadata.
        return fetchMetadata(metadataUrl);
    }

    /**
     * Fetch the metadata.
     *
     * @param metadataUrl Metadata URI
     */
    public String fetchMetadata(URI metadataUrl) throws IOException {

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        InputStream errorStream = null;
        try {
            connection = connectionFactory.openConnection(metadataUrl);
            int rc = connection.getResponseCode();

            if (rc == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                return IOUtils.toString(inputStream);
            } else if (rc == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new SdkClientException(
                    "The requested metadata is not found at " + connection.getURL());
            }
            // Any other status, for example 500, reads the error stream and throws from
            // throwErrorFromStream, so the null return below is never reached.
            errorStream = connection.getErrorStream();
            throwErrorFromStream(errorStream, connection.getResponseMessage(), rc);
            return null;
        } finally {
            // Both streams are closed quietly here, after the body is read or the exception is
            // built.
            IOUtils.closeQuietly(inputStream, log);
            IOUtils.closeQuietly(errorStream, log);
        }
    }
}
