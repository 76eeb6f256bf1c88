/*
 * Indexes genomic ranges for overlap and nearest-neighbour queries. For each chromosome it keeps
 * the ranges sorted by start with their start values, and the ranges sorted by end with their end
 * values. A TreeSet holds every range in natural order and serves getClosestRegionToTarget. addAll
 * re-sorts all lists, and the binary searches in getOverlappingRegions depend on that order.
 */
package edu.dalremex.gsc.genome.model.genome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class GenomicRangeCollection
{
    /**
     * After sortCollection, position i of starts holds the start of the range at position i here,
     * and the overlap search relies on that.
     */
    private Map<String, List<GenomicRange>> sortedByStart = new HashMap<>();
    private Map<String, List<Integer>> starts = new HashMap<>();
    
    private Map<String, List<GenomicRange>> sortedByEnd = new HashMap<>();
    private Map<String, List<Integer>> ends = new HashMap<>();
    
    private TreeSet<GenomicRange> rangeSet = new TreeSet<>();
    private int size = 0;
    
    /**
     * Creates all four lists together when a chromosome is first seen and appends without sorting,
     * so sortCollection must run before any query.
     */
    private void add(GenomicRange range) {
        if (!this.sortedByStart.containsKey(range.getChromosome())) {
            this.sortedByStart.put(range.getChromosome(), new ArrayList<GenomicRange>());
            this.starts.put(range.getChromosome(), new ArrayList<Integer>());
            this.sortedByEnd.put(range.getChromosome(), new ArrayList<GenomicRange>());
            this.ends.put(range.getChromosome(), new ArrayList<Integer>());
        }
        
        this.sortedByStart.get(range.getChromosome()).add(range);
        this.starts.get(range.getChromosome()).add(range.getStart());
        this.sortedByEnd.get(range.getChromosome()).add(range);
        this.ends.get(range.getChromosome()).add(range.getEnd());
        
        this.rangeSet.add(range);
        
        this.size++;
    }

    
    //if the neighbours are on different chromosomes, the one on the target's chromosome is taken;
    //otherwise the closer one
    public GenomicRange getClosestRegionToTarget(GenomicRange target) {
        if (!this.sortedByStart.keySet().contains(target.getChromosome())) {
            return null;
        }
        
        // floor and ceiling use natural order across all chromosomes. A range equal to the target
        // is kept, and a neighbour may lie on another chromosome.
        GenomicRange lower = this.rangeSet.floor(target);
        GenomicRange higher = this.rangeSet.ceiling(target);
        
        // lower is null when no range orders at or below the target, and then the higher
        // neighbour, possibly null, is returned.
        if (lower == null) {
            return higher;
        }
        if (higher == null) {
            return lower;
        }
        
        if (!lower.getChromosome().equals(higher.getChromosome())) {
            if (target.getChromosome().equals(lower.getChromosome())) {
                return lower;
            }
            else {
                return higher;
            }
        }
        
        if (!higher.getChromosome().equals(lower.getChromosome())) {
            return lower;
        }
       
        int distanceToLower = getDistanceBetweenTwoRegions(lower, target);
        int distanceToHigher = getDistanceBetweenTwoRegions(higher, target);
        
        //means they are on different chromosomes
        if (distanceToLower == -1) {
            return lower;
        }
        if (distanceToHigher == -1) {
            return higher;
        }
        
        // Ties go to higher. Example: lower ending at 200, higher starting at 500 and a target
        // spanning 300 to 350 give gaps 100 and 150, so lower wins.
        if (distanceToLower < distanceToHigher) {
            return lower;
        }
        return higher;
    }
    
    public boolean overlapsAny(GenomicRange target) {
        Set<GenomicRange> overlaps = getOverlappingRegions(target);
        
        if (overlaps.size() > 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Keeps ranges on the target's chromosome whose start is below the target's end and whose end
     * is at least its start. For a target from 100 to 200, a range from 200 to 300 is left out and
     * a range from 50 to 100 is kept.
     */
    public Set<GenomicRange> getOverlappingRegions(GenomicRange target) {
        
        //binary search the sorted starts and ends, then intersect the candidates from both sides
        List<GenomicRange> filteredCollection = this.sortedByStart.get(target.getChromosome());
        Set<GenomicRange> overlap = new HashSet<>();

        // An unseen chromosome gives an empty set. filteredCollection is null in that case but is
        // never read.
        if (!this.sortedByStart.containsKey(target.getChromosome())) { 
            return overlap;
        }
        
        List<Integer> filteredStarts = this.starts.get(target.getChromosome());
        List<Integer> filteredEnds = this.ends.get(target.getChromosome());
        
        //ranges starting before the query end
        int queryEnd = target.getEnd();    
        int first = Collections.binarySearch(filteredStarts, queryEnd);

        // A found value is used as an exclusive bound, moved to the first of its repeats.
        if (first < 0) { //not found: use the insertion point
            // The insertion point counts the starts below queryEnd: starts 10, 50, 90 with
            // queryEnd 60 give -3, so first is 2.
            first = -first - 1;
        }
        // With repeats the search may land on any copy. For starts 10, 60, 60 and queryEnd 60,
        // stepping back leaves first at 1.
        while (first > 0 && filteredStarts.get(first - 1) == queryEnd) {
            first--;
        }
        
        for (int i = 0; i < first; ++i) {
            overlap.add(filteredCollection.get(i));
        }
        
        //ranges ending after the query start
        int queryStart = target.getStart();
        
        int last = Collections.binarySearch(filteredEnds, queryStart);

        if (last < 0) { //not found: use the insertion point
            last = -last - 1;
        }
        // Steps back to the first end equal to queryStart so that such ranges are kept.
        while (last > 0 && filteredEnds.get(last - 1) == queryStart) {
            last--;
        }
        
        Set<GenomicRange> overlapLast = new HashSet<>();
        
        filteredCollection = this.sortedByEnd.get(target.getChromosome());
        
        int n = filteredCollection.size();
        for (int i = last; i < n; ++i) {
            overlapLast.add(filteredCollection.get(i));
        }
        
        // Keeps only the ranges that passed both the start test and the end test.
        overlap.retainAll(overlapLast);

        return overlap;
    }
    
    /**
     * Returns -1 across chromosomes and 0 when the ranges overlap. Otherwise the gap is measured
     * from whichever range orders first.
     */
    private int getDistanceBetweenTwoRegions(GenomicRange r1, GenomicRange r2) {
        if (!r1.getChromosome().equals(r2.getChromosome())) {
            return -1;
        }
        int order = r1.compareTo(r2);
        if (r1.overlaps(r2)) {
            return 0;
        }
        if (order < 0) { //means smaller than, work out distance
            return r2.getStart() - r1.getEnd();
        }
        return  r1.getStart() - r2.getEnd();
    }
    
    /**
     * Sorts the caller's list in place, then re-sorts every chromosome, ranges from earlier calls
     * included.
     */
    public void addAll(List<GenomicRange> ranges) {
        Collections.sort(ranges);
        
        for (GenomicRange range : ranges) {
            this.add(range);
        }
        
        sortCollection();
    }
    
    private void sortCollection() {
        Set<String> chromosomes = this.sortedByStart.keySet();

        for (String chromosome : chromosomes) {
            Collections.sort(this.sortedByStart.get(chromosome), new GenomicRangeComparatorStart());
            Collections.sort(this.starts.get(chromosome));
            Collections.sort(this.sortedByEnd.get(chromosome), new GenomicRangeComparatorEnd());
            Collections.sort(this.ends.get(chromosome));
        }
    }
    
    /**
     * Counts every added range, so it can exceed the TreeSet's size when ranges compare equal.
     */
    public int getSize() {
        return size;
    }

    public TreeSet<GenomicRange> getRangeSet()
    {
        return rangeSet;
    }

    public Map<String, List<GenomicRange>> getSortedByStart()
    {
        return sortedByStart;
    }
    
    public Map<String, List<GenomicRange>> getSortedByEnd()
    {
        return sortedByEnd;
    }    
}
