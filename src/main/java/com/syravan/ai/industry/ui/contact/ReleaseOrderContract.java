/*
 * Contract for publishing a repair order: the presenter takes the order fields, a Location and
 * image paths in one call, and the view adds nothing to BaseView.
 */
package com.syravan.ai.industry.ui.contact;

import com.ixririo.mapclient.bean.Location;

import java.util.List;

public interface ReleaseOrderContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void releaseRepairOrder(String title, String mobile, String contacts, Location location, String urgent, String description, List<String> imagePaths);
    }
}
