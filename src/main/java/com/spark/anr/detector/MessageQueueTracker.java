/*
 * Keeps two bounded lists of dispatched message records. history gets a copy of every record
 * added, while queue gets only the records that are not merged into the last one. Both lists hold
 * at most 500 entries and drop the oldest first. A record dropped from queue has its monitor entry
 * removed, is reset, and is offered to MessageCollector's shared pool, which is capped at 10.
 */
package com.spark.anr.detector;

import android.util.Log;

import java.util.LinkedList;

public final class MessageQueueTracker {
	public final LinkedList<MessageRecord> queue = new LinkedList<>();
	public final LinkedList<MessageRecord> history = new LinkedList<>();
	public final MessageCollector collector;
	public MessageRecord lastMessage = null;
	public MessageQueueTracker(MessageCollector c) {
		collector = c;
	}

	public void add(MessageRecord info) {
		// A clone is kept because info may become lastMessage, and later merges into lastMessage
		// would otherwise change this history entry.
		history.add(info.clone());
		if (history.size() > 500) {
			history.removeFirst();
		}
		// short messages are merged into the previous record, callback messages never are
		if(info.type != 4 && info.cpuTime <= 100
				&& lastMessage != null && lastMessage.type != 4
				&& info.cpuTime + lastMessage.cpuTime <= 300) {
			// For example, a last cpuTime of 150 plus a new 80 gives 230, which is within 300. The
			// last record becomes 230 with its count raised by one, and the new record is kept
			// only in history.
			lastMessage.cpuTime += info.cpuTime;
			lastMessage.count++;
		} else {
			lastMessage = info;
			queue.add(info);
		}
		if(queue.size() > 500) {
			MessageRecord removeMsg = queue.remove(0);
			if (removeMsg != null) {
				collector.executeMonitor.removeMsg(MessageCollector.recordKey(removeMsg));
				// reset the record and keep it for reuse
				removeMsg.type = 1;
				removeMsg.label = null;
				removeMsg.count = 1;
				removeMsg.cpuTime = 0L;
				removeMsg.delay = 0L;
				removeMsg.when = 0L;
				removeMsg.what = 0;
				removeMsg.timestamp = 0L;
				removeMsg.extra = null;
				removeMsg.arg1 = 0;
				removeMsg.arg2 = 0;
				LinkedList<MessageRecord> recyclePool = MessageCollector.messagePool;
				if (recyclePool.size() < 10) {
					recyclePool.add(removeMsg);
				}
			}
			 Log.e("ANRDetector", "remove msg:"+removeMsg.toString());
		}
	}

}
