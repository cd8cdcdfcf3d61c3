package com.velnotra.client;

import java.io.File;

/**
 * Relative paths under the "velnotra" folder, joined with the platform separator, e.g.
 * "velnotra/audio"; callers prepend their own base directory.
 */
public class StoragePaths {
    private static final String APP_DIR = "velnotra";
    public static final String audioDir = APP_DIR + File.separator + "audio";
    public static final String videoDir = APP_DIR + File.separator + "video";
    public static final String txtDir = APP_DIR + File.separator + "txt";
    public static final String logDir = APP_DIR + File.separator + "log";
    public static final String imageDir = APP_DIR + File.separator + "image";
    public static final String dataDir = APP_DIR + File.separator + "data";
    public static final String apkDir = APP_DIR + File.separator + "apk";
    public static final String zipDir = APP_DIR + File.separator + "zip";
    public static final String unknownDir = APP_DIR + File.separator + "unknown";
}
