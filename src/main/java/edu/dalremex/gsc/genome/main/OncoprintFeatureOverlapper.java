package edu.dalremex.gsc.genome.main;

import edu.dalremex.gsc.genome.model.genome.GenomicRange;
import edu.dalremex.gsc.genome.model.genome.GenomicRangeCollection;
import edu.dalremex.gsc.genome.util.GenomicRangeFileUtils;
import edu.dalremex.gsc.genome.util.IOUtils;
import edu.dalremex.gsc.genome.util.Utils;

import java.io.File;
import java.util.ArrayList;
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
 * For each feature overlapping a region, a line with the feature and the region will be written
 * to the output file.
 *
 */
public class OncoprintFeatureOverlapper
{  
    /**
     * Reads the -r regions and -f features BED files and writes the overlaps to the -o path. Usage
     * is printed when no recognised option is given.
     */
    public static void entry(String[] args) throws ParseException {
        Options options = new Options();
        
        options.addOption("f",  "features",             true,  "BED file with features");
        options.addOption("r",  "regions",              true,  "BED file with regions to be annotated");
        options.addOption("o",  "output-file",          true,  "Path to output file");

        CommandLineParser parser = new BasicParser();
        CommandLine commandLine = parser.parse(options, args);

        if (commandLine.getOptions().length == 0 || commandLine.hasOption('h')) {
            Utils.printUsageAndExit("OncoprintFeatureOverlapper", options);
        }
       
        // Regions go into the indexed collection because each feature queries them. Features are
        // only iterated, so a plain list is enough.
        GenomicRangeCollection sampleAberrations = GenomicRangeFileUtils.readCollectionFromBedFile(new File(commandLine.getOptionValue('r')));
        List<GenomicRange> genesOfInterest = GenomicRangeFileUtils.readFromBedFile(new File(commandLine.getOptionValue('f')));
        
        File outputFile = new File(commandLine.getOptionValue('o'));
        produceOutput(sampleAberrations, genesOfInterest, outputFile);        
    }
    
    /**
     * Writes one line per (feature, overlapping region) pair: the feature's extended BED, a tab,
     * then the region's extended BED. Features without overlaps add no lines. Lines for one
     * feature follow HashSet order. The file is overwritten, and a write error is thrown as an
     * UncheckedIOException.
     */
    private static void produceOutput(GenomicRangeCollection samples, List<GenomicRange> genes, File outputFile) {
        Set<GenomicRange> overlaps = null;
        
        List<String> lines = new ArrayList<>();
        StringBuilder outLine = null;

        for (GenomicRange gene : genes) {
            overlaps = samples.getOverlappingRegions(gene);
            
            if (overlaps.size() > 0) {
                // Built once per feature and reused for each of its overlaps.
                String geneInfo = gene.toBedExtended();

                for (GenomicRange sampleOverlap : overlaps) {
                    outLine = new StringBuilder();
                    outLine.append(geneInfo);
                    outLine.append("\t");
                    outLine.append(sampleOverlap.toBedExtended());                    
                    lines.add(outLine.toString());
                }
            }
        }
        IOUtils.writeLines(lines, outputFile);
    }
}
