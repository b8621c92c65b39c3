/*
 * Exercises orion, the screen opened after a wallpaper is set or saved. Its prompt follows
 * set_or_save_count: seeded with 1, the first screen links to the studio, and seeded with 2 it
 * offers other apps. Each further screen moves the prompt on one step, and a review recorded under
 * latter drops the rating prompt. The lesotho action opens the prompt's target, wrestling is back,
 * and the abdominal pref tells a returning screen whether to close. Cases seed prefs and
 * AdManager's static fields before opening a screen, then read started intents and prefs.
 */
package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class OrionTest extends AppTest {

    /**
     * Launching first copies the config and loads ads, as the app does before the after screen.
     */
    static orion promptAfterStart() throws Exception {
        culture gallery = launch().get();
        return open(new Intent(gallery, orion.class), orion.class).get();
    }

    static String prompt(orion screen) {
        return ((TextView) screen.findViewById(R.id.gifts)).getText().toString();
    }

    /** Registers an activity of the given package for a VIEW of the url. */
    static void handler(String url, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = packageName + ".Details";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void afterSavingTheRatingPromptAsksForAReviewAndFallsBackToTheStore() throws Exception {
        culture gallery = CultureTest.saveFirstWallpaper();
        // The gallery's save starts orion with the save message, which the screen shows under
        // flower.
        ActivityController<orion> controller = open(shadowOf(gallery).getNextStartedActivity(), orion.class);
        orion screen = controller.get();

        assertEquals("Enjoying the wallpapers? Please rate us.", prompt(screen));
        assertEquals("Saved to Downloads as SkylineSample_wall_red.jpg", ((TextView) screen.findViewById(R.id.flower)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.physiol).getVisibility());

        // On the rating prompt the action records latter as 1 and starts the market URI, and no
        // second activity follows it.
        screen.findViewById(R.id.lesotho).performClick();
        idle();
        assertEquals(1, prefs().getLong("latter", 0));
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), shadowOf(screen).getNextStartedActivity().getData());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.wrestling).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void promptRotatesByLaunchCountUntilAReviewWasAsked() throws Exception {
        // Each opened screen moves the prompt on: first the rating prompt, then the studio link,
        // then other apps, the last of which hides physiol.
        orion first = promptAfterStart();
        assertEquals("Enjoying the wallpapers? Please rate us.", prompt(first));
        orion second = open(new Intent(app(), orion.class), orion.class).get();
        assertEquals("See more wallpapers from the same studio.", prompt(second));
        orion third = open(new Intent(app(), orion.class), orion.class).get();
        assertEquals("Try our other apps.", prompt(third));
        assertEquals(View.GONE, third.findViewById(R.id.physiol).getVisibility());

        orion fourth = open(new Intent(app(), orion.class), orion.class).get();
        // No review has been recorded yet, and the fourth screen hides back.
        assertEquals(View.GONE, fourth.findViewById(R.id.wrestling).getVisibility());

        // With latter set, the rating prompt is skipped and the next two screens show the studio
        // and other-apps prompts.
        prefs().edit().putLong("latter", 1).apply();
        assertEquals("See more wallpapers from the same studio.", prompt(open(new Intent(app(), orion.class), orion.class).get()));
        assertEquals("Try our other apps.", prompt(open(new Intent(app(), orion.class), orion.class).get()));
    }

    @Test
    public void linkAndMoreAppsExitsOpenTheirTargets() throws Exception {
        // Seeding the count with 1 makes the first screen the studio link.
        prefs().edit().putLong("set_or_save_count", 1).apply();
        orion link = promptAfterStart();
        link.findViewById(R.id.lesotho).performClick();
        // The studio link opens the developer page and stores tag_leave, which makes this screen
        // close when the user returns.
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=7000000000000000001"), shadowOf(link).getNextStartedActivity().getData());
        assertEquals("tag_leave", prefs().getString("abdominal", ""));

        // The next screen moves on to other apps, whose action starts tajdar.
        orion more = open(new Intent(app(), orion.class), orion.class).get();
        more.findViewById(R.id.lesotho).performClick();
        assertEquals(tajdar.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsOffForceTheRatingWithoutBackUntilAReviewWasAsked() throws Exception {
        culture gallery = launch().get();
        prefs().edit().putLong("set_or_save_count", 1).apply();
        // With ads off, the rating prompt is shown even though a count of 1 would give the studio
        // link, and back is hidden.
        AdManager.adsEnabled = false;
        orion forced = open(new Intent(gallery, orion.class), orion.class).get();
        assertEquals("Enjoying the wallpapers? Please rate us.", prompt(forced));
        assertEquals(View.GONE, forced.findViewById(R.id.wrestling).getVisibility());

        prefs().edit().putLong("latter", 1).apply();
        orion free = open(new Intent(gallery, orion.class), orion.class).get();
        assertEquals("See more wallpapers from the same studio.", prompt(free));
        // Once a review has been asked for, back finishes the screen at once with ads off.
        free.findViewById(R.id.wrestling).performClick();
        assertTrue(free.isFinishing());
    }

    @Test
    public void backAsksForAnInterstitialBeforeClosing() throws Exception {
        prefs().edit().putLong("set_or_save_count", 1).apply();
        orion screen = promptAfterStart();
        // With ads on, back asks for the after_first interstitial instead of finishing, and the
        // impression is counted once the main looper runs.
        screen.findViewById(R.id.wrestling).performClick();
        idle();
        assertFalse(screen.isFinishing());
        assertEquals(1, AdManager.impressionsToday(screen, "after_first"));
    }

    @Test
    public void onReturnAKnownTagClosesAndAnyOtherPromotesAgain() throws Exception {
        culture gallery = launch().get();
        ActivityController<orion> stays = open(new Intent(gallery, orion.class), orion.class);
        // A tag other than tag_leave keeps the screen open and loads the interstitial again.
        // Today's after_first count is set to 5 first.
        prefs().edit().putString("abdominal", "tag_enter").putLong(today("woodstock", "after_first"), 5).apply();
        AdManager.admobInterstitial = null;
        stays.pause().stop().restart().start().resume();
        idle();
        assertFalse(stays.get().isFinishing());
        assertNotNull(AdManager.admobInterstitial);

        ActivityController<orion> closes = open(new Intent(gallery, orion.class), orion.class);
        // tag_leave makes the returning screen finish without starting a new ad load.
        prefs().edit().putString("abdominal", "tag_leave").apply();
        AdManager.admobInterstitial = null;
        closes.pause().stop().restart().start().resume();
        idle();
        assertTrue(closes.get().isFinishing());
        assertNull(AdManager.admobInterstitial);
    }

    @Test
    public void openStorePrefersTheStoreApp() throws Exception {
        orion screen = promptAfterStart();
        // With the https details URL resolving to the store's package, openStore starts an
        // explicit intent to that package in a new task.
        handler("https://play.google.com/store/apps/details?id=some.app", "com.android.vending");
        screen.openStore(screen, "some.app");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.vending", started.getComponent().getPackageName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
