/*
 * Carries a search keyword with a page index and page size. All are set once in the constructor.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class VehicleRecordBody extends BaseBody {
    private String keyword;
    private int current;
    private int size;

    /**
     * Keyword may be null or empty. Current and size are stored without range checks.
     */
    public VehicleRecordBody(String keyword, int current, int size) {
        this.keyword = keyword;
        this.current = current;
        this.size = size;
    }
}
