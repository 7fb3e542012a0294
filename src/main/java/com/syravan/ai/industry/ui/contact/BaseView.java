/*
 * Minimum a view offers presenters: an activity check and showing or hiding a wait indicator.
 */
package com.syravan.ai.industry.ui.contact;

public interface BaseView {

    boolean isActive();

    void onShowWait(String message);

    void onHideWait();
}
