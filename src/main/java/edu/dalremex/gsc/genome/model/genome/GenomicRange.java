/*
 * Holds a mutable chromosome range plus an ordered list of extra columns and renders it back as
 * BED text, either with the name only or with every column. Ordering and equality differ:
 * compareTo looks only at chromosome, start and end, while equals and hashCode also take in the
 * features, so two ranges can compare as 0 yet be unequal.
 */
package edu.dalremex.gsc.genome.model.genome;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A range on one chromosome with the extra BED columns kept as features, in the order added. The
 * first feature is the range's name. Natural order is chromosome, then start, then end; equality
 * also takes in the features.
 */
public abstract class GenomicRange implements GenomicRangeInterface, Comparable<GenomicRange>
{
    /**
     * Chromosome, start and end are boxed and never checked for null; compareTo, equals and
     * overlaps call methods on them or unbox them, so a null there throws NullPointerException.
     */
    private String chromosome;
    private Integer start;
    private Integer end;
    /**
     * getFeatures returns this same list, so callers can change it directly; since hashCode covers
     * it, changing the features of a range held in a hash set changes its hash.
     */
    private List<Object> features = new ArrayList<>();

    public GenomicRange(String chromosome, Integer start, Integer end) {
        this.chromosome = chromosome;
        this.start = start;
        this.end = end;
    }

    @Override
    public String getChromosome() {
        return chromosome;
    }

    @Override
    public void setChromosome(String chromosome) {
        this.chromosome = chromosome;
    }

    @Override
    public Integer getStart() {
        return start;
    }

    @Override
    public void setStart(Integer start) {
        this.start = start;
    }

    @Override
    public Integer getEnd() {
        return end;
    }

    @Override
    public void setEnd(Integer end) {
        this.end = end;
    }

    @Override
    public List<Object> getFeatures() {
        return features;
    }

    public void addFeature(Object feature) {
        this.features.add(feature);
    }

    /**
     * The first feature, which is BED's name column, or null when there is none.
     */
    public String getName() {
        // String.valueOf turns a non-string feature into text; a null first feature yields the
        // four-letter string null, not a null result.
        return features.isEmpty() ? null : String.valueOf(features.get(0));
    }

    /**
     * Chromosome, start, end and, where there is one, the name, tab-separated.
     */
    @Override
    public String toBed() {
        String bed = chromosome + "\t" + start + "\t" + end;
        return getName() == null ? bed : bed + "\t" + getName();
    }

    /**
     * Chromosome, start, end, then every feature, tab-separated.
     */
    @Override
    public String toBedExtended() {
        StringBuilder bed = new StringBuilder(chromosome + "\t" + start + "\t" + end);
        for (Object feature : features) {
            bed.append("\t").append(feature);
        }
        return bed.toString();
    }

    /**
     * Same chromosome, and each range starts no later than the other ends.
     */
    public boolean overlaps(GenomicRange other) {
        // Both ends count: chr1 100-200 and chr1 200-300 overlap because 200 <= 200.
        return chromosome.equals(other.getChromosome())
                && start <= other.getEnd() && other.getStart() <= end;
    }

    @Override
    public int compareTo(GenomicRange other) {
        // Chromosomes compare as plain strings, so chr10 sorts before chr2.
        int result = chromosome.compareTo(other.getChromosome());
        if (result == 0) {
            result = start.compareTo(other.getStart());
        }
        if (result == 0) {
            result = end.compareTo(other.getEnd());
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GenomicRange)) {
            return false;
        }
        GenomicRange other = (GenomicRange) o;
        return chromosome.equals(other.chromosome) && start.equals(other.start)
                && end.equals(other.end) && features.equals(other.features);
    }

    @Override
    public int hashCode() {
        return Objects.hash(chromosome, start, end, features);
    }
}
