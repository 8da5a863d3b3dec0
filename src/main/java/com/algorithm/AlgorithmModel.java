/*
 * Pairs a task list with a flag saying whether the second machine is the bottleneck.
 */
package com.algorithm;

import java.util.ArrayList;

public class AlgorithmModel {
    ArrayList<Task> tasks;
    boolean isSecondMachineABottleneck;

    public AlgorithmModel(ArrayList<Task> tasks, boolean isSecondMachineABottleneck) {
        this.tasks = tasks;
        this.isSecondMachineABottleneck = isSecondMachineABottleneck;
    }
}
