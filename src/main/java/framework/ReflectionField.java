/*
 * Wraps one field looked up by class name and field name, made accessible once in the constructor.
 * Any lookup failure leaves the field null. After that, get returns null and set returns false
 * rather than throwing. set builds a fresh lookup on every call.
 */
package framework;

import java.lang.reflect.Field;

/** A declared field of a class looked up by name; reads and writes give up quietly when it is not there. */
public final class ReflectionField {
    private final Field field;

    public ReflectionField(String className, String fieldName) {
        Field found = null;
        try {
            // getDeclaredField finds only fields declared by that class itself, not inherited
            // ones.
            found = Class.forName(className).getDeclaredField(fieldName);
            found.setAccessible(true);
        } catch (ReflectiveOperationException | RuntimeException e) {
            found = null;
        }
        this.field = found;
    }

    public Object get(Object target) {
        // A null target skips the instance check and reaches field.get, which reads a static
        // field; any exception it throws is caught below and gives null.
        if (field == null || (target != null && !field.getDeclaringClass().isInstance(target))) {
            return null;
        }
        try {
            return field.get(target);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    public static boolean set(Object target, String className, String fieldName, Object value) {
        ReflectionField reflectionField = new ReflectionField(className, fieldName);
        if (reflectionField.field == null) {
            return false;
        }
        try {
            reflectionField.field.set(target, value);
            return true;
        } catch (IllegalAccessException | RuntimeException e) {
            return false;
        }
    }
}
