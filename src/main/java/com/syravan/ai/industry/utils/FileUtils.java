package com.syravan.ai.industry.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteAllFiles(File file) {
        if (file == null) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteAllFiles(child);
        }
        file.delete();
    }
}
