package edu.dalremex.gsc.genome.util;

import edu.dalremex.gsc.genome.model.genome.GenomicRange;
import edu.dalremex.gsc.genome.model.genome.GenomicRangeCollection;
import edu.dalremex.gsc.genome.model.genome.GenomicRangeGeneric;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class GenomicRangeFileUtils {

	private static Logger LOG = Logger.getLogger(GenomicRangeFileUtils.class);
	
	public static GenomicRangeCollection readCollectionFromBedFile(File input){
		GenomicRangeCollection collection = new GenomicRangeCollection();
		collection.addAll(readFromBedFile(input));
		return collection;
	}
	
	public static List<GenomicRange> readFromBedFile(File input){
		List<GenomicRange> regions = new ArrayList<>();
		
		// The first three whitespace-separated fields are chromosome, start and end. A line with
		// fewer than three fields or a non-integer start or end throws out of this method, and so
		// does a read error, as an UncheckedIOException.
		int chromosomeIndex = 0, startIndex = 1, endIndex = 2; 
		try (BufferedReader in =  new BufferedReader(new FileReader(input))) {
			String line = null;
			String[] columns = null;
			GenomicRange range = null; 
			while( (line = in.readLine()) != null){
				columns = StringUtils.split(line);
				range = new GenomicRangeGeneric(columns[chromosomeIndex],
						Integer.parseInt(columns[startIndex]),
						Integer.parseInt(columns[endIndex]));
				// columns after chrom, start and end are kept as features
				if(columns.length > 3){
					for(int i = 3; i < columns.length; i++){
						range.addFeature(columns[i]);
					}
				}
				regions.add(range);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		
		// The returned list follows the ranges' natural order, not the file's order.
		Collections.sort(regions);
		return regions;
	}
	

	public static void writeRecordCollectionToFile(Collection<GenomicRange> intervals, File outFile){
		int lineCount = 0;
		try (BufferedWriter out = new BufferedWriter(new FileWriter(outFile))) {
			int i = 0;
			int n = intervals.size();
			for(GenomicRange interval : intervals){
				out.write(interval.toBed());
				lineCount++;
				// no newline after the last record
				if(n - i > 1){
					out.write("\n");
				}
				
				i++;
			}
		} catch(IOException e){
			throw new UncheckedIOException(e);
		} 
		LOG.debug("Wrote " + lineCount + " lines to " + outFile.getPath());
	}
}
