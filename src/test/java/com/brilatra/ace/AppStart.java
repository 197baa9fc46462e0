package com.brilatra.ace;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the API server stand-in, then the application and the
 * manifest's LAUNCHER activity (or -Dactivity=ClassName) as Android would, follows every activity
 * started and prints each screen's title and visible texts. -Dtaps="A|B" taps those texts (views,
 * dialog buttons or menu items) one after another, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        apiserver.ApiServer.start(Integer.getInteger("api.port", 8089));
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        String[] taps = System.getProperty("taps", "").isEmpty() ? new String[0] : System.getProperty("taps").split("\\|");
        Activity activity = open(intent);
        int tap = 0;
        boolean tapped = false;
        while (true) {
            settle(activity);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (!tapped || next == null) print(activity);
            tapped = false;
            Activity opened = next == null ? null : open(next);
            if (opened != null) {
                activity = opened;
                continue;
            }
            if (next != null) System.out.println("-> " + next);
            if (tap >= taps.length) break;
            System.out.println("[tap] " + taps[tap]);
            tapped = tap(activity, taps[tap++]);
            if (!tapped) System.out.println("(nothing to tap: " + taps[tap - 1] + ")");
        }
    }

    private Activity open(Intent intent) throws Exception {
        ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        if (component == null) return null;
        Class<?> cls;
        try {
            cls = Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
        return Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper while background work (splash timer, network, feeds) comes back. */
    private void settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        long longest = System.currentTimeMillis() + 7000;
        while (System.currentTimeMillis() < end
                || (activity.isFinishing() && System.currentTimeMillis() < longest
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void print(Activity activity) {
        CharSequence title = activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle();
        System.out.println("=== " + activity.getClass().getSimpleName() + ": " + title);
        texts(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            texts(dialog.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast().replace("\n", " / "));
            ShadowToast.reset();
        }
    }

    private void texts(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " / "));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), indent);
    }

    private boolean tap(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && click(dialog.getWindow().getDecorView(), text)) return true;
        if (click(activity.getWindow().getDecorView(), text)) return true;
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (text.equalsIgnoreCase(String.valueOf(item.getTitle()))) return activity.onOptionsItemSelected(item) || true;
        }
        return false;
    }

    private boolean click(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
                if (v.hasOnClickListeners()) return v.performClick();
            return view.performClick();
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
