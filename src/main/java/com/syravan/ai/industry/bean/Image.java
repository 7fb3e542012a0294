/*
 * Serializable image entry with id, path and url, used in Shop and RepairOrder lists.
 */
package com.syravan.ai.industry.bean;

import java.io.Serializable;

public class Image implements Serializable {

    public int id;

    public String path;

    public String url;
}
