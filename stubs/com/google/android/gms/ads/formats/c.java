// Stand-in for the ads SDK's native-ad options (can't be had here), written from l1: the values
// that an l1 is built from.
package com.google.android.gms.ads.formats;

public final class c {
    private final int aValue;
    private final int bValue;
    private final int cValue;
    private final VideoOptions videoOptions;
    private final boolean eFlag;
    private final boolean fFlag;
    private final boolean gFlag;

    public c(int aValue, int bValue, int cValue, VideoOptions videoOptions, boolean eFlag, boolean fFlag, boolean gFlag) {
        this.aValue = aValue;
        this.bValue = bValue;
        this.cValue = cValue;
        this.videoOptions = videoOptions;
        this.eFlag = eFlag;
        this.fFlag = fFlag;
        this.gFlag = gFlag;
    }

    public int a() {
        return aValue;
    }

    public int b() {
        return bValue;
    }

    public int c() {
        return cValue;
    }

    /** The video options, or null. */
    public VideoOptions d() {
        return videoOptions;
    }

    public boolean e() {
        return eFlag;
    }

    public boolean f() {
        return fFlag;
    }

    public boolean g() {
        return gFlag;
    }

    public static final class VideoOptions {
        public final boolean startMuted;

        public VideoOptions(boolean startMuted) {
            this.startMuted = startMuted;
        }
    }
}
