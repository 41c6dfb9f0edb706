/*
 * get walks from the owner's class up through its superclasses, so a field declared in a parent is
 * found too. It fails the test with an AssertionError when no class declares the name. clear nulls
 * a static field.
 */
package com.obviren.xiaochu;

import java.lang.reflect.Field;

/**
 * Reads a private field, for state that the app keeps to itself (players, the board's set), and
 * clears a singleton that has no way to let go of itself.
 */
public class Fields {
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				// The cast is unchecked: a wrong T fails at the caller's assignment with
				// ClassCastException, not here.
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// declared further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	public static void clear(Class<?> owner, String name) {
		try {
			Field f = owner.getDeclaredField(name);
			f.setAccessible(true);
			// The null receiver works only because the field is static.
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
