/*
 * Builds collections from hand-made ranges, where a null name adds no feature, and checks interval
 * lookup among repeated coordinates and nearest-range lookup on one chromosome.
 */
package edu.dalremex.gsc.genome.model.genome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class GenomicRangeCollectionTest
{
    private static GenomicRange range(String chromosome, int start, int end, String name) {
        GenomicRange range = new GenomicRangeGeneric(chromosome, start, end);
        if (name != null) {
            range.addFeature(name);
        }
        return range;
    }

    private static GenomicRangeCollection collection(GenomicRange... ranges) {
        GenomicRangeCollection collection = new GenomicRangeCollection();
        collection.addAll(new ArrayList<>(List.of(ranges)));
        return collection;
    }

    private static GenomicRangeCollection features() {
        return collection(range("chr1", 100, 200, "TP53"), range("chr1", 150, 300, "KRAS"),
                range("chr1", 400, 500, "EGFR"), range("chr2", 50, 80, "MYC"));
    }

    private static Set<String> names(Set<GenomicRange> ranges) {
        Set<String> names = new HashSet<>();
        for (GenomicRange range : ranges) {
            names.add(range.getName());
        }
        return names;
    }

    @Test
    void overlapsTakeEveryRangeSharingTheQuerysStartOrEnd() {
        // Starts before the query end, ends at or after the query start, whichever of the repeats
        // binarySearch hits.
        GenomicRangeCollection collection = collection(range("chr1", 0, 50, "geneA"), range("chr1", 10, 50, "geneB"),
                range("chr1", 20, 50, "geneC"), range("chr1", 60, 70, "geneD"), range("chr1", 60, 80, "geneE"),
                range("chr1", 60, 90, "geneF"));

        // Query 50-55: geneA to geneC end at 50, the query start, so they count; geneD to geneF
        // start at 60, after 55.
        assertEquals(Set.of("geneA", "geneB", "geneC"),
                names(collection.getOverlappingRegions(range("chr1", 50, 55, null))));
        // For 55-60 nothing qualifies: the 50 ends fall before 55 and the 60 starts are not before
        // the query end, although GenomicRange.overlaps would accept start 60 against end 60.
        assertTrue(collection.getOverlappingRegions(range("chr1", 55, 60, null)).isEmpty());
    }

    @Test
    void closestRegionIsTheNearerNeighbourOnTheTargetsChromosome() {
        GenomicRangeCollection collection = features();

        // 350-360 lies 50 past KRAS's end at 300 and 40 before EGFR's start at 400, so EGFR is
        // nearer.
        assertEquals("EGFR", collection.getClosestRegionToTarget(range("chr1", 350, 360, null)).getName());
        // TP53 matches the target exactly and wins over KRAS, which also overlaps it.
        assertEquals("TP53", collection.getClosestRegionToTarget(range("chr1", 100, 200, null)).getName());
        assertEquals("MYC", collection.getClosestRegionToTarget(range("chr2", 50, 80, null)).getName());
        // No range on chr3 gives null.
        assertNull(collection.getClosestRegionToTarget(range("chr3", 1, 2, null)));
    }
}
