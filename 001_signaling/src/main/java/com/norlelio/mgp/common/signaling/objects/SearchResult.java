package com.norlelio.mgp.common.signaling.objects;

import java.io.Serializable;

/**
 * One page of search results with the total count of matches.
 */
public class SearchResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T result;
    /**
     * Counts every match, not only those in result, so it can exceed the page size.
     */
    private long totalCount;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
