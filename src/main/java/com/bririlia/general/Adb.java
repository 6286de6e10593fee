/*
 * Runs a command through Runtime.exec and gathers its standard output line by line after a leading
 * newline. The whole text is then logged under one tag.
 */
package com.bririlia.general;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Adb {

	public static void runCommand(String cmd) {
		Process process = null;
		String ret = "\n";
		try {
			process = Runtime.getRuntime().exec(cmd);
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));
			while (true) {
				String str = reader.readLine();
				if (str == null) {
					break;
				}
				ret+=str+"\n";
			}
			reader.close();
			// Waits for exit only after the output is drained; the finally block destroys the
			// process whether or not reading failed.
			process.waitFor();
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (process != null)
				process.destroy();
		}
		Log.e("sniper", ret);
	}
}
