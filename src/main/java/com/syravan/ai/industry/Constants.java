package com.syravan.ai.industry;

/**
 * App-wide settings. The server's address is one setting, the system property industry.server
 * (default: a backend on this machine); it must end in '/'.
 */
public class Constants {

    private static final String server = System.getProperty("industry.server", "http://127.0.0.1:8086/");

    /**
     * Retrofit's base URL.
     */
    public static final String hostApi = server + "api/";

    /**
     * Web pages such as pages/privacy hang below it.
     */
    public static final String hostWeb = server;

    /**
     * Uploaded files are served below it; callers strip it from image URLs to get the stored path.
     */
    public static final String hostImage = server + "images/";

    public static boolean isDebug = false;

    /**
     * A list refreshes by itself only when its last load is older than this, in ms.
     */
    public static final long refreshTime = 30 * 1000L;

    /**
     * Most photos one order or shop takes.
     */
    public static final int uploadSize = 9;
}
