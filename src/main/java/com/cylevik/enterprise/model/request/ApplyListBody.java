/*
 * Carries the page number, page size and version of a list request. The constructor sets all
 * three, and there are no accessors to read or change them.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class ApplyListBody extends BaseBody {
    private int pageNum; //列表各个页
    private int pageSize; //分页显示条数
    private int version; //版本号


    /**
     * No range check is made here, so zero or negative page values are stored unchanged.
     */
    public ApplyListBody(int pageNum, int pageSize, int version) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.version = version;
    }
}
