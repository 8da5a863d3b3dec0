/*
 * Drives Main through both commands on one temporary directory, generating 12 tasks and then
 * scheduling them. It checks that the output lists each task number from 1 to 12 exactly once.
 */
package com.rendalin;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class MainTest {
    @TempDir
    Path directory;

    @Test
    void generateThenRunSchedulesEveryTaskOnce() throws Exception {
        Main.main(new String[]{"generate", "12", directory.toString()});
        Main.main(new String[]{"run", directory.resolve("in_doe_12.txt").toString(), directory.toString()});

        List<String> lines = Files.readAllLines(directory.resolve("out_doe_12.txt"));
        assertEquals(2, lines.size());
        // Only checks that the cost line parses as a number. A NumberFormatException fails the
        // test.
        Double.parseDouble(lines.get(0));
        // split drops the trailing empty string left by the final space, so every element parses.
        int[] order = Arrays.stream(lines.get(1).split(" ")).mapToInt(Integer::parseInt).sorted().toArray();
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, order);
    }
}
