package com.bririlia.general;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppHelper {

	public static void rate(Context context, String pkg) {
		// Throws ActivityNotFoundException when no installed app handles market: links.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + pkg)));
	}
}
