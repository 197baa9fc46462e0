// Stands in for the hosted data service (Backendless): in-memory tables of rows (maps) named by
// the class's simple name, loaded from data.json when the app initialises it. Data.of(cls).save(row)
// puts a row in (the service's side); find runs a query and answers on the main thread.
package com.backendless;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backendless {
    static final Map<String, List<Map<String, Object>>> TABLES = new HashMap<>();

    // the tables live in this process, so there is no app to sign in to; they start as the rows in
    // data.json beside this file, "created" in milliseconds
    public static void initApp(Context context, String applicationId, String apiKey) {
        try {
            JSONObject tables = new JSONObject(new String(Files.readAllBytes(
                    Paths.get("stubs/com/backendless/data.json")), StandardCharsets.UTF_8));
            synchronized (TABLES) {
                TABLES.clear();
                for (Iterator<String> names = tables.keys(); names.hasNext(); ) {
                    String name = names.next();
                    JSONArray table = tables.getJSONArray(name);
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (int i = 0; i < table.length(); i++) {
                        JSONObject row = table.getJSONObject(i);
                        Map<String, Object> saved = new LinkedHashMap<>();
                        for (Iterator<String> columns = row.keys(); columns.hasNext(); ) {
                            String column = columns.next();
                            saved.put(column, row.get(column));
                        }
                        saved.put("created", new Date(row.getLong("created")));
                        rows.add(saved);
                    }
                    TABLES.put(name, rows);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the service's rows", e);
        }
    }

    public static class Data {
        public static <T> Store<T> of(Class<T> type) {
            return new Store<>(type);
        }
    }

    public static class Store<T> {
        private final Class<T> type;
        private final List<Map<String, Object>> rows;

        Store(Class<T> type) {
            this.type = type;
            synchronized (TABLES) {
                rows = TABLES.computeIfAbsent(type.getSimpleName(), k -> new ArrayList<>());
            }
        }

        // the service stamps each new row with its creation time
        public Map<String, Object> save(Map<String, Object> row) {
            Map<String, Object> saved = new LinkedHashMap<>(row);
            // Only created is stamped here; the service also gives each new row an objectId, which
            // this stub never sets.
            saved.putIfAbsent("created", new Date());
            synchronized (TABLES) {
                rows.add(saved);
            }
            return saved;
        }

        public void find(final DataQueryBuilder query, final AsyncCallback<List<T>> callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                List<T> found = new ArrayList<>();
                try {
                    List<Map<String, Object>> matched = new ArrayList<>();
                    synchronized (TABLES) {
                        for (Map<String, Object> row : rows) {
                            if (matches(row, query.whereClause)) {
                                matched.add(row);
                            }
                        }
                    }
                    for (int i = query.sortBy.size() - 1; i >= 0; i--) {
                        String[] sort = query.sortBy.get(i).trim().split("\\s+");
                        Comparator<Map<String, Object>> order = Comparator.comparing(
                                r -> (Comparable) r.get(sort[0]), Comparator.nullsFirst(Comparator.naturalOrder()));
                        matched.sort(sort.length > 1 && sort[1].equalsIgnoreCase("desc") ? order.reversed() : order);
                    }
                    // Only the first pageSize rows come back, and there is no offset to reach
                    // later pages, unlike the service's paging.
                    for (Map<String, Object> row : matched.subList(0, Math.min(query.pageSize, matched.size()))) {
                        found.add(toObject(row));
                    }
                } catch (Exception e) {
                    callback.handleFault(new BackendlessFault(e.toString()));
                    return;
                }
                callback.handleResponse(found);
            });
        }

        // terms "column = 'value'" joined by OR and AND (AND binds tighter)
        private static boolean matches(Map<String, Object> row, String where) {
            if (where == null || where.trim().isEmpty()) {
                return true;
            }
            // Only equality terms joined by AND or OR are understood here, compared as strings.
            // The service's where clauses also take operators such as >, LIKE and parentheses.
            // Here a term without = throws, so find answers with a fault.
            for (String any : where.split("(?i)\\s+OR\\s+")) {
                boolean all = true;
                for (String term : any.split("(?i)\\s+AND\\s+")) {
                    String[] kv = term.split("=", 2);
                    String value = kv[1].trim().replaceAll("^'|'$", "");
                    all &= value.equals(String.valueOf(row.get(kv[0].trim())));
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }

        // columns are set on the fields of the same name; other columns are left out
        private T toObject(Map<String, Object> row) throws Exception {
            T object = type.getDeclaredConstructor().newInstance();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Object value = row.get(field.getName());
                    if (value != null) {
                        field.setAccessible(true);
                        field.set(object, field.getType() == Date.class && value instanceof Number
                                ? new Date(((Number) value).longValue()) : value);
                    }
                }
            }
            return object;
        }
    }
}
