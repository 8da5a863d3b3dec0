/*
 * Dispatches the command line to one of two jobs: "generate <n> <directory>" builds an instance of
 * n tasks, "run <input file> <output directory>" schedules one, and any other argument shape
 * prints the usage and exits with status 1.
 */
package com.rendalin;

import com.algorithm.Algorithm;
import com.generator.Generator;

import java.io.File;

/**
 * Starts one of the two jobs: generate an instance file, or schedule one.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        if (args.length == 3 && args[0].equals("generate")) {
            // A non-numeric n makes Integer.parseInt throw NumberFormatException, which propagates
            // out of main.
            new Generator().generate(Integer.parseInt(args[1]), new File(args[2]));
        } else if (args.length == 3 && args[0].equals("run")) {
            new Algorithm().run(new File(args[1]), new File(args[2]));
        } else {
            System.err.println("usage: generate <n> <directory> | run <input file> <output directory>");
            System.exit(1);
        }
    }
}
