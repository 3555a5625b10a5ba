package com.daldalia.location.net.res;

import java.util.List;

/**
 * One page of a paged query.
 */
public class PageInfo<T> {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
