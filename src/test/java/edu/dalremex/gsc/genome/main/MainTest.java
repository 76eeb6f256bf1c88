/*
 * Runs each tool through Main.main, named by the first argument, on files in a fresh temporary
 * directory, checking captured standard output for the overlap tool and written files for the
 * others.
 */
package edu.dalremex.gsc.genome.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each tool run through Main, as the command line starts it, on small files.
 */
class MainTest
{
    @TempDir
    Path dir;

    private File features;

    @BeforeEach
    void writeFeatures() throws IOException {
        features = write("features.bed", "chr1 100 200 TP53", "chr1 150 300 KRAS", "chr1 400 500 EGFR",
                "chr2 50 80 MYC");
    }

    private File write(String name, String... lines) throws IOException {
        return Files.write(dir.resolve(name), Arrays.asList(lines)).toFile();
    }

    private List<String> overlapWithFeatures(String... extra) throws Exception {
        // Regions are given out of order, with chr2 first, and the expected rows come back sorted
        // by chromosome and then start.
        File regions = write("regions.bed", "chr2 60 70 1", "chr1 180 190 4", "chr1 320 350 2", "chr1 450 460 3");
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush sends every println into the buffer; the finally block puts the real stdout
        // back even when Main throws.
        System.setOut(new PrintStream(out, true));
        try {
            String[] args = {"overlapwithfeatures", "-f", features.getPath(), "-r", regions.getPath()};
            String[] all = Arrays.copyOf(args, args.length + extra.length);
            System.arraycopy(extra, 0, all, args.length, extra.length);
            Main.main(all);
        } finally {
            System.setOut(stdout);
        }
        // \R matches either line ending, and split drops the trailing empty string after the last
        // newline.
        return Arrays.asList(out.toString().split("\\R"));
    }

    private static Set<String> names(String row) {
        String[] columns = row.split("\t");
        // The fifth column is a comma list whose order is not asserted, so it is compared as a
        // set.
        return new HashSet<>(Arrays.asList(columns[4].split(",")));
    }

    @Test
    void overlapWithFeaturesListsTheFeaturesOfEveryRegion() throws Exception {
        List<String> rows = overlapWithFeatures();

        assertEquals(5, rows.size());
        assertEquals("Chromosome\tStart\tEnd\tNumber of Affected Samples\tOverlapping Genes", rows.get(0));
        assertEquals("chr1\t180\t190\t4", rows.get(1).substring(0, rows.get(1).lastIndexOf('\t')));
        assertEquals(Set.of("KRAS", "TP53"), names(rows.get(1)));
        // 320-350 falls between KRAS, ending at 300, and EGFR, starting at 400, so the row has no
        // gene column at all.
        assertEquals("chr1\t320\t350\t2", rows.get(2));
        assertEquals("chr1\t450\t460\t3\tEGFR,", rows.get(3));
        assertEquals("chr2\t60\t70\t1\tMYC,", rows.get(4));
    }

    @Test
    void overlapWithFeaturesSuppressesRegionsWithoutOverlap() throws Exception {
        List<String> rows = overlapWithFeatures("-s");

        // With -s the header and three regions remain; the 320-350 row is gone.
        assertEquals(4, rows.size());
        assertEquals("chr1\t450\t460\t3\tEGFR,", rows.get(2));
        assertEquals("chr2\t60\t70\t1\tMYC,", rows.get(3));
    }

    @Test
    void oncoprintFeatureOverlapperWritesALinePerFeatureAndRegion() throws Exception {
        // S1 and S2 at 120-130 touch TP53 but not KRAS, which starts at 150; S3 overlaps nothing;
        // S4 meets MYC on 50-60.
        File aberrations = write("aberrations.bed", "chr1 120 130 S1 amp", "chr1 120 130 S2 amp",
                "chr1 600 700 S3 del", "chr2 10 60 S4 del");
        File out = dir.resolve("out.tsv").toFile();

        Main.main(new String[] {"OncoprintFeatureOverlapper", "-f", features.getPath(), "-r", aberrations.getPath(),
                "-o", out.getPath()});

        assertEquals(Set.of("chr1\t100\t200\tTP53\tchr1\t120\t130\tS1\tamp",
                "chr1\t100\t200\tTP53\tchr1\t120\t130\tS2\tamp",
                "chr2\t50\t80\tMYC\tchr2\t10\t60\tS4\tdel"),
                new HashSet<>(Files.readAllLines(out.toPath())));
        // The size check catches duplicate lines that the set comparison above would hide.
        assertEquals(3, Files.readAllLines(out.toPath()).size());
    }

    @Test
    void orderSamplesByGeneRankPutsSamplesWithTopRankedGenesLastAndBreaksRankTiesByName() throws Exception {
        // KRAS and TP53 both rank 2, so KRAS, first by name, decides before TP53.
        File counts = write("counts.txt", "S1 TP53 1", "S1 KRAS 0", "S2 KRAS 2", "S2 TP53 1", "S3 EGFR 1",
                "S4 TP53 0", "S5 KRAS 1");

        // Counting only nonzero rows, TP53 (S1, S2) and KRAS (S2, S5) reach two and EGFR one; S4
        // has none and comes first. Output goes to the input path plus _out.
        Main.main(new String[] {"OrderSamplesByGeneRank", counts.getPath()});

        assertEquals(List.of("S4", "S3", "S1", "S5", "S2"),
                Files.readAllLines(dir.resolve("counts.txt_out")));
    }
}
