/*
 * Runs one shell command in a child sh or su process and gathers its standard output and error
 * text into a single result.
 */
package com.bririlia.general;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShellUtils {

	public static class CommandResult {
		public String successMsg;
		public String errorMsg;
	}

	/**
	 * Runs the command in sh, or in su when root; its output and errors are
	 * never null.
	 */
	public static CommandResult execCommand(String command, boolean root) {
		CommandResult result = new CommandResult();
		try {
			Process process = Runtime.getRuntime().exec(
					new String[] { root ? "su" : "sh", "-c", command });
			// Standard output is read to its end before the error stream is read, and only then is
			// the process waited on.
			result.successMsg = read(process.getInputStream());
			result.errorMsg = read(process.getErrorStream());
			process.waitFor();
		} catch (Exception e) {
			// Any failure, such as su not being present, gives empty output, with the exception
			// message as the error. The "" + keeps the error non-null even when the message is
			// null.
			result.successMsg = "";
			result.errorMsg = "" + e.getMessage();
		}
		return result;
	}

	private static String read(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder text = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			// Each line gets a trailing newline, so output "hi" comes back as "hi\n", and no
			// output comes back as "".
			text.append(line).append('\n');
		}
		return text.toString();
	}
}
