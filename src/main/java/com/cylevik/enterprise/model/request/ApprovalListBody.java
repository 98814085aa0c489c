/*
 * Carries paging values, a list display type and a version for a list request. The constructor
 * fixes all four.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class ApprovalListBody extends BaseBody {

    private int pageNum; //列表各个页
    private int pageSize; //分页显示条数
    private int type; //列表展示类型
    private int version; //版本号

    /**
     * The arguments are copied straight into the fields. Type and version are plain ints with no
     * validation, so any value passes through.
     */
    public ApprovalListBody(int pageNum, int pageSize, int type, int version) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
        this.version = version;
    }
}
