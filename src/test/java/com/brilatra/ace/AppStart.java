/*
 * Runs the app as a scripted device session: start() loops over settle, which idles the main
 * looper and lets device() answer location and permission requests, then takes the next started
 * intent, launches it or clears finished activities, prints the top screen and performs one step.
 * launch and closeFinished share the stack with the forResult and caller maps and keep the
 * device's lifecycle order, so a covered activity pauses before its successor is set up and a
 * result reaches its caller before that caller resumes. print and step both see windows through
 * overlays and focusable, top-most first. Intents for other apps wait in waitingFor until pick
 * answers them.
 */
package com.brilatra.ace;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the API server stand-in, then the application and the
 * manifest's LAUNCHER activity (or -Dactivity=ClassName) as Android would, keeps the stack of
 * activities started (Back, Up and finish() return to the one below, with the result of one started
 * for a result) and prints each screen's title, visible texts and fields, pictures and web pages, with
 * any dialog, popup and toast. -Dtaps="A|B" runs those steps one after another, as a user would: taps,
 * Label=text typing, @back, @up, @push Title/Body, @open, @pick NAME, @stars N, @pull.
 * -Dgrant=true grants the manifest's permissions first; -Dlocation=LAT,LON is the device's fix;
 * -Dpictures=FILE,FILE are the photos in the device's Pictures folder.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of live activities with the top at the head; push and peek use the head and
     * iteration runs top down, which launch's clearing loop relies on.
     */
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();
    /**
     * Listeners already handed the fix, so each gets it once across all settle passes.
     */
    private final Set<LocationListener> located = new HashSet<>();
    private Location location;
    /**
     * The last permission request answered, compared by identity so one prompt is not answered
     * again on each pass.
     */
    private Object answered;
    private String[] pushed;
    // Who started each activity of the stack for a result, and with which intent.
    private final Map<ActivityController<?>, ShadowActivity.IntentForResult> forResult = new HashMap<>();
    private final Map<ActivityController<?>, Activity> caller = new HashMap<>();
    // The latest intent for another app started for a result, and the activity waiting for its answer.
    private Intent waitingFor;
    private Activity waiting;
    /**
     * The first activity launched; nextStarted reads intents through its shadow, so it still has
     * one when the stack is empty.
     */
    private Activity any;
    /**
     * start() copies the -Dpictures files here and pick() looks them up by name.
     */
    private final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    @Test
    public void start() throws Exception {
        apiserver.ApiServer.start(Integer.getInteger("api.port", 8089));
        if (Boolean.getBoolean("grant")) shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        if (!System.getProperty("location", "").isEmpty()) {
            // Split at the comma and trimmed, so 5.6037, -0.1870 gives latitude 5.6037 and
            // longitude -0.187; accuracy and time make it a recent, precise fix.
            String[] at = System.getProperty("location").split(",");
            location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(Double.parseDouble(at[0].trim()));
            location.setLongitude(Double.parseDouble(at[1].trim()));
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
        }
        pictures.mkdirs();
        for (String path : System.getProperty("pictures", "").split(",")) {
            File file = new File(path.trim());
            if (!path.trim().isEmpty())
                Files.copy(file.toPath(), new File(pictures, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        String name = System.getProperty("activity", "");
        launch(name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name), null);
        String[] steps = System.getProperty("taps", "").isEmpty() ? new String[0] : System.getProperty("taps").split("\\|");
        int step = 0;
        // True when the previous step acted; together with next it decides whether the old screen
        // is printed again.
        boolean done = false;
        while (true) {
            settle();
            ShadowActivity.IntentForResult next = nextStarted();
            // Skipping prompts keeps them from being printed as another app's screen or held as
            // one awaiting @pick.
            while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction()))
                next = nextStarted(); // the prompt, which device() answers
            // Finished activities are cleared only when nothing is pending, so when A starts B and
            // finishes, B is launched first and A is then destroyed beneath it, without the screen
            // under A coming back.
            if (next == null) closeFinished();
            // Printed on every pass except right after a successful step that started something:
            // that screen is not shown twice, and an app activity it started is printed on the
            // next pass.
            if (!done || next == null) print();
            done = false;
            if (next != null && launch(next.intent, next)) continue;
            if (next != null) System.out.println("-> " + next.intent + shared(next.intent));
            if (next != null && next.requestCode >= 0) {
                waitingFor = next.intent;
                waiting = top();
            }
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
        // Opened through the content resolver as a receiving app would; try-with-resources closes
        // it and any failure goes into the text instead of ending the run.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            return served + ", " + in.available() + " bytes)";
        } catch (IOException | RuntimeException e) {
            return served + "; " + e + ")";
        }
    }

    /** The next intent the app started, with its request code (-1 when no result was asked). */
    private ShadowActivity.IntentForResult nextStarted() {
        shadowOf(app).getNextStartedActivity(); // the same intent, from the list that settle() peeks at
        return shadowOf(any).getNextStartedActivityForResult();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Starts an activity of the app on top of the stack, clearing the task or the top as the intent's flags ask. */
    private boolean launch(Intent intent, ShadowActivity.IntentForResult started) {
        // No app activity for the intent, or a class not on the classpath, returns false so
        // start() prints it as another app's; Class.forName of an empty name fails the same way.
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
        // From the top down each activity is finished up to and including the first of the class:
        // with C, B, A and CLEAR_TOP for B, C and B are finished, A stays and a new B is built.
        // CLEAR_TASK finishes all; with neither flag nothing is finished.
        for (ActivityController<?> c : stack) {
            if (task || clearTop) c.get().finish();
            if (!task && c.get().getClass() == cls) break;
        }
        ActivityController<?> below = stack.peek();
        // The covered activity pauses before setup() creates, starts and resumes the new one, and
        // stops after it, as on a device.
        if (below != null) below.pause();
        ActivityController<?> launched = Robolectric.buildActivity(cls, intent).setup();
        stack.push(launched);
        if (any == null) any = launched.get();
        // Recorded only for a result asked from a live screen, so closeFinished can hand the
        // result back to that caller.
        if (below != null && started != null && started.requestCode >= 0) {
            forResult.put(launched, started);
            caller.put(launched, below.get());
        }
        if (below != null) below.stop();
        return true;
    }

    /**
     * Destroys finished activities; when the top one went, the one below it comes back, first
     * receiving the top one's result if it had started it for one.
     */
    private void closeFinished() {
        ActivityController<?> top = stack.peek();
        List<ActivityController<?>> gone = new ArrayList<>(stack);
        // Every finishing activity goes, not only the top, so ones finished beneath are destroyed
        // without being shown again.
        gone.removeIf(c -> !c.get().isFinishing());
        stack.removeAll(gone);
        if (gone.contains(top)) top.pause();
        if (gone.contains(top) && !stack.isEmpty()) {
            // The uncovered activity restarts, receives any result and only then resumes, the
            // order in which onActivityResult arrives on a device; the result is dropped when its
            // caller is not the activity now on top.
            stack.peek().restart();
            if (caller.get(top) == top()) shadowOf(top()).receiveResult(forResult.get(top).intent,
                    shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
            stack.peek().resume();
            shadowOf(Looper.getMainLooper()).idle(); // the returning screen lays out what the result changed
        }
        for (ActivityController<?> c : gone) {
            (c == top ? c.stop() : c).destroy();
            forResult.remove(c);
            caller.remove(c);
        }
    }

    /** Runs the main looper while background work (splash timer, network, feeds) comes back. */
    private void settle() throws InterruptedException {
        // Each pass spends at least 1.5 s of real time, idling the looper and the device every 50
        // ms so background threads can post their results.
        long end = System.currentTimeMillis() + 1500;
        long longest = System.currentTimeMillis() + 7000;
        // It goes on up to 7 s in all while the only activity is finishing and has started nothing
        // yet, so a screen that finishes before its delayed start doesn't end the run at the home
        // screen.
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
        // A copy is iterated because a listener may unregister itself while handling the fix.
        if (location != null)
            for (LocationListener l : new ArrayList<>(shadowOf(manager).getLocationUpdateListeners()))
                if (located.add(l)) l.onLocationChanged(location);
        ShadowActivity.PermissionsRequest asked = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        if (asked == null || asked == answered) return;
        answered = asked;
        int[] results = new int[asked.requestedPermissions.length];
        // Each permission is answered with its current grant state, so -Dgrant yields Allow; one
        // denied permission prints the whole prompt as Deny.
        for (int i = 0; i < results.length; i++) results[i] = app.checkSelfPermission(asked.requestedPermissions[i]);
        System.out.println("  [permission prompt] " + Arrays.toString(asked.requestedPermissions) + ": "
                + (Arrays.stream(results).allMatch(r -> r == PackageManager.PERMISSION_GRANTED) ? "Allow" : "Deny"));
        top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The windows the top activity shows over its own (dialogs, popups), the top-most first. */
    private List<View> overlays() {
        List<View> found = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Dialogs hold the activity inside context wrappers, so the chain is unwrapped until
            // it reaches the activity or ends.
            Context c = root.getContext();
            while (c != top() && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            // Inserting at the front reverses the list, so the window added last comes first;
            // hidden windows and other activities' windows are left out.
            if (c == top() && root.isShown()) found.add(0, root);
        }
        return found;
    }

    /**
     * Without window layout params a view counts as focusable; otherwise FLAG_NOT_FOCUSABLE marks
     * a popup, which print labels and step keeps reachable above the focused window.
     */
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
        // Overlays come top-most first, so the loop runs backwards to print them in stacking
        // order.
        for (int i = overlays.size() - 1; i >= 0; i--) {
            System.out.println(focusable(overlays.get(i)) ? "  [dialog]" : "  [popup]");
            texts(overlays.get(i), "    ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast().replace("\n", " / "));
            ShadowToast.reset();
        }
    }

    /**
     * Each visible text (not one squeezed to no height); a field as "Hint: text", a check as [x] or [ ], an error beside its
     * view; a picture (a bitmap, not a resource) as [picture W×H]; a web view as [web] URL with what that address answers.
     */
    private void texts(View view, String indent) {
        // (Robolectric's WebView never measures itself, so it keeps no size whatever its layout gives it)
        if (!view.isShown() || view.isLaidOut() && view.getHeight() == 0 && !(view instanceof WebView)) return;
        String line = null;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // An EditText always gives a line: hint Member number with text AMI-1001 prints Member
            // number: AMI-1001, an empty one just the hint and colon. A plain TextView without
            // text gives none.
            line = view instanceof EditText ? (t.getHint() == null ? "" : t.getHint() + ": ") + t.getText()
                    : t.length() > 0 ? t.getText().toString() : null;
            if (line != null && view instanceof Checkable) line = (((Checkable) view).isChecked() ? "[x] " : "[ ] ") + line;
            if (t.getError() != null) line = (line == null ? "" : line + " ") + "[error: " + t.getError() + "]";
        } else if (view instanceof WebView) {
            line = "[web] " + page(((WebView) view).getUrl());
        } else {
            Drawable d = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
            // Drawables made from a resource id are left out, so only bitmaps produced at run
            // time, such as a taken photo, print with their size.
            if (d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() <= 0) {
                Bitmap picture = ((BitmapDrawable) d).getBitmap();
                line = "[picture " + picture.getWidth() + "×" + picture.getHeight() + "]";
            }
            if (view.isClickable() && view.getContentDescription() != null)
                line = (line == null ? "" : line + " ") + "(" + view.getContentDescription() + ")";
        }
        // Newlines become ' / ', keeping each view on one line in the form names() matches
        // against.
        if (line != null) System.out.println(indent + line.replace("\n", " / "));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), indent);
    }

    /** The address, then the status and page title it answers, or why it answers nothing. */
    private static String page(String url) {
        if (url == null) return "(nothing loaded)";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int status = connection.getResponseCode();
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String html = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
            // Lazy, case-insensitive and spanning lines: status 404 with title Not Found prints
            // (404, Not Found), and with no title just (404).
            Matcher title = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
            return url + " (" + status + (title.find() ? ", " + title.group(1).trim() : "") + ")";
        } catch (IOException | RuntimeException e) {
            return url + " (" + e + ")";
        }
    }

    /** The first shown view of the type in the windows (the top-most first), depth first. */
    private static <T extends View> T shown(List<View> windows, Class<T> type) {
        // poll and push both use the head, so children pushed in reverse come out first to last
        // and each window is searched fully before the next; hidden subtrees are skipped.
        Deque<View> views = new ArrayDeque<>(windows);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (!view.isShown()) continue;
            if (type.isInstance(view)) return type.cast(view);
            if (view instanceof ViewGroup)
                for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) views.push(((ViewGroup) view).getChildAt(i));
        }
        return null;
    }

    /** A finger on the view: down at the first point, moving through the others, up at the last; points in the view's own coordinates. */
    private static void touch(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // touch(v, 10, 5, 10, 5) sends DOWN at (10, 5) and UP 40 ms later, as times step 20 ms
            // per array index; two values alone give only a DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Answers the intent for another app that waits for a result with the picture, as the gallery or the camera would. */
    private boolean pick(String name) {
        File picture = new File(pictures, name);
        if (waitingFor == null || !picture.isFile()) return false;
        Intent data = new Intent();
        // A camera request gets the decoded bitmap in the data extra; any other, such as a gallery
        // pick, gets the file's URI.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(waitingFor.getAction()))
            data.putExtra("data", BitmapFactory.decodeFile(picture.getPath()));
        else
            data.setData(Uri.fromFile(picture));
        shadowOf(waiting).receiveResult(waitingFor, Activity.RESULT_OK, data);
        waitingFor = null;
        return true;
    }

    /**
     * Acts on one scripted step and returns whether it found something to act on: @ commands
     * first, then Label=text typing, else a tap.
     */
    private boolean step(String step) {
        Activity activity = top();
        if (step.startsWith("@push ")) {
            // Split at the first slash only: @push Sale/50/50 off gives title Sale and body 50/50
            // off; no slash leaves the body empty.
            String[] push = step.substring(6).split("/", 2);
            pushed = new String[] {push[0], push.length > 1 ? push[1] : ""};
            com.onesignal.OneSignal.deliver(pushed[0], pushed[1]);
            return true;
        }
        if (step.equals("@open") && pushed != null) com.onesignal.OneSignal.open(pushed[0], pushed[1]);
        if (step.equals("@open")) return pushed != null;
        if (step.startsWith("@pick ")) return pick(step.substring(6).trim());
        if (activity == null) return false;
        // Taps reach the popups over the focused window (a dialog or else the activity's), keys only it.
        List<View> windows = overlays();
        windows.add(activity.getWindow().getDecorView());
        // The first window from the top that takes focus; windows under it are cut off, as a
        // dialog blocks its activity, while popups above it stay reachable.
        int focused = 0;
        while (!focusable(windows.get(focused))) focused++;
        windows = windows.subList(0, focused + 1);
        if (step.equals("@back")) {
            // A down and an up go to the focused window, so Back reaches a dialog before the
            // activity under it.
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
        if (step.startsWith("@stars ")) {
            // a tap on the right part of the Nth star, which a rating bar rounds to N
            RatingBar bar = shown(windows, RatingBar.class);
            if (bar == null || bar.getWidth() == 0) return false;
            float star = (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / (float) bar.getNumStars();
            // Width 250, no padding, 5 stars: each star is 50 wide and @stars 3 taps at 50 × 2.75
            // = 137.5, inside the third star.
            float x = bar.getPaddingLeft() + star * (Integer.parseInt(step.substring(7).trim()) - 0.25f);
            touch(bar, x, bar.getHeight() / 2f, x, bar.getHeight() / 2f);
            return true;
        }
        if (step.equals("@pull")) {
            // a finger from the list's top down a third of the window, through the window as a touch goes
            View list = shown(windows, AdapterView.class);
            if (list == null) list = shown(windows, android.support.v7.widget.RecyclerView.class);
            if (list == null) return false;
            View root = list.getRootView();
            int[] at = new int[2];
            list.getLocationInWindow(at);
            // The finger starts a pixel inside the list's top and moves a third of the window
            // down, e.g. 600 px for 1800, via the quarter and half points, then lifts where the
            // last move ended.
            float x = at[0] + list.getWidth() / 2f, y = at[1] + 1, pull = root.getHeight() / 3f;
            touch(root, x, y, x, y + pull / 4, x, y + pull / 2, x, y + pull, x, y + pull);
            return true;
        }
        // An = at index 1 or later types; a leading = makes the whole step a tap label. Windows
        // are tried top-most first and the first match ends the step.
        int eq = step.indexOf('=');
        for (View root : windows)
            if (eq > 0 ? type(root, step.substring(0, eq), step.substring(eq + 1)) : click(root, step)) return true;
        if (eq > 0 || windows.get(focused) != activity.getWindow().getDecorView()) return false;
        // A fresh menu filled by the activity's own onCreateOptionsMenu; items match by title
        // ignoring case, and a match counts as done even if the activity doesn't handle it.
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
            // Select-all then commitText through an InputConnection replaces the text as keyboard
            // input, so text watchers see an edit; the hint is compared ignoring case.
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

    /**
     * Named by content description, by text with newlines as ' / ' as print shows it, or by hint,
     * all ignoring case.
     */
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
                // The first clickable ancestor from the named view up takes the tap; a disabled
                // one still ends the step as done without a click.
                if (v.isClickable() || v.hasOnClickListeners()) {
                    if (v.isEnabled()) v.performClick();
                    return true;
                }
                // A list row is tapped as its item with the adapter's position and id, so item
                // click listeners fire.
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
