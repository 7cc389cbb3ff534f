package json.support;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Forwards each listed call to whatever delegate holds at call time. The field is public and
 * mutable, so a subclass can switch parsers mid-stream and every forwarded call follows the new
 * one.
 */
public class DelegatingJsonParser extends JsonParser {
    public JsonParser delegate;

    public DelegatingJsonParser(JsonParser jsonParser) {
        this.delegate = jsonParser;
    }

    /**
     * Methods declared final here, such as C0, D0, H, i, o, d, k0, W and c, cannot be redirected
     * by subclasses. The non-final forwards can be overridden.
     */
    @Override
    public s6.d_2 Y() {
        return this.delegate.Y();
    }

    @Override
    public final void C0(Object obj) {
        this.delegate.C0(obj);
    }

    @Override
    public final void D0(int i) {
        this.delegate.D0(i);
    }

    /**
     * Unlike the other forwards, this returns the wrapper rather than the delegate's result, so
     * chained calls stay on the wrapper.
     */
    @Override
    public JsonParser E0() throws IOException {
        this.delegate.E0();
        return this;
    }

    @Override
    public final int H() {
        return this.delegate.H();
    }

    @Override
    public final void i(Feature feature) {
        this.delegate.i(feature);
    }

    @Override
    public final s6.e_2 o() {
        return this.delegate.o();
    }

    /**
     * State queries such as this one report the current delegate only. After a switch they
     * describe the new parser, not the one that was just left.
     */
    @Override
    public JsonToken u() {
        return this.delegate.u();
    }

    @Override
    public int w() {
        return this.delegate.w();
    }

    @Override
    public JsonLocation r() {
        return this.delegate.r();
    }

    @Override
    public Object G() throws IOException {
        return this.delegate.G();
    }

    @Override
    public boolean w0() {
        return this.delegate.w0();
    }

    @Override
    public int B0(Base64Variant base64Variant, r7.f_2 buffer) throws IOException {
        return this.delegate.B0(base64Variant, buffer);
    }

    @Override
    public JsonToken A0() throws IOException {
        return this.delegate.A0();
    }

    @Override
    public String t() throws IOException {
        return this.delegate.t();
    }

    @Override
    public final boolean d() {
        return this.delegate.d();
    }

    @Override
    public final Object k0() throws IOException {
        return this.delegate.k0();
    }

    @Override
    public final Object W() throws IOException {
        return this.delegate.W();
    }

    @Override
    public int h0() throws IOException {
        return this.delegate.h0();
    }

    @Override
    public boolean s0(JsonToken jsonToken) {
        return this.delegate.s0(jsonToken);
    }

    @Override
    public void g() {
        this.delegate.g();
    }

    @Override
    public byte l() throws IOException {
        return this.delegate.l();
    }

    @Override
    public int i0() throws IOException {
        return this.delegate.i0();
    }

    @Override
    public boolean t0() {
        return this.delegate.t0();
    }

    @Override
    public String d0() throws IOException {
        return this.delegate.d0();
    }

    @Override
    public BigInteger j() throws IOException {
        return this.delegate.j();
    }

    @Override
    public short b0() throws IOException {
        return this.delegate.b0();
    }

    @Override
    public long n0() throws IOException {
        return this.delegate.n0();
    }

    @Override
    public long o0() throws IOException {
        return this.delegate.o0();
    }

    @Override
    public boolean v0() {
        return this.delegate.v0();
    }

    @Override
    public int m0() throws IOException {
        return this.delegate.m0();
    }

    @Override
    public JsonParser.NumberType Q() throws IOException {
        return this.delegate.Q();
    }

    @Override
    public long P() throws IOException {
        return this.delegate.P();
    }

    @Override
    public BigDecimal x() throws IOException {
        return this.delegate.x();
    }

    @Override
    public JsonLocation j0() {
        return this.delegate.j0();
    }

    @Override
    public boolean r0() {
        return this.delegate.r0();
    }

    @Override
    public final boolean c() {
        return this.delegate.c();
    }

    @Override
    public int O() throws IOException {
        return this.delegate.O();
    }

    /**
     * Returns the delegate's array as is; this method makes no copy.
     */
    @Override
    public char[] g0() throws IOException {
        return this.delegate.g0();
    }

    @Override
    public double B() throws IOException {
        return this.delegate.B();
    }

    @Override
    public Number U() throws IOException {
        return this.delegate.U();
    }

    @Override
    public float K() throws IOException {
        return this.delegate.K();
    }

    @Override
    public byte[] k(Base64Variant base64Variant) throws IOException {
        return this.delegate.k(base64Variant);
    }

    /**
     * Closes only the current delegate. A subclass holding several parsers has to close the others
     * itself.
     */
    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public int l0() throws IOException {
        return this.delegate.l0();
    }

    @Override
    public String p0() throws IOException {
        return this.delegate.p0();
    }

    @Override
    public String q0() throws IOException {
        return this.delegate.q0();
    }
}
