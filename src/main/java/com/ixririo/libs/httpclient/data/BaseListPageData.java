package com.ixririo.libs.httpclient.data;

/**
 * 分页列表数据，只读取当前页的列表
 */

public class BaseListPageData<T> extends BaseListData<T> {

}
