/*
 * Serializable holder of an id plus unannotated model_id and model fields.
 */
package com.syravan.ai.industry.bean;

import java.io.Serializable;

public class PushMessage implements Serializable {
    public int id;
    public int model_id;
    public String model;
}
