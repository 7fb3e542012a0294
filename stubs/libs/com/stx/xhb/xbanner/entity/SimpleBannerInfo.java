package com.stx.xhb.xbanner.entity;

/**
 * Stand-in for XBanner's SimpleBannerInfo (the library is not served here): one banner page's data.
 */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
