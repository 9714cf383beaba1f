package com.norlelio.mgp.common.signaling.objects;

import com.norlelio.mgp.common.signaling.enums.SortType;
import java.io.Serializable;

/**
 * A paged, sorted text search sent with the last-messages requests.
 */
public class SearchQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Neither page field is bounded here. An unset pageSize stays 0, so callers set it before
     * sending, as the tests do.
     */
    private int pageIndex;
    private int pageSize;
    private String searchText;
    /**
     * Stays null unless set.
     */
    private SortType sortType;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public SortType getSortType() {
        return sortType;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }
}
