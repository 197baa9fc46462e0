/*
 * initialize must run before saveList or loadList, because both reach shared preferences through
 * the stored context. Lists make a round trip through Gson: saveList writes the JSON text, and
 * loadList parses it back into a list of the given element class.
 */
package com.brilatra.ace.Utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application context and stores lists as JSON, each in a preferences file named after
 * its key, as the app stores its other values.
 */
public class AppInitializer {

    /**
     * Set by initialize; null until then.
     */
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }

    public static <T> void saveList(String key, ArrayList<T> list) {
        // apply writes to disk in the background, but the value is already visible to a loadList
        // that runs right after.
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * Returns a new list, empty when nothing is stored under key.
     */
    public static <T> ArrayList<T> loadList(String key, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        String json = context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, null);
        if (json != null) {
            // The element class is needed at run time because Java erases T. getParameterized
            // builds List<cls>, so Gson creates cls objects rather than maps.
            List<T> stored = new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            list.addAll(stored);
        }
        return list;
    }
}
