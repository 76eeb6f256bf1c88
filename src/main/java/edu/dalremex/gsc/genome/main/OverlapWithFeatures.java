/*
 * Reports which features from the -f BED file overlap each region read from the -r BED file.
 * Features go into a GenomicRangeCollection for indexed lookup, while regions stay a list in file
 * order. Output goes to standard output after a header line.
 */
package edu.dalremex.gsc.genome.main;

import edu.dalremex.gsc.genome.model.genome.GenomicRange;
import edu.dalremex.gsc.genome.model.genome.GenomicRangeCollection;
import edu.dalremex.gsc.genome.util.GenomicRangeFileUtils;
import edu.dalremex.gsc.genome.util.Utils;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * A utility that performs an overlap between a file containing features and a file containing genomic regions
 * 
 * For each region a line will be produced, listing the names of the overlapping features. 
 * 
 * Regions that do not overlap any feature are output as well, unless suppression is requested
 *
 */
public class OverlapWithFeatures
{  
    public static void entry(String[] args) throws ParseException {
        Options options = new Options();
        
        options.addOption("f",  "features",             true , "BED file with features");
        options.addOption("r",  "regions",              true , "BED file with regions to be annotated");
        options.addOption("s",  "supress-empty",       false , "Do not display regions that do not overlap");

        CommandLineParser parser = new BasicParser();
        CommandLine commandLine = parser.parse(options, args);

        // Usage is shown when no option is given at all.
        if (commandLine.getOptions().length == 0 || commandLine.hasOption('h')) {
            Utils.printUsageAndExit("OverlapWithFeatures", options);
        }
       
        // The features are the ones indexed, since every region is looked up against them.
        GenomicRangeCollection genes = GenomicRangeFileUtils.readCollectionFromBedFile(new File(commandLine.getOptionValue('f')));
        List<GenomicRange> regions = GenomicRangeFileUtils.readFromBedFile(new File(commandLine.getOptionValue('r')));
        boolean suppressNull = commandLine.hasOption('s');
        
        produceOutput(genes, regions, suppressNull);        
    }
    
    private static void produceOutput(GenomicRangeCollection genes, List<GenomicRange> regions, boolean suppressNull) {
        System.out.println("Chromosome\tStart\tEnd\tNumber of Affected Samples\tOverlapping Genes");
        
        Set<GenomicRange> overlaps = null;

        for (GenomicRange region : regions) {
            overlaps = genes.getOverlappingRegions(region);
            // With -s, a region with no overlaps prints nothing. Without -s, the region's BED text
            // is printed alone.
            if (suppressNull && overlaps.size() == 0) {
                continue;
            }
            
            System.out.print(region.toBed());
            if (overlaps.size() > 0) {
                System.out.print("\t");
                // Every name is followed by a comma, so two features print as A,B, with a trailing
                // comma, in HashSet order.
                for (GenomicRange overlap : overlaps) {
                    System.out.print(overlap.getName());
                    System.out.print(",");
                }
            }
            System.out.println();
        }
    }
}
