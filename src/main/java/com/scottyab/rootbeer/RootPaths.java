package com.scottyab.rootbeer;

// RootDetector's names for the lists the served rootbeer-lib keeps package-private in Const: the paths that
// should not be mounted writable, and the folders searched for binaries.
public final class RootPaths {

    public static final String[] PROPERTIES = Const.pathsThatShouldNotBeWritable;

    public static String[] getPaths() {
        return Const.getPaths();
    }
}
