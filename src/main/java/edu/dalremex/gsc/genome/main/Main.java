/*
 * Dispatches the command line to one of three tools. The first argument, matched without regard to
 * case, picks the tool, and the remaining arguments are passed to that tool's entry method. An
 * unknown name prints the tool list and exits.
 */
package edu.dalremex.gsc.genome.main;

import org.apache.commons.cli.ParseException;

/**
 * A main repository for the various functions  
 *
 */
public class Main
{
    public static void main(String[] args) throws ParseException
    {
        // printHelp ends the process with System.exit, so args[0] below is only read when at least
        // one argument exists.
        if (args.length == 0) {
            printHelp();
        }
        String desired = args[0];
        String[] stripDesired = stripFirstArg(args);
        
        if (desired.equalsIgnoreCase("OrderSamplesByGeneRank")) {
            OrderSamplesByGeneRank.entry(stripDesired);
        }
        else if (desired.equalsIgnoreCase("OverlapWithFeatures")) {
            OverlapWithFeatures.entry(stripDesired);
        }
        else if (desired.equalsIgnoreCase("OncoprintFeatureOverlapper")) {
            OncoprintFeatureOverlapper.entry(stripDesired);
        }
        else {
            printHelp();
        }
    }
    
    private static void printHelp() {
        System.out.println("Available:");
        System.out.println("OrderSamplesByGeneRank\t - Provides an ordereing of samples by affected genes");
        System.out.println("OverlapWithFeatures\t - Overlap a BED file with features with an annotated BED file");
        System.out.println("OncoprintFeatureOverlapper\t - A special case for the oncoprint process");
        System.exit(0);
    }
    
    /**
     * Copies args[1..] in order, so a single argument yields an empty array.
     */
    private static String[] stripFirstArg(String[] args) {
        String[] result = new String[args.length - 1];
        
        for (int i = 1; i < args.length; i++) {
            result[i - 1] = args[i];
        }
        
        return result;
    }
}
