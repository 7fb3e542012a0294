/*
 * Lifecycle contract: onDestroy releases whatever pending work a model holds.
 */
package com.syravan.ai.industry.model;

public interface BaseModel {

    void onDestroy();
}
