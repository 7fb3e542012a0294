package com.syravan.ai.industry.alipay;

public interface OnGetResultListener {
    /**
     * Called on the main thread.
     */
    void onGetResult(PayResult result);
}
