package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Stands in for Realm, the database (its native core cannot run here): an in-memory object store per process.
public class Realm {
    static final Map<Class<?>, List<Object>> store = new HashMap<>();
    // The store as it was when the open transaction began; null outside a transaction.
    private static Map<Class<?>, List<Object>> saved;
    private static final Realm instance = new Realm();
    // Instances open, as Realm counts them per thread: each getDefaultInstance() opens one, each close() releases one.
    private static int openCount;

    /**
     * Does nothing here; Realm.init must run before getDefaultInstance, which otherwise throws
     * IllegalStateException.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        openCount++;
        return instance;
    }

    // Releases one opened instance; the store itself stays, as a Realm file does.
    public void close() {
        openCount--;
    }

    public <E> RealmQuery<E> where(Class<E> cls) {
        return new RealmQuery<>(cls);
    }

    public boolean isInTransaction() {
        return saved != null;
    }

    public void beginTransaction() {
        // A second begin overwrites the snapshot here; Realm throws if a write transaction is
        // already open.
        saved = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : store.entrySet()) {
            saved.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public void commitTransaction() {
        saved = null;
    }

    // Cancels the transaction: objects created in it are dropped, objects deleted in it come back.
    public void cancelTransaction() {
        // Only which objects exist is restored here; field values set in the transaction stay
        // changed, while Realm rolls them back too.
        store.clear();
        store.putAll(saved);
        saved = null;
    }

    public <E> E createObject(Class<E> cls) {
        checkInTransaction();
        try {
            // Plain object here, settable outside a transaction; Realm throws on such writes to
            // managed objects.
            E object = cls.getDeclaredConstructor().newInstance();
            store.computeIfAbsent(cls, k -> new ArrayList<>()).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // One object per element, fields set by name; Dates from ISO 8601 text or milliseconds,
    // RealmList fields from nested arrays.
    public <E> void createAllFromJson(Class<E> cls, JSONArray json) {
        checkInTransaction();
        try {
            for (int i = 0; i < json.length(); i++) {
                fill(createObject(cls), json.getJSONObject(i));
            }
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not map json to " + cls.getSimpleName(), e);
        }
    }

    private static void fill(Object object, JSONObject json) throws JSONException, ReflectiveOperationException {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A key with no matching field throws here; Realm's JSON import skips such keys.
            Field f = RealmQuery.field(object.getClass(), key);
            Class<?> type = f.getType();
            if (json.isNull(key)) {
                if (!type.isPrimitive()) f.set(object, null);
            } else if (type == int.class) {
                f.setInt(object, json.getInt(key));
            } else if (type == long.class) {
                f.setLong(object, json.getLong(key));
            } else if (type == double.class) {
                f.setDouble(object, json.getDouble(key));
            } else if (type == boolean.class) {
                f.setBoolean(object, json.getBoolean(key));
            } else if (type == Date.class) {
                Object value = json.get(key);
                f.set(object, value instanceof Number ? new Date(((Number) value).longValue()) : date(json.getString(key)));
            } else if (type == RealmList.class) {
                Class<?> item = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                JSONArray array = json.getJSONArray(key);
                RealmList<Object> list = new RealmList<>();
                for (int i = 0; i < array.length(); i++) {
                    Object element = item.getDeclaredConstructor().newInstance();
                    fill(element, array.getJSONObject(i));
                    list.add(element);
                }
                f.set(object, list);
            } else {
                f.set(object, json.getString(key));
            }
        }
    }

    // a date alone is midnight in the default zone, as the app's own date parsing reads it
    private static Date date(String text) {
        return Date.from(text.length() == 10 ? LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant()
                : OffsetDateTime.parse(text).toInstant());
    }

    static void checkInTransaction() {
        if (saved == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
