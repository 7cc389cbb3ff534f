/*
 * Builds a plain-text ANR report from several parts: a process error state, the history of
 * dispatched messages, the message running at capture time, the messages still pending, an
 * ANRError, and a closing footer. toString writes the capture time and uptime figures read from
 * the AnrDetector singleton, then writes each part between divider lines made by appendSection.
 * appendMessage formats one MessageRecord per line and shows its when as an offset from the
 * detector's start uptime. It also adds any stack stored for that record in the collector's
 * execute monitor. The fields are set once in the constructor and only read afterwards.
 */
package com.spark.anr.detector;

import android.app.ActivityManager;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class AnrReport {
    public final ActivityManager.ProcessErrorStateInfo errorState;
    public final String footer;
    public final List<MessageRecord> pendingMessages;
    public final MessageRecord currentMessage;
    public final List<MessageRecord> history;
	public final ANRError anrError;
    
	/**
	 * Stores the given references directly. Any of them may be null: toString leaves a null part's
	 * section empty, except footer, which is appended as the text null.
	 */
	public AnrReport(ActivityManager.ProcessErrorStateInfo erros,
    		ANRError anrError,
    		List<MessageRecord> history,
    		MessageRecord currentMessage,
    		List<MessageRecord> pendingMessages,
    		String footer) {

        this.errorState = erros;
        this.anrError = anrError;
        this.history = history;
        this.currentMessage = currentMessage;
        this.pendingMessages = pendingMessages;
        this.footer = footer;
    }

    @Override
    public String toString() {
        StringBuffer content = new StringBuffer();
        // The timestamp is taken when toString runs, not when the parts were captured, so two
        // calls on the same report produce different headers.
        content.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));
        content.append("\napp start_time: ").append(AnrDetector.getInstance().startDateText)
                .append("  ").append(AnrDetector.getInstance().startUptime);
        // Running time is the current uptime minus the detector's start uptime; for example, a
        // start of 5000 and a current value of 65000 prints 60000.
        content.append("\napp running_time:")
                .append(SystemClock.uptimeMillis() - AnrDetector.getInstance().startUptime);
        content.append('\n');
        appendSection(content, "ErrorStateInfo");
        // Without an error state, only the two divider lines of this section appear.
        if (errorState != null) {
        	content.append(errorState.pid).append(" ");
            content.append(errorState.processName).append('\n');
            content.append(errorState.shortMsg).append('\n');
            content.append(errorState.longMsg).append('\n');
            content.append("condition:").append(errorState.condition).append('\n');
            content.append("tag:").append(errorState.tag).append('\n');
            content.append("stackTrace:").append(errorState.stackTrace).append('\n');
        }
        
		appendSection(content, "ErrorStateInfo end");
        appendSection(content, "history messages");

        // History entries are numbered from #0 in list order. The current message gets index 0 and
        // pending messages restart at #0, so an index is unique only within its own section.
        if (history != null) {
            for(int i = 0;i < history.size();i++) {
            	MessageRecord m = history.get(i);
                appendMessage(content, m, i);
            }
        }
        appendSection(content, "current message");
        // appendMessage prints nothing for a null current message, which leaves this section
        // empty.
        appendMessage(content, currentMessage, 0);
        appendSection(content, "pending message");
        if (pendingMessages != null) {
            for(int i = 0;i < pendingMessages.size();i++) {
            	MessageRecord m = pendingMessages.get(i);
                appendMessage(content, m, i);
            }
        }
        appendSection(content, "message end");
        appendSection(content, "anr error");
		if (anrError != null) {
			// The stack trace is captured by printing it into an in-memory stream and decoding the
			// bytes as UTF-8. If decoding throws, the trace is left out and the rest of the report
			// is still built.
			final ByteArrayOutputStream stream = new ByteArrayOutputStream();
			anrError.printStackTrace(new PrintStream(stream));
			try {
				content.append(stream.toString("UTF8"));
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		appendSection(content, "anr error end");
        // The footer follows the last divider with no separator of its own.
        return content.append(footer).toString();
    }
    /**
     * Writes one divider line. For example, the section history messages gives " ----------
     * history messages ---------- " followed by a newline.
     */
    public static void appendSection(StringBuffer content, String section) {
        content.append(" ---------- ").append(section).append(" ---------- ").append('\n');
    }
    /**
     * Appends one record as a line prefixed with #i. A null record is skipped, which lets callers
     * pass an absent current message.
     */
    public static void appendMessage(StringBuffer content, MessageRecord message, int i) {
        if(message == null) {
            return;
        }
        // when is printed relative to the detector's start uptime: when 12000 with a start of
        // 10000 prints when: 2000. The type passes through recordTypeName, and arg1 and arg2
        // follow what, separated by spaces.
        content.append("#").append(i).append(" cpuTime: ").append(message.cpuTime).append(" count: ").append(message.count)
            .append(" delay: ").append(message.delay)
            .append(" when: ").append(message.when - AnrDetector.getInstance().startUptime)
            .append(" type: ").append(androidx.fragment.app.ArgsRecordHelpers.recordTypeName(message.type))
            .append(" what: ").append(message.what)
            .append(" ").append(message.arg1)
            .append(" ").append(message.arg2);
        // Only records of type 4 get a name for what. For example, what 114 appends
        // CREATE_SERVICE, while an unlisted code such as 140 falls to the default and is appended
        // again as the plain number.
        if(message.type == 4) {
            String what = "";
            switch (message.what) {
                case 110:
                    what = "BIND_APPLICATION";
                    break;
                case 111:
                    what = "EXIT_APPLICATION";
                    break;
                case 113:
                    what = "RECEIVER";
                    break;
                case 114:
                    what = "CREATE_SERVICE";
                    break;
                case 115:
                    what = "SERVICE_ARGS";
                    break;
                case 116:
                    what = "STOP_SERVICE";
                    break;
                case 118:
                    what = "CONFIGURATION_CHANGED";
                    break;
                case 119:
                    what = "CLEAN_UP_CONTEXT";
                    break;
                case 120:
                    what = "GC_WHEN_IDLE";
                    break;
                case 121:
                    what = "BIND_SERVICE";
                    break;
                case 122:
                    what = "UNBIND_SERVICE";
                    break;
                case 123:
                    what = "DUMP_SERVICE";
                    break;
                case 124:
                    what = "LOW_MEMORY";
                    break;
                case 127:
                    what = "PROFILER_CONTROL";
                    break;
                case 128:
                    what = "CREATE_BACKUP_AGENT";
                    break;
                case 129:
                    what = "DESTROY_BACKUP_AGENT";
                    break;
                case 130:
                    what = "SUICIDE";
                    break;
                case 131:
                    what = "REMOVE_PROVIDER";
                    break;
                case 132:
                    what = "ENABLE_JIT";
                    break;
                case 133:
                    what = "DISPATCH_PACKAGE_BROADCAST";
                    break;
                case 134:
                    what = "SCHEDULE_CRASH";
                    break;
                case 135:
                    what = "DUMP_HEAP";
                    break;
                case 136:
                    what = "DUMP_ACTIVITY";
                    break;
                case 137:
                    what = "SLEEPING";
                    break;
                case 138:
                    what = "SET_CORE_SETTINGS";
                    break;
                case 139:
                    what = "UPDATE_PACKAGE_COMPATIBILITY_INFO";
                    break;
                case 141:
                    what = "DUMP_PROVIDER";
                    break;
                case 142:
                    what = "UNSTABLE_PROVIDER_DIED";
                    break;
                case 143:
                    what = "REQUEST_ASSIST_CONTEXT_EXTRAS";
                    break;
                case 144:
                    what = "TRANSLUCENT_CONVERSION_COMPLETE";
                    break;
                case 145:
                    what = "INSTALL_PROVIDER";
                    break;
                case 146:
                    what = "ON_NEW_ACTIVITY_OPTIONS";
                    break;
                case 149:
                    what = "ENTER_ANIMATION_COMPLETE";
                    break;
                case 154:
                    what = "LOCAL_VOICE_INTERACTION_STARTED";
                    break;
                case 155:
                    what = "ATTACH_AGENT";
                    break;
                case 156:
                    what = "APPLICATION_INFO_CHANGED";
                    break;
                case 158:
                    what = "RUN_ISOLATED_ENTRY_POINT";
                    break;
                case 159:
                    what = "EXECUTE_TRANSACTION";
                    break;
                case 160:
                    what = "RELAUNCH_ACTIVITY";
                    break;
                default:
                    what = Integer.toString(message.what);
                    break;
            }
            content.append(" ").append(what);
        }
        content.append(" id: ").append(message.label);
        content.append('\n');
		// extra gets its own line, and only when it is set.
		if (message.extra != null) {
			content.append(" extra: ").append(message.extra);
			content.append('\n');
		}
		// The stack is looked up in msg2stack by the key that MessageCollector.recordKey builds
		// from this record. MessageQueueTracker passes the same key to executeMonitor.removeMsg
		// when it drops a record from its queue.
		List<String> stack = AnrDetector.getInstance().messageCollector.executeMonitor.msg2stack
				.get(MessageCollector.recordKey(message));
        if(stack != null) {
            content.append(" stack: ");
            content.append('\n');
            // Stack entries are appended exactly as stored, with nothing added between them, so
            // they run together unless each entry carries its own line break.
            for(int j = 0;j < stack.size();j++) {
                content.append(stack.get(j));
            }
        }
        content.append('\n');
    }
}
