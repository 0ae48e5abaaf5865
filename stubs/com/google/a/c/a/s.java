// Stand-in for the analytics tracker library (outside code, not in any served package).
package com.google.a.c.a;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Analytics tracker, one per process. This stand-in sends nothing; it only keeps the activities
 * reported as started and not yet stopped.
 * <p>
 * The library has a static a(Context) giving the tracker and an instance a(Activity) reporting a
 * start, but in Java source a call such as s.a(activity).a(activity) resolves both calls to the
 * same overload. So here one static a(Activity) gives the tracker and marks the activity started;
 * marking it again does nothing, so the getter use before b(activity) is harmless. Read the state
 * with the static started(), which does not mark anything.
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
