/*
 * A concrete range built from just a chromosome, start and end.
 */
package edu.dalremex.gsc.genome.model.genome;

public class GenomicRangeGeneric extends GenomicRange
{
    public GenomicRangeGeneric(String chromosome, Integer start, Integer end) {
        super(chromosome, start, end);
    }
}
