/*
 * Hands out int ids from one static AtomicInteger, resetting the counter to a lower value just
 * before Integer.MAX_VALUE.
 */
package com.ixririo.mapclient.AliUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成唯一id
 */

public class IntegerUtils {

    private final static AtomicInteger counter = new AtomicInteger(0);
    /**已使用的偏移值*/
    private static int generate_range = 0;
    /**尾部Id可用偏移值*/
    private static int free_generate_range = 0;

    /**
     * 生成唯一id
     */
    public static int generateId() {
        if(generate_range == 0){
            generate_range = counter.getAndIncrement();
            free_generate_range = generate_range + 1000;
        }
        // After setup each call moves the counter by two, e.g. counter 6 returns 6 and leaves 8;
        // near the top it resets to free_generate_range, 1000 above generate_range.
        int currentCount = counter.getAndIncrement();
        if(Integer.MAX_VALUE - 2 <= currentCount){
            counter.set(free_generate_range);
        }else{
            counter.getAndIncrement();
        }
        return currentCount;
    }
}
