// Stand-in for Twitter Kit (com.twitter.sdk.android, not served): how a session store turns a
// stored object into the string it keeps in preferences, and back.
package persistence;

public interface Serializer {
    Object deserialize(String s);

    String serialize(Object o);
}
