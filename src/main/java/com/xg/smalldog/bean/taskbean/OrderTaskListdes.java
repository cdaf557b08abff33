/*
 * Holds the paging figures of the order list; there are no setters.
 */
package com.xg.smalldog.bean.taskbean;

/**
 * Paging summary ("list_des") of the order list: total count, page number and page size.
 */
public class OrderTaskListdes {
    /**
     * More pages exist while page × page_size < count; for example, page 2 of size 10 with count
     * 25 gives 20 < 25.
     */
    private int count;
    private int page;
    private int page_size;

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }
}
