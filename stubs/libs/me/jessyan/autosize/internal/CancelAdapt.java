package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's CancelAdapt (the library is not served here): a marker for the
 * screens that keep the system density.
 */
public interface CancelAdapt {
}
