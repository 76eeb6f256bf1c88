/*
 * Reads small BED files from a temporary directory and checks parsing, both text forms of a range,
 * sorted writing and how I/O errors surface.
 */
package edu.dalremex.gsc.genome.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import edu.dalremex.gsc.genome.model.genome.GenomicRange;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenomicRangeFileUtilsTest
{
    @TempDir
    Path dir;

    @Test
    void bedColumnsAfterTheThirdBecomeFeaturesAndTheFourthIsTheName() throws Exception {
        // The second line mixes a tab with spaces and both split columns; it is written last yet
        // read first, so ranges come back sorted.
        File bed = Files.write(dir.resolve("in.bed"), List.of("chr2 5 9", "chr1\t1 3 S1 amp")).toFile();

        List<GenomicRange> ranges = GenomicRangeFileUtils.readFromBedFile(bed);

        GenomicRange named = ranges.get(0);
        assertEquals(List.of("S1", "amp"), named.getFeatures());
        assertEquals("S1", named.getName());
        assertEquals("chr1\t1\t3\tS1", named.toBed());
        assertEquals("chr1\t1\t3\tS1\tamp", named.toBedExtended());

        GenomicRange plain = ranges.get(1);
        assertNull(plain.getName());
        // With no fourth column there is no name and both forms give three columns.
        assertEquals("chr2\t5\t9", plain.toBed());
        assertEquals("chr2\t5\t9", plain.toBedExtended());

        // A missing file surfaces as UncheckedIOException, not a checked exception.
        assertThrows(UncheckedIOException.class,
                () -> GenomicRangeFileUtils.readFromBedFile(dir.resolve("missing.bed").toFile()));
    }

    @Test
    void writeRecordCollectionToFileWritesBedLinesWithoutATrailingNewline() throws Exception {
        File bed = Files.write(dir.resolve("in.bed"), List.of("chr1 7 9", "chr1 1 3 TP53 x")).toFile();
        File out = dir.resolve("out.bed").toFile();

        List<GenomicRange> ranges = GenomicRangeFileUtils.readFromBedFile(bed);
        GenomicRangeFileUtils.writeRecordCollectionToFile(ranges, out);

        // Lines are sorted, toBed drops the extra x, and the last line has no newline.
        assertEquals("chr1\t1\t3\tTP53\nchr1\t7\t9", Files.readString(out.toPath()));

        // Writing to a directory path fails and is rethrown unchecked.
        assertThrows(UncheckedIOException.class,
                () -> GenomicRangeFileUtils.writeRecordCollectionToFile(ranges, dir.toFile()));
    }
}
