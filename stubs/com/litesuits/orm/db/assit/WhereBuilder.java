/*
 * Stand-in for LiteOrm's com.litesuits.orm.db.assit.WhereBuilder (the LiteOrm library is served by no
 * registry this build reaches): selects the rows whose column equals one value.
 */
package com.litesuits.orm.db.assit;

public class WhereBuilder {

    private final Class<?> claxx;
    private String column;
    private String value;

    public WhereBuilder(Class<?> claxx) {
        this.claxx = claxx;
    }

    public static WhereBuilder create(Class<?> claxx) {
        return new WhereBuilder(claxx);
    }

    /** column = value (the value goes to SQLite as a parameter). */
    public WhereBuilder equals(String column, Object value) {
        this.column = column;
        this.value = String.valueOf(value);
        return this;
    }

    public Class<?> getTableClass() {
        return claxx;
    }

    public String getColumn() {
        return column;
    }

    public String getValue() {
        return value;
    }
}
