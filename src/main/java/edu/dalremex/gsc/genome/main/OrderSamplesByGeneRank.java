/*
 * Orders sample names by the genes they carry, reading a whitespace-separated file whose rows hold
 * a sample name, a gene name and an integer count. Only rows with a positive count matter.
 * processFileForGenes builds one Gene per name and raises its rank for each repeat, and
 * populateSamples gives each sample a new Gene for every such row. The samples are sorted by
 * SampleComparator over the ranked genes, and their names are written one per line beside the
 * input file.
 */
package edu.dalremex.gsc.genome.main;

import edu.dalremex.gsc.genome.util.IOUtils;
import edu.dalremex.gsc.genome.util.Utils;
import edu.dalremex.gsc.genome.util.order.Gene;
import edu.dalremex.gsc.genome.util.order.Sample;
import edu.dalremex.gsc.genome.util.order.SampleComparator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class OrderSamplesByGeneRank
{
    public static void entry(String[] args) {
        if (args.length == 0) {
            Utils.printMessageAndExit("Only argument is inputfile. Output file will"
                     + " be placed in the same directory with an _out suffix");            
        }
        
        File inFile = new File(args[0]);
        List<String []> fileContents = readFile(inFile);
        Map<String, Gene> geneCollectionRank = processFileForGenes(fileContents);
        List<Sample> samples = populateSamples(fileContents, geneCollectionRank);
        // The gene order here follows HashMap iteration, so it is not fixed.
        List<Gene> genes = new ArrayList<Gene>();
        for (String g : geneCollectionRank.keySet()) {
            genes.add(geneCollectionRank.get(g));
        }
        Collections.sort(samples, new SampleComparator(genes));
        
        List<String> out = new ArrayList<String>();
        
        for (Sample s : samples) {
            out.add(s.getSampleName());
        }
        
        // The output path is the input path with _out appended, so data.txt becomes data.txt_out.
        IOUtils.writeLines(out, new File(inFile.getPath() + "_out"));     
    }

    /**
     * Every row creates its sample, so a sample whose rows all have zero counts still appears,
     * with no genes. Each row needs at least three fields with an integer third field, or this
     * throws. readFile turns a blank line into an empty array.
     */
    private static List<Sample> populateSamples(List<String[]> fileContents, Map<String, Gene> genes)
    {
        Map<String, Sample> sampleCollectionHolder = new HashMap<>();

        String sampleName = null;
        String geneName = null;
        int n = fileContents.size();
        for (int i = 0; i < n; ++i) {
            sampleName = fileContents.get(i)[0];
            
            if (!sampleCollectionHolder.containsKey(sampleName)) {
                sampleCollectionHolder.put(sampleName, new Sample(sampleName));
            }
            
            if (Integer.parseInt(fileContents.get(i)[2]) > 0) {
                geneName = fileContents.get(i)[1];
                // These Gene objects are separate from the ranked ones held in the map.
                sampleCollectionHolder.get(sampleName).addGene(new Gene(geneName));
            }
        }
        
        List<Sample> samples = new ArrayList<>();
        
        // This order follows HashMap iteration and is replaced by the sort in entry.
        for (String s : sampleCollectionHolder.keySet()) {
            samples.add(sampleCollectionHolder.get(s));
        }
        
        return samples;
    }

    /**
     * Counts positive rows per gene: a gene found on three such rows is created once and
     * incremented twice.
     */
    private static Map<String, Gene> processFileForGenes(List<String[]> fileContents)
    {
        Map<String, Gene> genes = new HashMap<>();
        
        String geneName = null;
        
        int n = fileContents.size();
        
        for (int i = 0; i < n; ++i) {
            if (Integer.parseInt(fileContents.get(i)[2]) > 0) {
                geneName = fileContents.get(i)[1];
                
                if (!genes.containsKey(geneName)) {
                    genes.put(geneName, new Gene(geneName));
                }
                else {
                    genes.get(geneName).incrementRank();
                }
            }
        }
        
        return genes;
    }

    /**
     * StringUtils.split breaks on any whitespace, so tabs and spaces both work. A blank line
     * becomes an empty array. A read error is thrown as an UncheckedIOException.
     */
    private static List<String[]> readFile(File file)
    {
        List<String[]> fileContents = new ArrayList<>();
        
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = null;
            
            while ((line=reader.readLine())!= null) {
                fileContents.add(StringUtils.split(line));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        
        return fileContents;
        
    }

}
