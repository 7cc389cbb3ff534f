// Stand-in for the Netease data-collection SDK (dcsdk): sets a field by name, whatever its access.
package com.netease.caipiao.dcsdk.utils;

import java.lang.reflect.Field;

public final class ReflectHelper {

    private ReflectHelper() {
    }

    /**
     * Sets the field declared by type (or, when type is null, by the target's class or a
     * superclass). Throws NoSuchFieldException when there is none.
     */
    public static void setField(Object target, Class<?> type, String name, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        Class<?> start = type != null ? type : target.getClass();
        for (Class<?> c = start; c != null; c = type != null ? null : c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
