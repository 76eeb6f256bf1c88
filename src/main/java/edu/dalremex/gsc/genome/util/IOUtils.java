/*
 * Lets callers write a whole file of lines without declaring IOException; the wrapping
 * UncheckedIOException keeps the original exception as its cause.
 */
package edu.dalremex.gsc.genome.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class IOUtils {

	/**
	 * Writes a line per entry, overwriting the file. A write error is thrown as an
	 * UncheckedIOException.
	 */
	public static void writeLines(List<String> lines, File file){
		try {
			FileUtils.writeLines(file, lines, false);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
