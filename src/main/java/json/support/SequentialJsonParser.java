/*
 * Joins several Jackson parsers into one token stream read in order. index names the next parser
 * to switch to, so parsers[index - 1] is the current delegate. nextToken moves forward whenever
 * the current parser runs out, close walks through the rest, and concatParsers builds flat
 * sequences.
 */
package json.support;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;


public final class SequentialJsonParser extends DelegatingJsonParser {
    public final JsonParser[] parsers;
    public int index;

    public SequentialJsonParser(JsonParser[] jsonParserArr) {
        // parsers[0] becomes current and index 1 points at the next one. An empty array fails here
        // with an index error.
        super(jsonParserArr[0]);
        this.parsers = jsonParserArr;
        this.index = 1;
    }

    public static SequentialJsonParser concatParsers(JsonParser first, JsonParser jsonParser) {
        boolean firstIsSequence = (Object) first instanceof SequentialJsonParser;
        // Example: joining a sequence [a, b, c] positioned on b with a plain parser d gives [b, c,
        // d]. Sequences are flattened rather than nested.
        if (firstIsSequence || (jsonParser instanceof SequentialJsonParser)) {
            ArrayList arrayList = new ArrayList();
            if (firstIsSequence) {
                ((SequentialJsonParser) (Object) first).appendParsers(arrayList);
            } else {
                arrayList.add(first);
            }
            if (jsonParser instanceof SequentialJsonParser) {
                ((SequentialJsonParser) jsonParser).appendParsers(arrayList);
            } else {
                arrayList.add(jsonParser);
            }
            return new SequentialJsonParser((JsonParser[]) arrayList.toArray(new JsonParser[arrayList.size()]));
        }
        JsonParser[] jsonParserArr = new JsonParser[2];
        jsonParserArr[0] = first;
        jsonParserArr[1] = jsonParser;
        return new SequentialJsonParser(jsonParserArr);
    }

    // Flattens the not yet consumed parsers (including the current one) into the list
    public final void appendParsers(ArrayList arrayList) {
        for (int i = this.index - 1; i < this.parsers.length; i++) {
            JsonParser jsonParser = this.parsers[i];
            if (jsonParser instanceof SequentialJsonParser) {
                ((SequentialJsonParser) jsonParser).appendParsers(arrayList);
            } else {
                arrayList.add(jsonParser);
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // Closes the current parser, then advances to and closes each later one. It ends with
        // index at the array length and delegate on the last parser.
        while (true) {
            this.delegate.close();
            int i = this.index;
            JsonParser[] jsonParserArr = this.parsers;
            if (i < jsonParserArr.length) {
                this.index = i + 1;
                this.delegate = jsonParserArr[i];
            } else {
                return;
            }
        }
    }

    @Override
    public final JsonToken nextToken() throws IOException, JsonParseException {
        JsonToken token = this.delegate.nextToken();
        // Null means the current parser is exhausted. The loop tries each later parser in turn,
        // skipping any that yield nothing, and returns null only after the last.
        if (token != null) {
            return token;
        }
        while (true) {
            int i = this.index;
            JsonParser[] jsonParserArr = this.parsers;
            if (i >= jsonParserArr.length) {
                return null;
            }
            this.index = i + 1;
            this.delegate = jsonParserArr[i];
            JsonToken nextToken = this.delegate.nextToken();
            if (nextToken != null) {
                return nextToken;
            }
        }
    }
}
