// Stand-in for the Netease data-collection SDK (dcsdk): reads a field by name, declared on the
// object's class or a superclass, whatever its access.
package com.netease.caipiao.dcsdk.utils;

import java.lang.reflect.Field;

public final class FieldUtils {

    private FieldUtils() {
    }

    /** The field's value, or null when the object is null or has no such field. */
    public static Object readField(Object target, String name) throws IllegalAccessException {
        if (target == null) {
            return null;
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
