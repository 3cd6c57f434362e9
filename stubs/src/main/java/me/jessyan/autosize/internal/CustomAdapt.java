// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry: a plain stand-in.
// Screens that name their own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
