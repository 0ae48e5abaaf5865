// Stand-in for the analytics tracker library (outside code, not in any served package).
package com.google.a.c.a;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Analytics tracker, one per process. This stand-in sends nothing; it only keeps the activities
 * reported as started and not yet stopped.
 */
public class s {

	private static final s INSTANCE = new s();
	private static final List<Activity> started = new ArrayList<Activity>();

	/** Gives the process-wide tracker and marks activity as started. */
	public static s a(Activity activity) {
		if (!started.contains(activity)) {
			started.add(activity);
		}
		return INSTANCE;
	}

	/** Reports an activity stop. */
	public void b(Activity activity) {
		started.remove(activity);
	}

	/** The activities started and not yet stopped, oldest first (read-only view). */
	public static List<Activity> started() {
		return Collections.unmodifiableList(started);
	}
}
