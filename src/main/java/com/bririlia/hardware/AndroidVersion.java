/*
 * Reports the device's Android API level and whether it is above Marshmallow, level 23.
 */
package com.bririlia.hardware;

import android.os.Build;

public class AndroidVersion
{
	public static int getVersion()
	{
	    return Build.VERSION.SDK_INT;
	}
	public static boolean IsHigherThan23()
	{
		return getVersion() > Build.VERSION_CODES.M;
	}
}
