/*
 * Holds one job: processing times on three machines, due date, weight, input index and computed
 * completion time. Ordering sorts by due date, with ties broken by the heavier weight first.
 */
package com.algorithm;

public class Task implements Comparable<Task> {
    int index;
    int p1;
    int p2;
    int p3;
    int d;
    int w;
    int timeEnd;

    public Task(int index, int p1, int p2, int p3, int d, int w) {
        this.index = index;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.d = d;
        this.w = w;
    }

    public Task() {

    }

    @Override
    public int compareTo(Task other) {
        int compareD = Integer.compare(this.d, other.d);

        if (compareD == 0) {
            // Negating the weight comparison puts the larger weight earlier among equal due dates.
            return -Integer.compare(this.w, other.w);
        } else {
            return compareD;
        }
    }
}
