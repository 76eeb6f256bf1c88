/*
 * Both helpers print to standard output and then end the whole JVM with status 0, so no code after
 * a call to either one runs.
 */
package edu.dalremex.gsc.genome.util;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;

public class Utils {

	/**
	 * Prints the tool's usage for its options, then exits with 0.
	 */
	public static void printUsageAndExit(String toolName, Options options){
		new HelpFormatter().printHelp(toolName, options);
		System.exit(0);
	}
	
	public static void printMessageAndExit(String message){
		System.out.println(message);
		System.exit(0);
	}
}
