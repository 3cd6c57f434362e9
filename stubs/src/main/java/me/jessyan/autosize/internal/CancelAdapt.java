// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry: a plain stand-in.
// Marker for screens that keep the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
