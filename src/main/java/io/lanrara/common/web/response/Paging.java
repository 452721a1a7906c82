/*
 * Page request whose offset and totals are derived from page and size; totalPage means nothing
 * until init has been given the row count.
 */
package io.lanrara.common.web.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A page request (1-based page, size, sort field, search condition) and, after init, its totals.
 */
@Getter
@Setter
public class Paging implements Serializable {

    private int page = 1;
    private int size = 20;
    private String sort;
    private SearchCondition searchCondition;
    private Integer totalCount;
    private int totalPage;

    public Paging() {
    }

    public Paging(int page, int size) {
        this.page = page;
        this.size = size;
    }

    public int getOffset() {
        // Page 1 starts at offset 0, and page 3 of size 20 starts at 40.
        return (page - 1) * size;
    }

    public void init(Integer totalCount) {
        this.totalCount = totalCount;
        // Ceiling division: 45 rows at size 20 give 3 pages. A null count gives 0, and size must
        // not be zero.
        this.totalPage = totalCount == null ? 0 : (totalCount + size - 1) / size;
    }
}
