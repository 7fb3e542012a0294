/*
 * Serializable pair of a numeric id and a phone number string.
 */
package com.syravan.ai.industry.bean;

import java.io.Serializable;

public class Phone implements Serializable {
    public int id;
    public String phone;
}
