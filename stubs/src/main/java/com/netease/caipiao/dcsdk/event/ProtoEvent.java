// Stand-in for the Netease data-collection SDK (dcsdk): its protocol-buffer messages, written by
// hand. Each message holds string, message and repeated-message fields and encodes them in the
// protobuf wire format through protobuf-javalite's CodedOutputStream.
package com.netease.caipiao.dcsdk.event;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ProtoEvent {

    private ProtoEvent() {
    }

    /** Field numbers, shared by all messages. */
    static final int EVENT_NAME = 1, EVENT_TIME = 2, SESSION_ID = 3, APP_KEY = 4, DEVICE_ID = 5, PAGE = 6,
            VIEW = 7, DIRECTION = 8, CONTENT = 9, URI = 10, JOB_ID = 11, ITEM = 12, SHOW = 13, HIDE = 14;
    static final int KEY = 1, VALUE = 2;
    static final int VIEW_CLASS = 1, PATH = 2, VIEW_ID = 3, FRAME = 4;

    /** A message: its fields by number; a value is a String, a Msg or a List of Msg. */
    public abstract static class Msg implements MessageLite {
        final TreeMap<Integer, Object> fields;

        Msg(TreeMap<Integer, Object> fields) {
            this.fields = new TreeMap<>(fields);
        }

        String string(int number) {
            Object value = fields.get(number);
            return value instanceof String ? (String) value : "";
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (Map.Entry<Integer, Object> field : fields.entrySet()) {
                Object value = field.getValue();
                if (value instanceof String) {
                    output.writeString(field.getKey(), (String) value);
                } else if (value instanceof Msg) {
                    output.writeMessage(field.getKey(), (Msg) value);
                } else {
                    for (Object item : (List<?>) value) {
                        output.writeMessage(field.getKey(), (Msg) item);
                    }
                }
            }
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            for (Map.Entry<Integer, Object> field : fields.entrySet()) {
                Object value = field.getValue();
                if (value instanceof String) {
                    size += CodedOutputStream.computeStringSize(field.getKey(), (String) value);
                } else if (value instanceof Msg) {
                    size += CodedOutputStream.computeMessageSize(field.getKey(), (Msg) value);
                } else {
                    for (Object item : (List<?>) value) {
                        size += CodedOutputStream.computeMessageSize(field.getKey(), (Msg) item);
                    }
                }
            }
            return size;
        }

        @Override
        public byte[] toByteArray() {
            byte[] bytes = new byte[getSerializedSize()];
            CodedOutputStream output = CodedOutputStream.newInstance(bytes);
            try {
                writeTo(output);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            output.checkNoSpaceLeft();
            return bytes;
        }

        @Override
        public ByteString toByteString() {
            return ByteString.copyFrom(toByteArray());
        }

        @Override
        public void writeTo(OutputStream output) throws IOException {
            output.write(toByteArray());
        }

        @Override
        public void writeDelimitedTo(OutputStream output) throws IOException {
            CodedOutputStream coded = CodedOutputStream.newInstance(output);
            coded.writeUInt32NoTag(getSerializedSize());
            writeTo(coded);
            coded.flush();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        /** The stand-in only writes messages; it parses and rebuilds none. */
        @Override
        public Parser<? extends MessageLite> getParserForType() {
            throw new UnsupportedOperationException();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            throw new UnsupportedOperationException();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            throw new UnsupportedOperationException();
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            throw new UnsupportedOperationException();
        }
    }

    /** Collects the fields of a message; a null value leaves the field unset. */
    abstract static class Fields<B extends Fields<B>> {
        final TreeMap<Integer, Object> fields = new TreeMap<>();

        @SuppressWarnings("unchecked")
        B set(int number, Object value) {
            if (value == null) {
                fields.remove(number);
            } else {
                fields.put(number, value);
            }
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        B addAll(int number, List<? extends Msg> values) {
            @SuppressWarnings("unchecked")
            List<Msg> list = (List<Msg>) fields.get(number);
            if (list == null) {
                list = new ArrayList<>();
                fields.put(number, list);
            }
            list.addAll(values);
            return (B) this;
        }
    }

    /** The fields that every event message carries. */
    abstract static class EventFields<B extends EventFields<B>> extends Fields<B> {
        public B setEventName(String value) {
            return set(EVENT_NAME, value);
        }

        public B setEventTime(String value) {
            return set(EVENT_TIME, value);
        }

        public B setSessionId(String value) {
            return set(SESSION_ID, value);
        }

        public B setAppKey(String value) {
            return set(APP_KEY, value);
        }

        public B setDeviceId(String value) {
            return set(DEVICE_ID, value);
        }

        public B setPage(String value) {
            return set(PAGE, value);
        }

        public B addAllItem(List<MapItem> values) {
            return addAll(ITEM, values);
        }
    }

    public static final class MapItem extends Msg {
        MapItem(TreeMap<Integer, Object> fields) {
            super(fields);
        }

        public String getKey() {
            return string(KEY);
        }

        public String getValue() {
            return string(VALUE);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends Fields<Builder> {
            public Builder setKey(String value) {
                return set(KEY, value);
            }

            public Builder setValue(String value) {
                return set(VALUE, value);
            }

            public MapItem build() {
                return new MapItem(fields);
            }
        }
    }

    public static final class ViewItem extends Msg {
        ViewItem(TreeMap<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends Fields<Builder> {
            public Builder setViewClass(String value) {
                return set(VIEW_CLASS, value);
            }

            public Builder setPath(String value) {
                return set(PATH, value);
            }

            public Builder setViewId(String value) {
                return set(VIEW_ID, value);
            }

            public Builder setFrame(String value) {
                return set(FRAME, value);
            }

            public ViewItem build() {
                return new ViewItem(fields);
            }
        }
    }

    /** A plain event: name, time, page and its key-value items. */
    public static final class EventMsg extends Msg {
        EventMsg(TreeMap<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends EventFields<Builder> {
            public EventMsg build() {
                return new EventMsg(fields);
            }
        }
    }

    public static final class ListScanningMsg extends Msg {
        ListScanningMsg(TreeMap<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends EventFields<Builder> {
            public Builder setView(ViewItem value) {
                return set(VIEW, value);
            }

            public Builder addAllShow(List<MapItem> values) {
                return addAll(SHOW, values);
            }

            public Builder addAllHide(List<MapItem> values) {
                return addAll(HIDE, values);
            }

            public ListScanningMsg build() {
                return new ListScanningMsg(fields);
            }
        }
    }

    public static final class ScrollViewMsg extends Msg {
        ScrollViewMsg(TreeMap<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends EventFields<Builder> {
            public Builder setView(ViewItem value) {
                return set(VIEW, value);
            }

            public Builder setDirection(String value) {
                return set(DIRECTION, value);
            }

            public ScrollViewMsg build() {
                return new ScrollViewMsg(fields);
            }
        }
    }

    public static final class PushMsg extends Msg {
        PushMsg(TreeMap<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends EventFields<Builder> {
            public Builder setContent(String value) {
                return set(CONTENT, value);
            }

            public Builder setUri(String value) {
                return set(URI, value);
            }

            public Builder setJobId(String value) {
                return set(JOB_ID, value);
            }

            public PushMsg build() {
                return new PushMsg(fields);
            }
        }
    }
}
