/*
 * Stand-in for LiteOrm's com.litesuits.orm.LiteOrm (the LiteOrm library is served by no registry this
 * build reaches). Only the calls this app uses, over Android's SQLite: a class annotated with @Table maps
 * to that table, each instance field (its superclasses' too) to a column of the field's name; @PrimaryKey
 * (AUTO_INCREMENT), @NotNull and @Unique become column constraints. Values always go in as parameters.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {

    private static final String TAG = "LiteOrm";

    private final SQLiteOpenHelper helper;
    /** Tables already created in this database. */
    private final Set<String> checkedTables = new HashSet<String>();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created on first use of their class
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opens (or creates) the database of the given name.
     */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * Inserts the entity; an auto-increment key is written back into it.
     *
     * @return the new row id, or -1 when the row breaks a constraint (not null, unique) or fails otherwise
     */
    public synchronized long insert(Object entity) {
        try {
            SQLiteDatabase db = checkTable(entity.getClass());
            ContentValues values = new ContentValues();
            Field keyField = null;
            for (Field field : columns(entity.getClass())) {
                if (isAutoKey(field)) {
                    keyField = field;
                    continue;
                }
                putValue(values, field.getName(), field.get(entity));
            }
            long id = db.insertOrThrow(tableName(entity.getClass()), null, values);
            if (keyField != null) {
                if (keyField.getType() == int.class || keyField.getType() == Integer.class) {
                    keyField.set(entity, (int) id);
                } else {
                    keyField.set(entity, id);
                }
            }
            return id;
        } catch (SQLException e) {
            Log.w(TAG, "insert refused: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.w(TAG, "insert failed", e);
        }
        return -1;
    }

    /**
     * Runs the query and builds one object per row.
     */
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        ArrayList<T> list = new ArrayList<T>();
        Class<T> claxx = builder.getQueryClass();
        String orderBy = builder.getOrderBy();
        if (orderBy != null) {
            checkColumn(claxx, orderBy);
            orderBy = orderBy + (builder.isOrderDesc() ? " DESC" : " ASC");
        }
        SQLiteDatabase db = checkTable(claxx);
        // Every column of every row is read, and only the builder's class and ordering are used;
        // LiteOrm's query also applies a where clause, selected columns and a limit set on the
        // QueryBuilder.
        Cursor cursor = db.query(tableName(claxx), null, null, null, null, null, orderBy);
        try {
            List<Field> fields = columns(claxx);
            while (cursor.moveToNext()) {
                T item = claxx.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    readValue(cursor, cursor.getColumnIndexOrThrow(field.getName()), field, item);
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + claxx.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes the rows the builder selects.
     *
     * @return the number of rows deleted
     */
    public synchronized int delete(WhereBuilder where) {
        Class<?> claxx = where.getTableClass();
        checkColumn(claxx, where.getColumn());
        SQLiteDatabase db = checkTable(claxx);
        // The only delete this stub supports is one column equal to one text value; LiteOrm's
        // WhereBuilder can also combine several conditions.
        return db.delete(tableName(claxx), where.getColumn() + "=?", new String[]{where.getValue()});
    }

    public synchronized void close() {
        helper.close();
    }

    private SQLiteDatabase checkTable(Class<?> claxx) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableName(claxx);
        // Each table is created once with CREATE TABLE IF NOT EXISTS and never altered afterwards,
        // so a field added to a class whose table already exists gets no column, and a later query
        // of it throws from getColumnIndexOrThrow; LiteOrm itself adds the missing columns to an
        // existing table.
        if (checkedTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
            boolean first = true;
            for (Field field : columns(claxx)) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(field.getName()).append(' ').append(sqlType(field.getType()));
                if (isAutoKey(field)) {
                    sql.append(" PRIMARY KEY AUTOINCREMENT");
                }
                if (field.isAnnotationPresent(NotNull.class)) {
                    sql.append(" NOT NULL");
                }
                if (field.isAnnotationPresent(Unique.class)) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String tableName(Class<?> claxx) {
        Table table = claxx.getAnnotation(Table.class);
        return table != null ? table.value() : claxx.getName().replace('.', '_');
    }

    private static boolean isAutoKey(Field field) {
        return field.isAnnotationPresent(PrimaryKey.class);
    }

    /** Instance fields of the class and its superclasses, superclass fields first. */
    private static List<Field> columns(Class<?> claxx) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<Field>();
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                own.add(field);
            }
            fields.addAll(0, own);
        }
        return fields;
    }

    /** Checks that a column name given as text belongs to the class (names cannot be parameters). */
    private static void checkColumn(Class<?> claxx, String name) {
        for (Field field : columns(claxx)) {
            if (field.getName().equals(name)) {
                return;
            }
        }
        throw new IllegalArgumentException("no column " + name + " in " + claxx.getName());
    }

    private static String sqlType(Class<?> type) {
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == boolean.class || type == Boolean.class || type == short.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static void putValue(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Long || value instanceof Integer || value instanceof Short) {
            values.put(name, ((Number) value).longValue());
        } else if (value instanceof Double || value instanceof Float) {
            values.put(name, ((Number) value).doubleValue());
        } else {
            values.put(name, value.toString());
        }
    }

    private static void readValue(Cursor cursor, int index, Field field, Object item) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(item, null);
            }
        } else if (type == long.class || type == Long.class) {
            field.set(item, cursor.getLong(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(item, cursor.getInt(index));
        } else if (type == short.class) {
            field.set(item, cursor.getShort(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(item, cursor.getInt(index) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(item, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(item, cursor.getFloat(index));
        } else {
            field.set(item, cursor.getString(index));
        }
    }
}
