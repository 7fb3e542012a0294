package com.syravan.ai.industry.bean;

/**
 * Untyped event; receivers must cast date to whatever the sender passed for that eId.
 */
public class BaseEvent {
    public int eId;
    public Object date;

    public BaseEvent(int eId, Object date) {
        this.eId = eId;
        this.date = date;
    }
}
