// Stand-in for the analytics library (com.google.analytics.tracking.android): builds a hit's fields.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> map = new HashMap<String, String>();

	private MapBuilder() {
	}

	/** An event hit; a null label or value is left out. */
	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder b = new MapBuilder();
		b.map.put("&t", "event");
		b.map.put("&ec", category);
		b.map.put("&ea", action);
		if (label != null)
			b.map.put("&el", label);
		if (value != null)
			b.map.put("&ev", value.toString());
		return b;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
