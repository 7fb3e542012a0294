package com.syravan.ai.industry.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.syravan.ai.industry.CacheManager;

import java.io.File;

/**
 * Glide disk cache placed, under the cache name, in the app's images folder when that folder exists.
 */
public class ExternalCacheDisk extends DiskLruCacheFactory {
    /**
     * The shorter constructors fill in Glide's default cache name and size; diskCacheSizeBytes
     * caps the cache.
     */
    public ExternalCacheDisk(final Context context) {
        this(context, "image_manager_disk_cache", DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
    }

    public ExternalCacheDisk(final Context context, final int diskCacheSizeBytes) {
        this(context, "image_manager_disk_cache", diskCacheSizeBytes);
    }

    public ExternalCacheDisk(final Context context, final String diskCacheName, int diskCacheSizeBytes) {
        // Evaluated when Glide builds the cache, not in this constructor, so the folder check runs
        // then.
        super(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                File cacheDirectory = new File(CacheManager.getInstance().getImagesFolder());

                // fall back to the app cache dir when the images folder is missing
                if (!cacheDirectory.exists()) {
                    cacheDirectory = context.getCacheDir();
                }
                if (diskCacheName != null) {
                    cacheDirectory = new File(cacheDirectory, diskCacheName);
                }

                return cacheDirectory;
            }
        }, diskCacheSizeBytes);
    }
}
