/*
 * Mutable record of one handled message, holding its timing, type, what and arg values, a label
 * and optional extra text. clone copies all eleven fields into a new record that shares only the
 * immutable label and extra strings. toString gives a one-line summary in which label follows arg2
 * with no space.
 */
package com.spark.anr.detector;

public final class MessageRecord{
	public int count = 1;
	public String label;
	public long timestamp;
	public long delay;
	public long when;
	public int type = 1;
	public String extra;
    public int arg1;
    // cpu time consumed by the message
    public long cpuTime;

    public int what;
    public int arg2;

	@Override
	public MessageRecord clone() {
		MessageRecord message = new MessageRecord();
		message.count = count;
		message.label = label;
		message.timestamp = timestamp;
		message.delay = delay;
		message.cpuTime = cpuTime;
		message.when = when;
		message.type = type;
		message.extra = extra;
		message.arg1 = arg1;
		message.arg2 = arg2;
		message.what = what;
		return message;
	}

	@Override
	public String toString() {
		return "type=" + androidx.fragment.app.ArgsRecordHelpers.recordTypeName(type) + " cpu=" + cpuTime + " delay=" + delay + " count=" + count + " what="
				+ what + " " + arg1 + " " + arg2 + label + " extra=" + extra;

	}
}
