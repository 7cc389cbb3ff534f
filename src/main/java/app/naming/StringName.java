/*
 * A name backed by a plain string; two StringNames are equal exactly when their strings match,
 * which lets them act as map keys.
 */
package app.naming;

import app.names.Name;

/**
 * 命名实现
 */
public final class StringName implements Name {

    // 实际的命名内容
    public final String name;

    /**
     * Volatile, so a value written by one thread is visible to the others; it plays no part in
     * equals or hashCode.
     */
    public volatile Name resolved;

    public StringName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || StringName.class != o.getClass()) return false;
        StringName that = (StringName) o;
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
