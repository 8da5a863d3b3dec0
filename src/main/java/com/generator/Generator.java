/*
 * Writes a random instance file in the five-field row format that `Algorithm` reads, named
 * "in_doe_<n>.txt" under the given directory. Processing times on the first and third machines are
 * drawn from 1..9. Middle-machine times are redrawn until they are at least the smallest first or
 * third time drawn. Each due date is the task's total processing time plus a random offset.
 */
package com.generator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

public class Generator {
    Random random = new Random();

    public void generate(int n, File directory) throws IOException {
        int[] p1 = new int[n];
        int[] p2 = new int[n];
        int[] p3 = new int[n];
        int[] p = new int[n];
        int[] w = new int[n];
        int[] d = new int[n];

        String fileName = directory.toPath() + "/in_doe_" + n + ".txt";
        BufferedWriter writer = new BufferedWriter(new FileWriter(fileName));
        writer.write(n + "\n");

        int sumP1 = 0;
        int sumP2 = 0;
        int sumP3 = 0;
        // Starts at 10, above any drawn value, so the first draw always replaces it.
        int min = 10;

        for (int i = 0; i < n; i++) {
            p1[i] = random.nextInt(9) + 1;
            p[i] = p1[i];
            sumP1 += p1[i];
            if (min > p1[i]) {
                min = p1[i];
            }
        }

        for (int i = 0; i < n; i++) {
            p3[i] = random.nextInt(9) + 1;
            p[i] += p3[i];
            sumP3 += p3[i];
            if (min > p3[i]) {
                min = p3[i];
            }
        }

        for (int i = 0; i < n; i++) {
            p2[i] = random.nextInt(9) + 1;
            // Redrawing keeps every p2 at or above the smallest p1 or p3 value across all tasks.
            while (min > p2[i]) {
                p2[i] = random.nextInt(9) + 1;
            }
            p[i] += p2[i];
            sumP2 += p2[i];
        }

        for (int i = 0; i < n; i++) {
            w[i] = random.nextInt(9) + 1;
            // The offset is drawn from 0 up to sumP1 - 1, so a task's due date is never below its
            // own total processing time.
            d[i] = p[i] + random.nextInt(sumP1);
            writer.write(p1[i] + " " + p2[i] + " " + p3[i] + " " + d[i] + " " + w[i] + " ");
            writer.write("\n");
        }

        writer.close();
    }
}
