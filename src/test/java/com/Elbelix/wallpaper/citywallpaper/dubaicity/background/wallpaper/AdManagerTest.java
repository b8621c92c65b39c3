/*
 * Runs the ad logic through the launched gallery activity and reads the results back from shared
 * preferences and from the remote database node. The slot strings follow AdSlot's comma layout.
 * The first three tests check how a spent slot hands over to the next one and how shows are spaced
 * out. The last two check how the local config and the remote one, versioned by shares, replace
 * each other at launch.
 */
package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdManagerTest extends AppTest {
    /**
     * Impression and click caps of 9 on the audience network, with showAfter, showEvery and
     * drawLimit filled in by each test.
     */
    static final String AUDIENCE = "9, 9, 0, %d, %d, %d, audience, 111111111111111_444444444444444";

    /**
     * Passes the three gallery slots with the configs stored locally under susie11 to susie13, so
     * the outcome depends on those defaults.
     */
    static boolean askGallerySlots(culture gallery) {
        return AdManager.showInterstitial(gallery, "gallery_first", prefs().getString("susie11", ""),
                "gallery_second", prefs().getString("susie12", ""), "gallery_third", prefs().getString("susie13", ""));
    }

    @Test
    public void eachSlotShowsThroughItsNetworkUntilItsDailyCapsAreReached() throws Exception {
        culture gallery = launch().get();
        assertTrue(askGallerySlots(gallery));
        idle();
        assertEquals(1, AdManager.impressionsToday(gallery, "gallery_first"));

        // Raising the first slot's counter for today makes the next call move on to the second
        // slot.
        prefs().edit().putLong(today("woodstock", "gallery_first"), 5).apply();
        assertTrue(askGallerySlots(gallery));
        idle();
        assertEquals(1, AdManager.impressionsToday(gallery, "gallery_second"));

        prefs().edit().putLong(today("bookstore", "gallery_second"), 2).apply();
        assertTrue(askGallerySlots(gallery));
        idle();
        assertEquals(1, AdManager.impressionsToday(gallery, "gallery_third"));
        // All three impressions also landed in one shared all-slots counter.
        assertEquals(3, prefs().getLong(today("woodstock", "all_slots"), 0));

        prefs().edit().putLong(today("woodstock", "gallery_third"), 5).apply();
        assertFalse(askGallerySlots(gallery));
    }

    @Test
    public void anInvalidRequestSpendsTheSlotForTheDayAndLoadsTheNext() throws Exception {
        culture gallery = launch().get();
        idle();
        assertTrue(AdManager.loadInterstitial(gallery, "broken", "5, 2, 0, 0, 1, 100, admob, not-an-admob-unit",
                "spare", String.format(AUDIENCE, 0, 1, 100), "unused", "", true));
        idle();
        // The failed request books 9999 impressions on the broken slot, so it stays spent for the
        // day, and the spare slot is loaded instead.
        assertEquals(9999, AdManager.impressionsToday(gallery, "broken"));
        assertEquals(1, AdManager.impressionsToday(gallery, "spare"));
    }

    @Test
    public void showsFollowTheSlotsRhythmAndSeededLimit() throws Exception {
        culture gallery = launch().get();
        idle();
        List<Long> shown = new ArrayList<>();
        for (int call = 1; call <= 6; call++) {
            AdManager.showInterstitial(gallery, "rhythm", String.format(AUDIENCE, 2, 3, 100), "b", "", "c", "");
            idle();
            shown.add(AdManager.impressionsToday(gallery, "rhythm"));
        }
        // With showAfter 2 and showEvery 3, calls 1 and 2 show nothing, call 3 shows, and the next
        // show comes at call 6.
        assertEquals(Arrays.asList(0L, 0L, 1L, 1L, 1L, 2L), shown);

        // A stored 50 for this slot, equal to its drawLimit of 50, keeps both calls from showing.
        prefs().edit().putLong("discomfortlimited", 50).apply();
        for (int call = 1; call <= 2; call++) {
            AdManager.showInterstitial(gallery, "limited", String.format(AUDIENCE, 0, 1, 50), "b", "", "c", "");
            idle();
        }
        assertEquals(0, AdManager.impressionsToday(gallery, "limited"));
    }

    @Test
    public void firstStartUploadsTheLocalDefaults() throws Exception {
        launch();
        assertEquals(Long.valueOf(90), read(server().child("shares"), Long.class));
        assertEquals(prefs().getString("susie11", ""), read(server(), RemoteAdConfig.class)
                .yudhajit.confused11);
    }

    @Test
    public void onlyANewerRemoteConfigReplacesAndAppliesTheLocalOne() throws Exception {
        RemoteAdConfig remote = new RemoteAdConfig();
        remote.yudhajit = new AdConfig();
        remote.yudhajit.contour = "changed";
        // This is the same version as the local one, 90, so the remote contour is not applied and
        // "quiet" stays.
        remote.shares = 90;
        server().setValue(remote);
        launch();
        assertEquals("quiet",
                new Gson().fromJson(prefs().getString("corsair", ""), AdConfig.class).contour);

        remote.shares = 91;
        // The newer version, 91, is stored under pumpkin and its config under corsair, and
        // depletion 0 leaves ads disabled.
        remote.yudhajit.depletion = 0;
        server().setValue(remote);
        launch();
        assertEquals(91, prefs().getLong("pumpkin", 0));
        assertEquals("changed",
                new Gson().fromJson(prefs().getString("corsair", ""), AdConfig.class).contour);
        assertFalse(AdManager.adsEnabled);
    }
}
