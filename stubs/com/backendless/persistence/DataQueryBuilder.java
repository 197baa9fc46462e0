// Stands in for the hosted data service's query builder (Backendless DataQueryBuilder).
package com.backendless.persistence;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the where clause, page size and sort are kept here; the service's builder also has
 * setOffset and further settings.
 */
public class DataQueryBuilder {
    public String whereClause;
    public int pageSize = 10;
    public final List<String> sortBy = new ArrayList<>();

    public static DataQueryBuilder create() {
        return new DataQueryBuilder();
    }

    public DataQueryBuilder setWhereClause(String whereClause) {
        this.whereClause = whereClause;
        return this;
    }

    public DataQueryBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    // "column asc" or "column desc"
    public DataQueryBuilder addSortBy(String sort) {
        sortBy.add(sort);
        return this;
    }
}
