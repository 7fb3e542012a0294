package com.stx.xhb.xbanner.transformers;

/**
 * Stand-in for XBanner's Transformer (the library is not served here): the page animations; only
 * the plain slide is offered.
 */
public enum Transformer {
    Default
}
