/*
 * Wraps one image URL as an XBanner entry and returns it from getXBannerUrl.
 */
package com.syravan.ai.industry.adapter;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class MySimpleBannerInfo extends SimpleBannerInfo {

    String url;
    public MySimpleBannerInfo(String url){
        this.url = url;
    }
    @Override
    public String getXBannerUrl() {
        return url;
    }
}
