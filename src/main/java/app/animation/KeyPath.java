/*
 * Matches a list of keys against named nodes one depth at a time, where "*" stands for exactly one
 * key and "**" for any run of keys. The four depth methods share these rules: isPartialMatchAt
 * says whether a name can continue the path, matchesKeyAt whether it completes it,
 * incrementDepthBy how many keys a name consumes, and shouldPropagateAt whether children still
 * need checking. The resolver field holds an optional KeyPathCallback, and toString reports only
 * whether it is set.
 */
package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A regex like path of keys, where "*" matches a single key and "**" matches any number of keys.
 */
public final class KeyPath {
    /**
     * A node with this name matches at any depth without consuming a key: isPartialMatchAt and
     * shouldPropagateAt return true for it, and incrementDepthBy returns 0.
     */
    private static final String GLOBAL_KEY = "__container";

    public final List<String> keys;
    @Nullable
    public KeyPathCallback resolver;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean matchesKeyAt(int depth, String keyName) {
        if (depth >= keys.size()) return false;

        boolean matchesKey = depth == keys.size() - 1;
        String key = keys.get(depth);

        // Example: with keys ["a", "**", "c"] at depth 1, the name "c" equals the key after "**"
        // and depth is size minus 2, so the method returns true.
        if (key.equals("**")) {
            // Recursive key.
            boolean matchesNext = depth != keys.size() - 1 && keys.get(depth + 1).equals(keyName);
            if (matchesNext) {
                return depth == keys.size() - 2 ||
                        (depth == keys.size() - 3 && keys.get(keys.size() - 1).equals("**"));
            }
            if (matchesKey) {
                return true;
            }

            if (depth + 1 < keys.size() - 1) {
                return false;
            }
            return keys.get(depth + 1).equals(keyName);
        }


        // A plain or "*" key completes the match only as the last key, or as the second-to-last
        // key when "**" follows it; for example, keys ["a", "**"] match "a" at depth 0.
        boolean matches = key.equals(keyName) || key.equals("*");
        return (matchesKey || (depth == keys.size() - 2 &&
                keys.get(keys.size() - 1).equals("**"))) && matches;
    }

    /**
     * Requires currentDepth to be below keys.size(), or get throws. Returning 0 on "**" keeps the
     * wildcard absorbing names; 2 steps past both "**" and the key it matched.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int incrementDepthBy(int currentDepth, String keyName) {
        if (keyName.equals(GLOBAL_KEY)) return 0;

        if (!keys.get(currentDepth).equals("**")) return 1;

        if (currentDepth != keys.size() - 1 && keys.get(currentDepth + 1).equals(keyName)) {
            return 2;
        }
        return 0;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isPartialMatchAt(int depth, String keyName) {
        return keyName.equals(GLOBAL_KEY) || (depth < keys.size() && (
                keys.get(depth).equals(keyName) || keys.get(depth).equals("**") ||
                        keys.get(depth).equals("*")));
    }

    /**
     * When depth is at or past the last index, get is reached and throws if depth is keys.size()
     * or more.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean shouldPropagateAt(int depth, String keyName) {
        if (keyName.equals(GLOBAL_KEY)) return true;

        return depth < keys.size() - 1 || keys.get(depth).equals("**");
    }

    /**
     * Copies the key list into a new mutable list but shares the same resolver object.
     */
    public KeyPath(KeyPath keyPath) {
        this.keys = new ArrayList<>(keyPath.keys);
        this.resolver = keyPath.resolver;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the argument array, and resolver starts as
     * null.
     */
    public KeyPath(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    @Override
    public String toString() {
        return "KeyPath{" +
                "keys=" + keys +
                ",resolved=" + (resolver != null) +
                '}';
    }
}
