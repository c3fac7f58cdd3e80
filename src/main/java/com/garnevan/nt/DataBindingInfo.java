/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.garnevan.nt;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
