package com.syravan.ai.industry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Folders under the app's cache dir: "pick" for taken, cropped and compressed pictures (shared
 * through the FileProvider), "images" for Glide; and a small key/value cache kept on disk.
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return instance;
    }

    private static String folder(String name) {
        File dir = new File(MyApplication.getInstance().getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getPickFolder() {
        return folder("pick");
    }

    public String getImagesFolder() {
        return folder("images");
    }

    public Cache getCache() {
        return new Cache(new File(folder("data")));
    }

    /**
     * One serialized object a file, named after its key.
     */
    public static class Cache {
        private final File dir;

        Cache(File dir) {
            this.dir = dir;
        }

        private File file(String key) {
            return new File(dir, Integer.toHexString(key.hashCode()));
        }

        public void put(String key, Serializable value) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
                out.writeObject(value);
            } catch (Exception e) {
                file(key).delete();
            }
        }

        /**
         * Null when nothing is stored under the key or it can no longer be read.
         */
        public Object getAsObject(String key) {
            File file = file(key);
            if (!file.exists()) return null;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return in.readObject();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
