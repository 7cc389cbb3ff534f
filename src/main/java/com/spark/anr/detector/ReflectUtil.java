/*
 * Reads a field by reflection, including a private one, looking it up on the named class, or on
 * the object's own runtime class when className is null.
 */
package com.spark.anr.detector;

import java.lang.reflect.Field;

public final class ReflectUtil {
	public static Object getField(Object object, String className, String fieldName) throws SecurityException,
			NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException {
		Class<?> classType = null;
		try {
			classType = className == null ? object.getClass() : Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		// getDeclaredField searches only that class itself, so an inherited field raises
		// NoSuchFieldException. A static field can be read with a null object when className is
		// given.
		Field f = classType.getDeclaredField(fieldName);
		if (!f.isAccessible()) {
			f.setAccessible(true);
		}
		return f.get(object);
	}
}
