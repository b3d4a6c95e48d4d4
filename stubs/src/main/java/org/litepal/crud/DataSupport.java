// Stand-in for LitePal's DataSupport (org.litepal), which the registry does not serve: stores models in SQLite,
// one table per model class (columns = the class's own fields, plus an auto "id"); conditions are "column = ?", args.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Unlike LitePal, which builds tables from the mapping in litepal.xml, each call here runs CREATE
 * TABLE IF NOT EXISTS for the model class on demand; int and long fields become INTEGER columns,
 * and every other field becomes TEXT holding its toString() value.
 */
public class DataSupport {

    private static SQLiteDatabase db;
    private static Object dbContext;

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    public static int count(Class<?> modelClass) {
        return where().count(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db(modelClass).update(table(modelClass), values, clause(conditions), args(conditions));
    }

    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        for (T model : collection) {
            model.save();
        }
    }

    /**
     * Always inserts a new row and never writes the generated id back into the model, whereas
     * LitePal's save() records the id and updates that same row when the object is saved again.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                Object v = f.get(this);
                values.put(f.getName(), v == null ? null : v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return db(getClass()).insert(table(getClass()), "id", values) != -1;
    }

    /** where(...).order(...).limit(...).offset(...).find(Class) */
    public static class ClusterQuery {
        String[] conditions;
        String orderBy;
        int limit = -1;
        int offset;

        public ClusterQuery order(String column) {
            orderBy = column;
            return this;
        }

        public ClusterQuery limit(int value) {
            limit = value;
            return this;
        }

        public ClusterQuery offset(int value) {
            offset = value;
            return this;
        }

        public int count(Class<?> modelClass) {
            Cursor c = db(modelClass).query(table(modelClass), new String[]{"count(*)"},
                    clause(conditions), args(conditions), null, null, null);
            try {
                return c.moveToFirst() ? c.getInt(0) : 0;
            } finally {
                c.close();
            }
        }

        public <T> List<T> find(Class<T> modelClass) {
            String order = orderBy == null || orderBy.isEmpty() ? null : orderBy;
            Cursor c = db(modelClass).query(table(modelClass), null, clause(conditions), args(conditions),
                    null, null, order, limit < 0 ? null : offset + "," + limit);
            List<T> list = new ArrayList<>();
            try {
                while (c.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    for (Field f : fields(modelClass)) {
                        int i = c.getColumnIndex(f.getName());
                        if (c.isNull(i)) {
                            continue;
                        }
                        Class<?> t = f.getType();
                        f.set(model, t == int.class || t == Integer.class ? (Object) c.getInt(i)
                                : t == long.class || t == Long.class ? (Object) c.getLong(i) : c.getString(i));
                    }
                    list.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            } finally {
                c.close();
            }
            return list;
        }
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].isEmpty()
                ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** Opens the database of the current application and creates the model's table if it is missing. */
    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (db == null || dbContext != LitePalApplication.getContext()) {
            dbContext = LitePalApplication.getContext();
            db = LitePalApplication.getContext().openOrCreateDatabase("litepal.db", 0, null);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(modelClass)) {
            Class<?> t = f.getType();
            sql.append(", ").append(f.getName()).append(t == int.class || t == Integer.class
                    || t == long.class || t == Long.class ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
