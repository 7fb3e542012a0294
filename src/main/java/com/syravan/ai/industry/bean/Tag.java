package com.syravan.ai.industry.bean;

import java.io.Serializable;

/**
 * A tab of TagIndicator: id is the filter the list behind it sends, name the label.
 */
public class Tag implements Serializable {
    public int id;
    public String name;

    public Tag(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
