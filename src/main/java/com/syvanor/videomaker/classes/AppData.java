package com.syvanor.videomaker.classes;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Values shared between the screens: the picked photo, the creations folder and the share texts.
 */
public class AppData {
    /** The photo picked on the dashboard, shown by the crop screen. */
    public static Bitmap selectedBitmap;
    /** The creations folder, directly under external storage. */
    public static String folderName = "VideoMaker";
    public static String shareText = "Look at my animated photo!";
    public static String appName = "Video Maker";

    public static void setFolder(String name) {
        folderName = name;
        new File(Environment.getExternalStorageDirectory(), name).mkdirs();
    }
}
