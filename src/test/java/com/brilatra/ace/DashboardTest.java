/*
 * Checks the main screen's navigation. Each of the six dashboard tiles and each of the six
 * options-menu entries, in order, must show its label and start its own screen.
 * getNextStartedActivity removes the intent it returns, so each check sees only the screen started
 * by the click just before it.
 */
package com.brilatra.ace;

import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatra.ace.Activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void tilesAndMenuEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] tiles = {"My Policy", "My Dependents", "Health News", "Utilisation Reports", "Notification Inbox", "Health Service Providers"};
        Class<?>[] tileScreens = {MyPolicyActivity.class, MyDependentsActivity.class, NewsActivity.class,
                ReportsActivity.class, NotificationInboxActivity.class, ProviderActivity.class};
        ViewGroup list = main.findViewById(R.id.list_recyclerview);
        // The list must hold exactly six tiles, in the order of tiles and tileScreens.
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(tiles[i], ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
            list.getChildAt(i).performClick();
            assertEquals(tileScreens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        String[] entries = {"Service Guide", "Contact Us", "Health News Channel", "Claims Authorisation", "Submit Refund", "Add Dependent"};
        Class<?>[] entryScreens = {ServiceGuideActivity.class, ContactActivity.class, BlogActivity.class,
                ClaimsAuthorisationActivity.class, SubmitRefundActivity.class, AddDependentActivity.class};
        // A RoboMenu is filled directly through onCreateOptionsMenu, which must return true for
        // the menu to be shown.
        RoboMenu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        assertEquals(6, menu.size());
        for (int i = 0; i < 6; i++) {
            MenuItem item = menu.getItem(i);
            assertEquals(entries[i], item.getTitle().toString());
            // Returning true marks each entry as handled by the activity itself.
            assertTrue(main.onOptionsItemSelected(item));
            assertEquals(entryScreens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
