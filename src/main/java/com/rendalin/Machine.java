/*
 * Holds one public completion-time counter that starts at zero.
 */
package com.rendalin;

public class Machine {
    public int time = 0;
}
