/*
 * Generates 30 tasks into a temporary directory and checks the file against the draw rules: a
 * count line, then five numbers per task. A first pass parses every line and gathers the totals
 * the bounds need, and a second pass checks each task against them.
 */
package com.generator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GeneratorTest {
    @TempDir
    Path directory;

    @Test
    void generateWritesNTasksWithinTheDrawRules() throws Exception {
        int n = 30;
        new Generator().generate(n, directory.toFile());

        List<String> lines = Files.readAllLines(directory.resolve("in_doe_30.txt"));
        assertEquals(n + 1, lines.size());
        assertEquals("30", lines.get(0));

        int[][] tasks = new int[n][];
        int sumP1 = 0;
        // Starts above every allowed value from 1 to 9, so the first task always lowers it. It
        // ends as the smallest first or third field over all tasks.
        int min = 10;
        for (int i = 0; i < n; i++) {
            tasks[i] = Arrays.stream(lines.get(i + 1).trim().split(" ")).mapToInt(Integer::parseInt).toArray();
            assertEquals(5, tasks[i].length);
            sumP1 += tasks[i][0];
            min = Math.min(min, Math.min(tasks[i][0], tasks[i][2]));
        }
        for (int[] task : tasks) {
            // Index 3 is skipped here because it has its own range, checked below.
            for (int k : new int[]{0, 1, 2, 4}) {
                assertTrue(task[k] >= 1 && task[k] <= 9, Arrays.toString(task));
            }
            assertTrue(task[1] >= min, Arrays.toString(task));
            int p = task[0] + task[1] + task[2];
            // The fourth field lies in [p, p + sumP1). For example, with p = 12 and sumP1 = 150 it
            // must be between 12 and 161.
            assertTrue(task[3] >= p && task[3] < p + sumP1, Arrays.toString(task));
        }
    }
}
