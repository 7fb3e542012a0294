/*
 * Hands out int event ids from one shared AtomicInteger: the fixed REF_ and WAIT_ constants take
 * the first twelve values (0 to 11) in declaration order at class load, and generateId continues
 * from there, so inserting or reordering a constant shifts every later value.
 */
package com.syravan.ai.industry.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class EventUtils {
    private static final AtomicInteger counter=new AtomicInteger(0);

    /**
     * 请求个人信息
     */
    public static final int REF_USER=counter.getAndIncrement();

    public static final int REF_WX_LOGIN=counter.getAndIncrement();

    public static final int REF_JPUSH_ID=counter.getAndIncrement();

    /**
     * 登录
     */
    public static final int REF_LGOIN=counter.getAndIncrement();

    public static final int REF_LGOUT=counter.getAndIncrement();

    /**
     * 当前位置
     */
    public static final int REF_CURRENT_LOCATION=counter.getAndIncrement();


    /**
     * 刷新维修保养工单
     */
    public static final int REF_REPAIR_ORDER_LIST=counter.getAndIncrement();

    /**
     * 申请报修成功
     */
    public static final int REF_REPAIR_RELEASE_SUCCESS=counter.getAndIncrement();

    /**
     * 申请报修失败
     */
    public static final int REF_REPAIR_RELEASE_FAILURE=counter.getAndIncrement();

    /**
     * 选择地址
     */
    public static final int REF_SELECTION_LOCATION=counter.getAndIncrement();

    /**
     * 等待文件上传完毕失败了
     */
    public static final int WAIT_FILE_COMLPETE_FAILURE=counter.getAndIncrement();

    /**
     * 等待文件上传完毕成功了
     */
    public static final int WAIT_FILE_COMLPETE_SUCCESS=counter.getAndIncrement();



    private static int generate_range=0;
    private static int free_generate_range=0;

    /**
     * 生成一个event的Id
     * @return
     */
    public static int generateId(){
        // On the first call the next counter value (12 with the constants above) is reserved as
        // generate_range, and free_generate_range becomes 1012, where the counter restarts on
        // wrap.
        if(generate_range==0){
            generate_range=counter.getAndIncrement();
            free_generate_range = generate_range+1000;
        }
        // Each call uses two counter values, so ids run 13, 15, 17 and so on; near
        // Integer.MAX_VALUE the counter jumps back to free_generate_range instead of overflowing.
        int id=counter.getAndIncrement();
        if(Integer.MAX_VALUE-2<=id){
            counter.set(free_generate_range);
        }else{
            counter.getAndIncrement();
        }
        return id;
    }
}
