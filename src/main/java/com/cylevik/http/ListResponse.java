/*
 * Generic page holder, so each list endpoint reuses it with its own item type.
 */
package com.cylevik.http;

import java.util.List;

/**
 * One page of a paged list.
 */
public class ListResponse<T> {
    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
