/*
 * Orders ranges by end coordinate alone, ignoring chromosome and start.
 */
package edu.dalremex.gsc.genome.model.genome;

import java.util.Comparator;

public class GenomicRangeComparatorEnd implements Comparator<GenomicRange>
{
    @Override
    public int compare(GenomicRange a, GenomicRange b)
    {
        return a.getEnd().compareTo(b.getEnd());
    }
}
