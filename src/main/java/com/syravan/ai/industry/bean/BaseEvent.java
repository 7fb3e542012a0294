package com.syravan.ai.industry.bean;

/**
 * Untyped event; receivers must cast data to whatever the sender passed for that eId.
 */
public class BaseEvent {
    public int eId;
    public Object data;

    public BaseEvent(int eId, Object data) {
        this.eId = eId;
        this.data = data;
    }
}
