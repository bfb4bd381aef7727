/*
 * Replaces JniTestHelper's native exit and purchase calls, recording them in static fields that
 * the tests reset and read.
 */
package com.dalvitor.dragonzuma;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Sees the calls that JniTestHelper makes into the native game.
@Implements(JniTestHelper.class)
public class ShadowJniTestHelper {
	static boolean exited;
	/**
	 * Each credited gold amount, in call order.
	 */
	static final List<Integer> golds = new ArrayList<>();

	@Implementation
	protected static void nativeExitApp() {
		exited = true;
	}

	@Implementation
	protected static void nativeIapBuyed(int goldnum) {
		golds.add(goldnum);
	}
}
