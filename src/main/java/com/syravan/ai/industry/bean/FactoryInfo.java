/*
 * Serializable holder of an int id plus title and content strings.
 */
package com.syravan.ai.industry.bean;

import java.io.Serializable;

public class FactoryInfo implements Serializable {
    public int id;
    public String title;
    public String content;
}
