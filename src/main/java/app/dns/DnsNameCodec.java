/*
 * Encodes and decodes DNS names in wire format: length-prefixed labels ending in a zero byte,
 * where a byte with both top bits set starts a two-byte compression pointer to an offset in the
 * message. readName reads labels from a stream and, on reaching a pointer, hands off to
 * readNameAt. readNameAt works on the whole message array and records visited offsets so pointer
 * loops stop with an exception. writeQuestion writes the same label form for an outgoing question.
 */
package app.dns;

import com.qiniu.android.dns.DnsException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.IDN;
import java.util.HashSet;

public final class DnsNameCodec
{
	// Leest een naam uit de stream; pointers worden in het hele bericht opgezocht
	public static String readName(final DataInputStream si, final byte[] dnsAnswer) throws IOException
	{
		final int len = si.readUnsignedByte();
		// The low six bits of this byte and the next byte form a 14-bit offset; bytes 0xC0 0x0C
		// give offset 12.
		if ((len & 0xc0) == 0xc0)
		{
			final int offset = si.readUnsignedByte() + ((len & 0x3f) << 8);
			final HashSet<Integer> used = new HashSet<>();
			// The first target is added to the set so that a later pointer back to it is caught as
			// a cycle.
			used.add(offset);
			return DnsNameCodec.readNameAt(dnsAnswer, offset, used);
		} else if (len == 0)
	        return "";

		byte[] data = new byte[len];
		si.readFully(data);

		// Only this stream path runs labels through IDN.toUnicode; readNameAt keeps the raw bytes
		// as a string.
		final String name = IDN.toUnicode(new String(data));
		final String nxt = DnsNameCodec.readName(si, dnsAnswer);
		// An empty tail means this was the last label, so no trailing dot is added.
		return (nxt.length() > 0) ? (name + "." + nxt) : name;
	}

	// Reads a name at an absolute offset, following compression pointers
	public static String readNameAt(final byte[] data, int offset, final HashSet<Integer> offs) throws IOException
	{
		if (offset < 0 || offset >= data.length)
			throw new DnsException("", "Name offset out of range.");

		int len1 = data[offset] & 0xff;
		if ((len1 & 0xc0) == 0xc0)
		{
			if (offset + 1 >= data.length)
				throw new DnsException("", "Name offset out of range.");

			offset = (((len1 & 0x3f) << 8) + (data[offset + 1] & 0xff));
			// Each pointer target may be visited once; without this check a loop would recurse
			// until the stack overflows.
			if (offs.contains(offset))
			    throw new DnsException("", "Cyclic offsets detected.");

			offs.add(offset);
			return DnsNameCodec.readNameAt(data, offset, offs);
		}
		else if (len1 == 0)
			return "";

		// A label of length len1 takes up offset+1 through offset+len1, so len1 3 at offset 10
		// needs the array to reach index 13.
		if (offset + 1 + len1 > data.length)
			throw new DnsException("", "Label length out of range.");

		final String name = new String(data, ++offset, len1);
		final String nxt = DnsNameCodec.readNameAt(data, offset + len1, offs);
		return (nxt.length() > 0) ? (name + "." + nxt) : name;
	}

	// Writes the question for the host name
	public static void writeQuestion(ByteArrayOutputStream byteArrayOutputStream, String host) throws IOException
	{
		final DataOutputStream dataOutputStream = new DataOutputStream(
				byteArrayOutputStream);

		// Splits on the ASCII dot and three wide or ideographic dot forms, and IDN.toASCII encodes
		// each label before its length byte is written.
		for (final String label : host.split("[.\u3002\uff0e\uff61]"))
		{
			final byte[] src = IDN.toASCII(label).getBytes();
			byteArrayOutputStream.write(src.length);
			byteArrayOutputStream.write(src, 0, src.length);
		}

		// The zero byte ends the name; the two shorts that follow go through the DataOutputStream,
		// which writes big-endian into the same stream right after it.
		byteArrayOutputStream.write(0);
		// Type A, class IN
		dataOutputStream.writeShort(1);
		dataOutputStream.writeShort(1);
	}
}
