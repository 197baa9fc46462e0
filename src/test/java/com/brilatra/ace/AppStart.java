package com.brilatra.ace;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the API server stand-in, then the application and the
 * manifest's LAUNCHER activity (or -Dactivity=ClassName) as Android would, keeps the stack of
 * activities started (Back, Up and finish() return to the one below) and prints each screen's
 * title, visible texts and fields, with any dialog, popup and toast. -Dtaps="A|B" runs those steps
 * one after another, as a user would: taps, Label=text typing, @back, @up, @push Title/Body, @open.
 * -Dgrant=true grants the manifest's permissions first; -Dlocation=LAT,LON is the device's fix.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();
    private final Set<LocationListener> located = new HashSet<>();
    private Location location;
    private Object answered;
    private String[] pushed;

    @Test
    public void start() throws Exception {
        apiserver.ApiServer.start(Integer.getInteger("api.port", 8089));
        if (Boolean.getBoolean("grant")) shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        if (!System.getProperty("location", "").isEmpty()) {
            String[] at = System.getProperty("location").split(",");
            location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(Double.parseDouble(at[0].trim()));
            location.setLongitude(Double.parseDouble(at[1].trim()));
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
        }
        String name = System.getProperty("activity", "");
        launch(name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name));
        String[] steps = System.getProperty("taps", "").isEmpty() ? new String[0] : System.getProperty("taps").split("\\|");
        int step = 0;
        boolean done = false;
        while (true) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()))
                next = shadowOf(app).getNextStartedActivity(); // the prompt, which device() answers
            if (next == null) closeFinished();
            if (!done || next == null) print();
            done = false;
            if (next != null && launch(next)) continue;
            if (next != null) System.out.println("-> " + next + shared(next));
            if (step >= steps.length) break;
            System.out.println("[step] " + steps[step]);
            done = step(steps[step++]);
            if (!done) System.out.println("(nothing to " + (steps[step - 1].contains("=") ? "type into" : "tap") + ": " + steps[step - 1] + ")");
        }
    }

    /** What a chooser hands on: the shared stream, with the type and size that its provider serves, as a receiving app reads it. */
    private String shared(Intent chooser) {
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share == null ? null : share.getParcelableExtra(Intent.EXTRA_STREAM);
        if (stream == null) return "";
        String served = " sharing " + stream + " (" + app.getContentResolver().getType(stream);
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            return served + ", " + in.available() + " bytes)";
        } catch (IOException | RuntimeException e) {
            return served + "; " + e + ")";
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Starts an activity of the app on top of the stack, clearing the task or the top as the intent's flags ask. */
    private boolean launch(Intent intent) {
        ComponentName component = intent.resolveActivity(app.getPackageManager());
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component == null ? "" : component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException notOfTheApp) {
            return false;
        }
        boolean task = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && stack.stream().anyMatch(c -> c.get().getClass() == cls);
        for (ActivityController<?> c : stack) {
            if (task || clearTop) c.get().finish();
            if (!task && c.get().getClass() == cls) break;
        }
        ActivityController<?> below = stack.peek();
        if (below != null) below.pause();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) below.stop();
        return true;
    }

    /** Destroys finished activities; when the top one went, the one below it comes back. */
    private void closeFinished() {
        ActivityController<?> top = stack.peek();
        List<ActivityController<?>> gone = new ArrayList<>(stack);
        gone.removeIf(c -> !c.get().isFinishing());
        stack.removeAll(gone);
        if (gone.contains(top)) top.pause();
        if (gone.contains(top) && !stack.isEmpty()) stack.peek().restart().resume();
        for (ActivityController<?> c : gone) (c == top ? c.stop() : c).destroy();
    }

    /** Runs the main looper while background work (splash timer, network, feeds) comes back. */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        long longest = System.currentTimeMillis() + 7000;
        while (System.currentTimeMillis() < end || (top() != null && top().isFinishing() && stack.size() == 1
                && System.currentTimeMillis() < longest && shadowOf(app).peekNextStartedActivity() == null)) {
            shadowOf(Looper.getMainLooper()).idle();
            device();
            Thread.sleep(50);
        }
    }

    /** The device's part: a fix for each new location listener, and Deny on each permission prompt. */
    private void device() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (location != null)
            for (LocationListener l : new ArrayList<>(shadowOf(manager).getLocationUpdateListeners()))
                if (located.add(l)) l.onLocationChanged(location);
        ShadowActivity.PermissionsRequest asked = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        if (asked == null || asked == answered) return;
        answered = asked;
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = app.checkSelfPermission(asked.requestedPermissions[i]);
        System.out.println("  [permission prompt] " + Arrays.toString(asked.requestedPermissions) + ": "
                + (Arrays.stream(results).allMatch(r -> r == PackageManager.PERMISSION_GRANTED) ? "Allow" : "Deny"));
        top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The windows the top activity shows over its own (dialogs, popups), the top-most first. */
    private List<View> overlays() {
        List<View> found = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context c = root.getContext();
            while (c != top() && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (c == top() && root.isShown()) found.add(0, root);
        }
        return found;
    }

    private static boolean focusable(View root) {
        return !(root.getLayoutParams() instanceof WindowManager.LayoutParams)
                || (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0;
    }

    private void print() {
        Activity activity = top();
        if (activity == null) {
            System.out.println("=== (no activity left: the home screen)");
            return;
        }
        CharSequence title = activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle();
        System.out.println("=== " + activity.getClass().getSimpleName() + ": " + title);
        texts(activity.getWindow().getDecorView(), "  ");
        List<View> overlays = overlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            System.out.println(focusable(overlays.get(i)) ? "  [dialog]" : "  [popup]");
            texts(overlays.get(i), "    ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast().replace("\n", " / "));
            ShadowToast.reset();
        }
    }

    /** Each visible text (not one squeezed to no height); a field as "Hint: text", a check as [x] or [ ], an error beside its view. */
    private void texts(View view, String indent) {
        if (!view.isShown() || view.isLaidOut() && view.getHeight() == 0) return;
        String line = null;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            line = view instanceof EditText ? (t.getHint() == null ? "" : t.getHint() + ": ") + t.getText()
                    : t.length() > 0 ? t.getText().toString() : null;
            if (line != null && view instanceof Checkable) line = (((Checkable) view).isChecked() ? "[x] " : "[ ] ") + line;
            if (t.getError() != null) line = (line == null ? "" : line + " ") + "[error: " + t.getError() + "]";
        } else if (view.isClickable() && view.getContentDescription() != null) {
            line = "(" + view.getContentDescription() + ")";
        }
        if (line != null) System.out.println(indent + line.replace("\n", " / "));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), indent);
    }

    private boolean step(String step) {
        Activity activity = top();
        if (step.startsWith("@push ")) {
            String[] push = step.substring(6).split("/", 2);
            pushed = new String[] {push[0], push.length > 1 ? push[1] : ""};
            com.onesignal.OneSignal.deliver(pushed[0], pushed[1]);
            return true;
        }
        if (step.equals("@open") && pushed != null) com.onesignal.OneSignal.open(pushed[0], pushed[1]);
        if (step.equals("@open")) return pushed != null;
        if (activity == null) return false;
        // Taps reach the popups over the focused window (a dialog or else the activity's), keys only it.
        List<View> windows = overlays();
        windows.add(activity.getWindow().getDecorView());
        int focused = 0;
        while (!focusable(windows.get(focused))) focused++;
        windows = windows.subList(0, focused + 1);
        if (step.equals("@back")) {
            windows.get(focused).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            windows.get(focused).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return true;
        }
        if (step.equals("@up")) {
            ActionBar bar = activity.getActionBar();
            if (bar == null || (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) == 0) return false;
            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
            return true;
        }
        int eq = step.indexOf('=');
        for (View root : windows)
            if (eq > 0 ? type(root, step.substring(0, eq), step.substring(eq + 1)) : click(root, step)) return true;
        if (eq > 0 || windows.get(focused) != activity.getWindow().getDecorView()) return false;
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (step.equalsIgnoreCase(String.valueOf(item.getTitle())))
                return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item) || true;
        }
        return false;
    }

    /** Types into the shown, editable field whose hint is the label, as a keyboard would, replacing its text. */
    private boolean type(View view, String label, String text) {
        if (!view.isShown()) return false;
        if (view instanceof EditText && view.isFocusable() && label.equalsIgnoreCase(String.valueOf(((EditText) view).getHint()))) {
            view.requestFocus();
            ((EditText) view).selectAll();
            InputConnection keyboard = view.onCreateInputConnection(new EditorInfo());
            keyboard.beginBatchEdit();
            keyboard.commitText(text, 1);
            keyboard.endBatchEdit();
            return true;
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (type(((ViewGroup) view).getChildAt(i), label, text)) return true;
        return false;
    }

    private static boolean names(View view, String text) {
        if (text.equalsIgnoreCase(String.valueOf(view.getContentDescription()))) return true;
        return view instanceof TextView && (text.equalsIgnoreCase(((TextView) view).getText().toString().replace("\n", " / "))
                || text.equalsIgnoreCase(String.valueOf(((TextView) view).getHint())));
    }

    /** Taps the shown view named so: the first clickable view from it up, or its item in a list. */
    private boolean click(View view, String text) {
        if (!view.isShown()) return false;
        if (names(view, text))
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable() || v.hasOnClickListeners()) {
                    if (v.isEnabled()) v.performClick();
                    return true;
                }
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return true;
                }
            }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
