/*
 * Covers tajdar, the more-apps list reached from orion's other-apps prompt: its texts, the tag it
 * stores, how a tapped entry opens the store, and its two ways to close.
 */
package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;

public class TajdarTest extends AppTest {

    static tajdar openFromTheAfterScreen() throws Exception {
        // A count of 2 makes the first after screen offer other apps, so its action starts tajdar.
        prefs().edit().putLong("set_or_save_count", 2).apply();
        orion after = OrionTest.promptAfterStart();
        after.findViewById(R.id.lesotho).performClick();
        return open(shadowOf(after).getNextStartedActivity(), tajdar.class).get();
    }

    static String text(tajdar screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void moreAppsListsEightEntriesAndOpensTheTappedOne() throws Exception {
        tajdar screen = openFromTheAfterScreen();
        assertEquals("More apps", text(screen, R.id.camping));
        assertEquals("Sample Harbour", text(screen, R.id.bucks));
        assertEquals("Sample Volcano", text(screen, R.id.vir));
        assertEquals("Free on the store", text(screen, R.id.shilling));
        assertEquals("tag_main", prefs().getString("abdominal", ""));

        // No resolver entry is registered for its URL, so the harbour entry falls back to a market
        // URI.
        screen.findViewById(R.id.spam).performClick();
        assertEquals(Uri.parse("market://details?id=org.sample.wallpaper.harbour"), shadowOf(screen).getNextStartedActivity().getData());

        OrionTest.handler("https://play.google.com/store/apps/details?id=org.sample.wallpaper.volcano", "com.android.vending");
        OrionTest.handler("https://play.google.com/store/apps/details?id=org.sample.wallpaper.forest", "org.other.browser");
        // volcano's https URL resolves to the store package, so the started intent names that
        // package.
        screen.findViewById(R.id.leonard).performClick();
        assertEquals("com.android.vending", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        // forest resolves only to another browser, so the market URI is used instead.
        screen.findViewById(R.id.havoc).performClick();
        assertEquals(Uri.parse("market://details?id=org.sample.wallpaper.forest"), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void closeAndExitBothCloseTheScreen() throws Exception {
        tajdar closed = openFromTheAfterScreen();
        closed.findViewById(R.id.mahith).performClick();
        assertTrue(closed.isFinishing());

        // Opened directly, without the after screen, exit_button still finishes it.
        tajdar exited = open(new Intent(app(), tajdar.class), tajdar.class).get();
        exited.findViewById(R.id.exit_button).performClick();
        assertTrue(exited.isFinishing());
    }
}
