/*
 * Response wrapper whose data field holds a list of items.
 */
package com.ixririo.libs.httpclient.data;

import java.util.List;

/**
 * 列表数据
 */

public class BaseListData<T> {

    public List<T> data;

}
