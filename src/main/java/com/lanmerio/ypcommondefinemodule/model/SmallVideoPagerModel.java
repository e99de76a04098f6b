/*
 * Paging state for a small-video list: the current page, page size, total count and a more-pages
 * flag. These are read and written through camel-case accessors over snake-case fields.
 */
package com.lanmerio.ypcommondefinemodule.model;

/**
 * 类描述：分页信息
 */
public class SmallVideoPagerModel {

    /**
     * 当前页码
     */
    private int current_page;
    /**
     * 是否有下一页数据：1：有，2：没有
     */
    private int has_more;
    /**
     * 每页数量
     */
    private int page_size;

    /**
     * 该分类数据总量
     */
    private int total;

    public SmallVideoPagerModel() {

    }

    public int getCurrentPage() {
        return current_page;
    }

    /**
     * Returns the raw code, not a boolean; a pager whose flag was never set gives 0, which is
     * neither 1 nor 2.
     */
    public int getHasMore() {
        return has_more;
    }

    public int getPageSize() {
        return page_size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrentPage(int current_page) {
        this.current_page = current_page;
    }

    public void setHasMore(int has_more) {
        this.has_more = has_more;
    }

    public void setPageSize(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
