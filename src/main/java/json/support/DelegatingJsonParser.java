/*
 * Wraps a Jackson parser and forwards each call to the inherited delegate field, reading that
 * field afresh on every call. Methods that return a parser, such as skipChildren, setFeatureMask
 * and enable, return the wrapper rather than the inner parser, so chained calls stay on it.
 * nextToken is not overridden here and comes from JsonParserDelegate, which also forwards it.
 * SequentialJsonParser overrides nextToken and close to move from one parser to the next.
 */
package json.support;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.util.JsonParserDelegate;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Forwards each listed call to whatever delegate holds at call time. The inherited field is
 * mutable, so a subclass can switch parsers mid-stream and every forwarded call follows the new
 * one.
 */
public class DelegatingJsonParser extends JsonParserDelegate {

    public DelegatingJsonParser(JsonParser jsonParser) {
        super(jsonParser);
        // JsonParserDelegate's constructor already stores jsonParser in delegate. The second
        // assignment writes the same value.
        this.delegate = jsonParser;
    }

    /**
     * Methods declared final here, such as setCurrentValue, setFeatureMask, getFeatureMask, enable,
     * version, canReadObjectId, getObjectId, getTypeId and canReadTypeId, cannot be redirected
     * by subclasses. The non-final forwards can be overridden.
     */
    @Override
    public ObjectCodec getCodec() {
        // The codec comes from the current inner parser, so it follows any later change of
        // delegate.
        return this.delegate.getCodec();
    }

    @Override
    public final void setCurrentValue(Object obj) {
        this.delegate.setCurrentValue(obj);
    }

    @Override
    public final JsonParser setFeatureMask(int i) {
        this.delegate.setFeatureMask(i);
        // Returns this wrapper, not the inner parser, so a chained call keeps going through the
        // wrapper.
        return this;
    }

    @Override
    public JsonParser skipChildren() throws IOException {
        // Skips only within the current inner parser and never moves to another one, even in a
        // subclass whose nextToken does.
        this.delegate.skipChildren();
        return this;
    }

    @Override
    public final int getFeatureMask() {
        return this.delegate.getFeatureMask();
    }

    @Override
    public final JsonParser enable(Feature feature) {
        this.delegate.enable(feature);
        return this;
    }

    @Override
    public final Version version() {
        return this.delegate.version();
    }

    @Override
    public JsonToken getCurrentToken() {
        // The older names getCurrentToken, getCurrentTokenId and getCurrentName are forwarded
        // separately from the newer currentTokenId and currentName.
        return this.delegate.getCurrentToken();
    }

    @Override
    public int getCurrentTokenId() {
        return this.delegate.getCurrentTokenId();
    }

    @Override
    public JsonLocation getCurrentLocation() {
        return this.delegate.getCurrentLocation();
    }

    @Override
    public Object getEmbeddedObject() throws IOException {
        return this.delegate.getEmbeddedObject();
    }

    @Override
    public boolean hasCurrentToken() {
        return this.delegate.hasCurrentToken();
    }

    @Override
    public int readBinaryValue(Base64Variant base64Variant, OutputStream buffer) throws IOException {
        // Writes the decoded bytes of the current value into buffer and returns how many were
        // written.
        return this.delegate.readBinaryValue(base64Variant, buffer);
    }

    @Override
    public JsonToken nextValue() throws IOException {
        // Calls the inner parser's nextValue directly, so a subclass's overridden nextToken is not
        // used on this path.
        return this.delegate.nextValue();
    }

    @Override
    public String getText() throws IOException {
        return this.delegate.getText();
    }

    @Override
    public final boolean canReadObjectId() {
        return this.delegate.canReadObjectId();
    }

    @Override
    public final Object getObjectId() throws IOException {
        return this.delegate.getObjectId();
    }

    @Override
    public final Object getTypeId() throws IOException {
        return this.delegate.getTypeId();
    }

    @Override
    public int getTextLength() throws IOException {
        // getTextCharacters can return a shared array larger than the text. The valid characters
        // start at getTextOffset and run for getTextLength characters, and they must be read
        // before the parser advances.
        return this.delegate.getTextLength();
    }

    @Override
    public boolean hasToken(JsonToken jsonToken) {
        return this.delegate.hasToken(jsonToken);
    }

    @Override
    public void clearCurrentToken() {
        // Clears the token on the inner parser, so hasCurrentToken then reports false through the
        // wrapper.
        this.delegate.clearCurrentToken();
    }

    @Override
    public byte getByteValue() throws IOException {
        return this.delegate.getByteValue();
    }

    @Override
    public int getTextOffset() throws IOException {
        return this.delegate.getTextOffset();
    }

    @Override
    public boolean hasTextCharacters() {
        return this.delegate.hasTextCharacters();
    }

    @Override
    public String getCurrentName() throws IOException {
        return this.delegate.getCurrentName();
    }

    @Override
    public BigInteger getBigIntegerValue() throws IOException {
        return this.delegate.getBigIntegerValue();
    }

    @Override
    public short getShortValue() throws IOException {
        return this.delegate.getShortValue();
    }

    @Override
    public long getLongValue() throws IOException {
        return this.delegate.getLongValue();
    }

    @Override
    public long getValueAsLong() throws IOException {
        return this.delegate.getValueAsLong();
    }

    @Override
    public boolean isExpectedStartArrayToken() {
        return this.delegate.isExpectedStartArrayToken();
    }

    @Override
    public int getIntValue() throws IOException {
        return this.delegate.getIntValue();
    }

    @Override
    public JsonParser.NumberType getNumberType() throws IOException {
        return this.delegate.getNumberType();
    }

    @Override
    public long getValueAsLong(long defaultValue) throws IOException {
        // The default is what the inner parser returns when the current value cannot be turned
        // into a long.
        return this.delegate.getValueAsLong(defaultValue);
    }

    @Override
    public BigDecimal getDecimalValue() throws IOException {
        return this.delegate.getDecimalValue();
    }

    @Override
    public JsonLocation getTokenLocation() {
        // Where the current token started, as opposed to getCurrentLocation, which gives the inner
        // parser's present read position.
        return this.delegate.getTokenLocation();
    }

    @Override
    public boolean isExpectedStartObjectToken() {
        return this.delegate.isExpectedStartObjectToken();
    }

    @Override
    public final boolean canReadTypeId() {
        return this.delegate.canReadTypeId();
    }

    @Override
    public int getValueAsInt() throws IOException {
        return this.delegate.getValueAsInt();
    }

    @Override
    public char[] getTextCharacters() throws IOException {
        return this.delegate.getTextCharacters();
    }

    @Override
    public double getDoubleValue() throws IOException {
        return this.delegate.getDoubleValue();
    }

    @Override
    public Number getNumberValue() throws IOException {
        return this.delegate.getNumberValue();
    }

    @Override
    public float getFloatValue() throws IOException {
        return this.delegate.getFloatValue();
    }

    @Override
    public byte[] getBinaryValue(Base64Variant base64Variant) throws IOException {
        return this.delegate.getBinaryValue(base64Variant);
    }

    @Override
    public void close() throws IOException {
        // Closes only the current inner parser. SequentialJsonParser overrides this to close every
        // parser still queued.
        this.delegate.close();
    }

    @Override
    public int currentTokenId() {
        return this.delegate.currentTokenId();
    }

    @Override
    public String currentName() throws IOException {
        return this.delegate.currentName();
    }

    @Override
    public String getValueAsString() throws IOException {
        return this.delegate.getValueAsString();
    }
}
