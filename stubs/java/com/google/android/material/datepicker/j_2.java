package com.google.android.material.datepicker;

/** Stand-in for Material's calendar: its selector mode `n0` (1 day, 2 year), set by B. */
public class j_2 {
    public int n0 = 1;

    public void B(int mode) {
        this.n0 = mode;
    }
}
