// Stand-in for the channel SDK com.quicksdk, written from this project's calls (README.md).
package com.quicksdk;

public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    /** The channel this build is packed for; the stand-in is one channel of its own. */
    public int getChannelType() {
        return 1;
    }
}
