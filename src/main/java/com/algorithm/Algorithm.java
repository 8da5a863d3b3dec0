/*
 * Reads a three-machine flow-shop instance, builds a task order and writes that order with its
 * cost to a file. `run` chains the steps: parse, order, score, derive the output name, save.
 * `runAlgorithm2` sorts by due date and then inserts each task at the cheapest position near the
 * end of the growing schedule. `runAlgorithm` instead makes repeated passes of adjacent swaps.
 * Both score orders with `calculateCost`, which also writes each scored task's `timeEnd` as a side
 * effect.
 */
package com.algorithm;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

public class Algorithm {
    /**
     * Sets the length of the per-machine completion-time array in `calculateCost`; its body reads
     * exactly three machines.
     */
    private final int machinesNumber = 3;

    public void run(File input, File outputDirectory) throws IOException, ExecutionException, InterruptedException {
        ArrayList<Task> tasks = getData(input);
        ArrayList<Task> result = runAlgorithm2(tasks);
        // A range equal to the list size scores every task, so the saved cost is for the whole
        // order; this pass also leaves final `timeEnd` values on the tasks.
        double punishment = calculateCost(result, result.size(), 0, result.size());
        String outputFileName = getOutputFileName(input);
        saveToFile(result, punishment, outputDirectory, outputFileName);
    }

    private ArrayList<Task> getData(File input) throws FileNotFoundException {
        ArrayList<Task> tasks = new ArrayList<>();

        Scanner myReader = new Scanner(input);
        // The declared count is parsed but not used, so the number of tasks comes from the valid
        // rows that follow.
        int n = Integer.parseInt(myReader.nextLine());

        int i = 1;
        while (myReader.hasNextLine()) {
            String[] data = myReader.nextLine().split(" ");
            // Only rows that split into exactly five space-separated fields become tasks; other
            // lines are skipped. Trailing empty fields are dropped by `split`, so a row ending in
            // a space still counts.
            if (data.length == 5) {
                int p1 = Integer.parseInt(data[0]);
                int p2 = Integer.parseInt(data[1]);
                int p3 = Integer.parseInt(data[2]);
                int d = Integer.parseInt(data[3]);
                int w = Integer.parseInt(data[4]);
                tasks.add(new Task(i, p1, p2, p3, d, w));
                // Indexes start at 1 and advance only for accepted rows, so they number tasks in
                // file order.
                i++;
            }
        }
        myReader.close();

        return tasks;
    }

    private ArrayList<Task> runAlgorithm2(ArrayList<Task> tasks) throws InterruptedException, ExecutionException {
        // Sorting uses `Task.compareTo`: earliest due date first, and the heavier weight first on
        // a tie.
        ArrayList<Task> remainingTasks = tasks
                .parallelStream()
                .sorted()
                .collect(Collectors.toCollection(ArrayList::new));

        int n = tasks.size();

        ArrayList<Task> result = new ArrayList<>();

        // The earliest-due task seeds the schedule; an empty task list makes `get(0)` throw here.
        result.add(remainingTasks.get(0));
        remainingTasks.remove(0);

        // Each next task is inserted at the cheapest of the last windowSize = 10 * log2(n) positions
        double windowSize = 10 * Math.log(n) / Math.log(2);
        for (int i = 0; i < n - 1; i++) {
            // The strict `>` below keeps the earliest position when two positions cost the same.
            double minimumCost = Integer.MAX_VALUE;
            int bestIndex = -1;
            Task bestTask = new Task();

            int startIndex = Integer.max(0, result.size() + 1 - (int) windowSize);
            for (int j = startIndex; j <= result.size(); j++) {
                // Each trial inserts the task, scores the full partial schedule, then removes it
                // so `result` is unchanged before the next position.
                result.add(j, remainingTasks.get(i));
                double cost = calculateCost(result, result.size(), 0, result.size());
                if (minimumCost > cost) {
                    minimumCost = cost;
                    bestIndex = j;
                    bestTask = remainingTasks.get(i);
                }
                result.remove(j);
            }

            // The kept task is put back at the winning position, so the schedule grows by exactly
            // one each iteration.
            result.add(bestIndex, bestTask);
        }

        return result;
    }


    /**
     * Improves the sorted order by swapping neighbours when the swap lowers cost, with a
     * processing-time rule for ties.
     */
    private ArrayList<Task> runAlgorithm(ArrayList<Task> tasks) {
        ArrayList<Task> remainingTasks = tasks
                .parallelStream()
                .sorted()
                .collect(Collectors.toCollection(ArrayList::new));

        int n = tasks.size();
        int constN = n;

        // The `do` body runs at least once, then repeats while the decremented `n` exceeds 1, so
        // for n = 5 there are 4 passes. Each pass lowers the end bound given to `calculateCost` by
        // one.
        do {
            for (int i = 0; i < constN - 1; i++) {
                double windowSize = 30 * Math.log(constN) / Math.log(2);
                // Only up to `windowSize` tasks starting at position i are scored, so each
                // comparison looks at the local effect of a swap.
                double cost1 = calculateCost(remainingTasks, windowSize, i, n);
                Collections.swap(remainingTasks, i, i + 1);
                double cost2 = calculateCost(remainingTasks, windowSize, i, n);
                // The swap is undone after the trial so that the decision below starts from the
                // original order.
                Collections.swap(remainingTasks, i + 1, i);

                if (cost2 < cost1) {
                    Collections.swap(remainingTasks, i, i + 1);
                } else if (cost2 == cost1) {
                    Task currentTask = remainingTasks.get(i);
                    Task nextTask = remainingTasks.get(i + 1);

                    // Tie rules apply only when both tasks have a middle-machine time below both
                    // their first and last times.
                    if (currentTask.p1 > currentTask.p2 && currentTask.p2 < currentTask.p3 && nextTask.p1 > nextTask.p2 && nextTask.p2 < nextTask.p3) {
                        // When both tasks have p1 <= p3, the one with the smaller p1 + p2 goes
                        // first. `swap(i+1, i)` is the same exchange as `swap(i, i+1)`.
                        if ((currentTask.p1 + currentTask.p2) <= (currentTask.p2 + currentTask.p3) && (nextTask.p1 + nextTask.p2) <= (nextTask.p2 + nextTask.p3)) {
                            if ((currentTask.p1 + currentTask.p2) > (nextTask.p1 + nextTask.p2)) {
                                Collections.swap(remainingTasks, i + 1, i);
                                System.out.println("first if");
                            }
                        } else if ((currentTask.p1 + currentTask.p2) > (currentTask.p2 + currentTask.p3) && (nextTask.p1 + nextTask.p2) > (nextTask.p2 + nextTask.p3)) {
                            if ((currentTask.p2 + currentTask.p3) < (nextTask.p2 + nextTask.p3)) {
                                Collections.swap(remainingTasks, i + 1, i);
                                System.out.println("second if");
                            }
                        } else if ((currentTask.p1 + currentTask.p2) > (currentTask.p2 + currentTask.p3) && (nextTask.p1 + nextTask.p2) <= (nextTask.p2 + nextTask.p3)) {
                            Collections.swap(remainingTasks, i + 1, i);
                            System.out.println("third if");
                        }
                    }
                }
            }
        } while (--n > 1);

        return remainingTasks;
    }

    // Weighted average tardiness of the tasks in the given range on a three-machine flow shop
    private double calculateCost(ArrayList<Task> tasks, double range, int startIndex, int endIndex) {
        int[] times = new int[this.machinesNumber];
        double result = 0.0;
        double sumW = 0.0;

        // range caps how many tasks are scored from startIndex, and endIndex keeps the range inside
        // the list.
        int maxIndex = Math.min(endIndex, (int) range + startIndex);
        for (int i = startIndex; i < maxIndex; i++) {
            Task task = tasks.get(i);

            times[0] += task.p1;
            if (times[1] < times[0]) {
                times[1] = times[0];
            }
            times[1] += task.p2;
            if (times[2] < times[1]) {
                times[2] = times[1];
            }
            times[2] += task.p3;

            // Writing `timeEnd` changes the shared Task objects, so the last call to score a task
            // sets the value it keeps.
            task.timeEnd = times[2];
            // Only lateness counts: a task that ends at 10 with due date 7 and weight 2 adds 6,
            // while an early task adds 0.
            result += task.w * Integer.max(0, times[2] - task.d);
            sumW += task.w;
        }

        // Dividing by the total weight makes the result a weight-averaged tardiness for the scored
        // tasks.
        result /= sumW;

        return result;
    }

    private String getOutputFileName(File input) {
        String inputFileName = input.getName();
        // Only the first "in" is replaced, so "in_doe_50.txt" becomes "out_doe_50.txt".
        return inputFileName.replaceFirst("in", "out");
    }

    private void saveToFile(ArrayList<Task> tasks, double punishment, File directory, String outputFileName) throws IOException {
        BufferedWriter writer = new BufferedWriter(new FileWriter(directory + "/" + outputFileName));
        // The first line is the cost rounded to two decimals; the second line lists task indexes
        // in schedule order, separated by spaces.
        writer.write((Math.round(punishment * 100.0) / 100.0) + "\n");

        for (Task task : tasks) {
            writer.write(task.index + " ");
        }

        writer.write("\n");
        writer.close();
    }
}
