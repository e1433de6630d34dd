/*
 * Stand-in for LiteOrm's com.litesuits.orm.db.assit.QueryBuilder (the LiteOrm library is served by no
 * registry this build reaches): all rows of a class's table, optionally ordered by one column.
 */
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {

    private final Class<T> claxx;
    private String orderBy;
    private boolean orderDesc;

    public QueryBuilder(Class<T> claxx) {
        this.claxx = claxx;
    }

    public static <T> QueryBuilder<T> create(Class<T> claxx) {
        return new QueryBuilder<T>(claxx);
    }

    /** Orders by the column, highest first. */
    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = column;
        orderDesc = true;
        return this;
    }

    public Class<T> getQueryClass() {
        return claxx;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }
}
