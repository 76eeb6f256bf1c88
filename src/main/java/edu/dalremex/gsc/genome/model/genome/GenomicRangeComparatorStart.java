/*
 * Orders ranges by start coordinate alone, ignoring chromosome and end.
 */
package edu.dalremex.gsc.genome.model.genome;

import java.util.Comparator;

public class GenomicRangeComparatorStart implements Comparator<GenomicRange>
{
    @Override
    public int compare(GenomicRange a, GenomicRange b)
    {
        return a.getStart().compareTo(b.getStart());
    }
}
