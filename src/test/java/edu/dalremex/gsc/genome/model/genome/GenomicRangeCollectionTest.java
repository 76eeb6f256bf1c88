package edu.dalremex.gsc.genome.model.genome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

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

    private static GenomicRangeCollection features() {
        List<GenomicRange> ranges = new ArrayList<>(List.of(range("chr1", 100, 200, "TP53"),
                range("chr1", 150, 300, "KRAS"), range("chr1", 400, 500, "EGFR"), range("chr2", 50, 80, "MYC")));
        GenomicRangeCollection collection = new GenomicRangeCollection();
        collection.addAll(ranges);
        return collection;
    }

    @Test
    void closestRegionIsTheNearerNeighbourOnTheTargetsChromosome() {
        GenomicRangeCollection collection = features();

        assertEquals("EGFR", collection.getClosestRegionToTarget(range("chr1", 350, 360, null)).getName());
        assertNull(collection.getClosestRegionToTarget(range("chr3", 1, 2, null)));
    }
}
