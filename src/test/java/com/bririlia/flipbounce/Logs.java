package com.bririlia.flipbounce;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** What the stand-ins were told, read from the log by tag. */
public class Logs {

	/**
	 * Messages in logging order; a tag never logged gives an empty list.
	 */
	public static List<String> of(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
				.collect(Collectors.toList());
	}
}
