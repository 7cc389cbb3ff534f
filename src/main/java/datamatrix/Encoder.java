/*
 * One encodation mode, which works only through the shared EncoderContext it is handed.
 */
package datamatrix;

/** Encodes the message of the context, from its position on, in one Data Matrix encodation mode. */
public interface Encoder {
    void encode(EncoderContext context);
}
