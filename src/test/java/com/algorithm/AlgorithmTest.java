/*
 * Runs the scheduler end to end on small inputs written into a temporary directory, then checks
 * the two lines it writes: the rounded cost and the task order, which ends with a space.
 */
package com.algorithm;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class AlgorithmTest {
    @TempDir
    Path directory;

    private List<String> run(String input) throws Exception {
        // The input name in_doe_3.txt makes run write out_doe_3.txt into the given directory,
        // which is read back below.
        Path file = Files.writeString(directory.resolve("in_doe_3.txt"), input);
        new Algorithm().run(file.toFile(), directory.toFile());
        return Files.readAllLines(directory.resolve("out_doe_3.txt"));
    }

    /**
     * By due date: task 2 (d 3), 3 (d 7), 1 (d 9). Task 3 goes after 2 (4.6 against 5.8), then task
     * 1 is best between them: 2 ends at 8, 1 waits for machine 3 and ends at 9, 3 ends at 12, so the
     * cost is (3 * 5 + 2 * 5) / 6 = 4.1666.
     */
    @Test
    void runWritesCostAndOrder() throws Exception {
        assertEquals(List.of("4.17", "2 1 3 "), run("3\n1 3 1 9 1 \n1 2 3 4\n3 1 4 3 3 \n3 3 2 7 2 \n"));
    }

    /**
     * Equal due dates put task 2, the heavier, first; no task is late anywhere, and equal costs keep
     * the earliest position, so task 1 is inserted before it.
     */
    @Test
    void equalDueDatesAndEqualCostsBreakTiesAsDocumented() throws Exception {
        // Here the cost line is 0.0 and task 1 precedes task 2.
        assertEquals(List.of("0.0", "1 2 "), run("2\n1 1 1 20 1 \n1 1 1 20 2 \n"));
    }
}
