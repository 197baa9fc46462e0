/*
 * Seeds Realm rows and SharedPreferences, starts the API server once, waits for asynchronous
 * results and inspects views for Robolectric tests. Each writer commits its transaction or edit
 * before returning, so code run afterwards sees the data. waitFor drains the main looper between
 * checks, so results that other threads post are handled before each test of the condition. Only
 * serverStarted is kept between calls.
 */
package com.brilatra.ace;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the server stand-in, the store, stored settings and waiting for answers. */
public final class TestSupport {

    private static boolean serverStarted;

    private TestSupport() {
    }

    /** Starts the API server stand-in once for the test JVM, on the port api.host points at. */
    public static void server() throws Exception {
        if (serverStarted) return;
        try {
            // Integer.getInteger falls back to 8089 when api.port is unset or is not a number.
            apiserver.ApiServer.start(Integer.getInteger("api.port", 8089));
        } catch (BindException alreadyRunning) {
            // another sandbox of this JVM started it
        }
        // Reached after a start or after a bind failure; any other exception skips this line, so
        // the next call tries again.
        serverStarted = true;
    }

    /** Runs the main looper until the condition holds; network, feeds and timers answer from other threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting");
    }

    /** Empties the Realm stand-in of the given models. */
    public static void clearStore(Class<?>... models) {
        // Neither this helper nor row closes the Realm it opens, which matters to tests that
        // compare openRealms before and after.
        Realm realm = Realm.getDefaultInstance();
        // Joins a transaction the caller left open instead of beginning another one; the commit
        // below ends it either way.
        if (!realm.isInTransaction()) realm.beginTransaction();
        for (Class<?> model : models) realm.where(model).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /** How many store instances are open: each opened one counts until it is closed. */
    public static int openRealms() throws ReflectiveOperationException {
        Field count = io.realm.Realm.class.getDeclaredField("openCount");
        count.setAccessible(true);
        return count.getInt(null);
    }

    /** Writes a string the way the app stores its settings: a preferences file named after its key. */
    public static void putString(String key, String value) {
        // One preferences file per key, holding just that key; commit writes before returning,
        // unlike apply.
        RuntimeEnvironment.getApplication().getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(key, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static String getString(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, null);
    }

    /** Stores a row of the model with the given field/value pairs, set by name as the store reads them. */
    @SuppressWarnings("unchecked")
    public static <T> T row(Class<T> type, Object... fieldValues) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        T t = (T) realm.createObject((Class) type);
        try {
            // fieldValues alternates name and value. For example, row(type, "a", 1, "b", "x") sets
            // a to 1 and b to "x".
            for (int i = 0; i < fieldValues.length; i += 2) {
                // Only fields declared on type itself are found, and values go straight into them,
                // not through setters; a value of the wrong type throws IllegalArgumentException,
                // which the catch below does not take.
                Field f = type.getDeclaredField((String) fieldValues[i]);
                f.setAccessible(true);
                f.set(t, fieldValues[i + 1]);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        realm.commitTransaction();
        return t;
    }

    /** Binds one row to the first item, then to the second, as a scrolled list reuses its rows. */
    @SuppressWarnings("unchecked")
    public static View rebound(RecyclerView.Adapter adapter, int first, int second) {
        // Uses view type 0 and a bare RecyclerView as parent. Binding second over first shows
        // whether the bind resets everything it sets. For example, text(rebound(a, 0, 1), id) must
        // read item 1's value, not item 0's.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new RecyclerView(RuntimeEnvironment.getApplication(), null), 0);
        adapter.onBindViewHolder(holder, first);
        adapter.onBindViewHolder(holder, second);
        return holder.itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first view under root, depth first, showing exactly this text, or null. */
    public static TextView findByText(View root, String text) {
        // contentEquals compares characters, so styled text matches too, and subclasses such as
        // Button and EditText count as TextView.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
