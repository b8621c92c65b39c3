/*
 * Drives the launcher's gallery screen through Robolectric, from launch through each action a user
 * can take. Each case starts the app with launch, waits for the background decode with preview,
 * then clicks a view. It reads the results back from shared prefs, the shadowed WallpaperManager
 * and content resolver, the started intents or Downloads. Ad requests are checked through
 * AdManager's daily impression counts, which are keyed by today's date, so counts written to prefs
 * during a case steer which slot is asked next.
 */
package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

public class CultureTest extends AppTest {
    /**
     * Expected pixel colours of the wallpapers at gallery positions 0 and 2, as opaque ARGB.
     */
    static final int RED = 0xffc62828, BLUE = 0xff1565c0;

    /** A JPEG (its magic bytes) whose decoded colour is within JPEG's rounding of the wallpaper's. */
    static void assertJpegOf(int colour, byte[] bytes) {
        // Joins the first two bytes big-endian, masking each to undo byte sign extension, so a
        // JPEG start-of-image marker gives 0xffd8.
        assertEquals(0xffd8, ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff));
        int pixel = BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(0, 0);
        // Shifts of 0, 8 and 16 test blue, green and red in turn. Alpha is not compared, and each
        // channel may differ by up to 3.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs(((pixel >> shift) & 0xff) - ((colour >> shift) & 0xff)) <= 3);
        }
    }

    @Test
    public void startCopiesConfigSeedsAdsAndShowsTheFirstWallpaper() throws Exception {
        culture gallery = launch().get();

        // By the first idle frame the bundled config is in prefs, and a count of at least 1 is
        // stored under discomfortgallery_first.
        assertEquals("Skyline Sample", prefs().getString("bosch", ""));
        assertEquals(0, prefs().getLong("vaidyanaath", -1));
        assertTrue(prefs().getLong("discomfortgallery_first", 0) >= 1);
        assertEquals(90, prefs().getLong("pumpkin", 0));
        // Launch idles the main looper, so the start-up ad load has already finished here.
        assertNotNull(AdManager.admobInterstitial);
        assertEquals(app().getResources().getStringArray(R.array.dime).length,
                ((Gallery) gallery.findViewById(R.id.vedanga)).getAdapter().getCount());
        // A null previous bitmap lets the first decoded preview count.
        assertEquals(RED, preview(gallery, null).getPixel(0, 0));
    }

    @Test
    public void browsingDecodesTheSelectionAndEveryThirtyThirdCellAsksForAnAd() throws Exception {
        culture gallery = launch().get();
        // Kept so the next preview call waits for a different bitmap, not the one already shown.
        Bitmap first = preview(gallery, null);
        Gallery cells = gallery.findViewById(R.id.vedanga);
        cells.setSelection(2);
        assertEquals(BLUE, preview(gallery, first).getPixel(0, 0));

        // Zeroing the counter keeps the cells built during launch from counting toward the next
        // ad.
        gallery.cellsShown = 0;
        // Thirty-two views, cycling through positions 0 to 3, record no impression; the
        // thirty-third view asks for the gallery_first ad.
        for (int i = 0; i < 32; i++) cells.getAdapter().getView(i % 4, null, cells);
        idle();
        assertEquals(0, AdManager.impressionsToday(gallery, "gallery_first"));
        cells.getAdapter().getView(0, null, cells);
        idle();
        assertEquals(1, AdManager.impressionsToday(gallery, "gallery_first"));
        // today builds each key from the prefix, today's date without dashes and then the slot, so
        // the shared all_slots count also rose by one.
        assertEquals(1, prefs().getLong(today("woodstock", "all_slots"), 0));

        // Recording five impressions today for both earlier gallery slots makes the next ad
        // request go to gallery_third.
        prefs().edit().putLong(today("woodstock", "gallery_first"), 5).putLong(today("woodstock", "gallery_second"), 5).apply();
        for (int i = 0; i < 26; i++) cells.getAdapter().getView(i % 4, null, cells);
        idle();
        assertEquals(1, AdManager.impressionsToday(gallery, "gallery_third"));
    }

    @Test
    public void setWallpaperTargetsTheChosenScreens() throws Exception {
        culture gallery = launch().get();
        preview(gallery, null);
        WallpaperManager manager = WallpaperManager.getInstance(gallery);

        // Each click on nomination opens a fresh dialog. cactus sets only the lock screen, closes
        // the dialog, stores the confirmation and starts orion.
        gallery.findViewById(R.id.nomination).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cactus).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(RED, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set", prefs().getString("leverage", ""));
        assertEquals(orion.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        gallery.findViewById(R.id.nomination).performClick();
        // bedford targets the home screen, so FLAG_SYSTEM now holds a bitmap.
        ShadowDialog.getLatestDialog().findViewById(R.id.bedford).performClick();
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        gallery.findViewById(R.id.nomination).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lancaster).performClick();
        // After three successful sets, both kishorekumar and vaidyanaath read 3, the latter up
        // from the 0 seen at launch.
        assertEquals(3, prefs().getLong("kishorekumar", 0));
        assertEquals(3, prefs().getLong("vaidyanaath", 0));

        gallery.findViewById(R.id.nomination).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // biting closes the dialog without setting anything, so the count stays at 3.
        dialog.findViewById(R.id.biting).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, prefs().getLong("kishorekumar", 0));
    }

    @Test
    public void shareWritesTheImageToMediaStoreAndOffersIt() throws Exception {
        culture gallery = launch().get();
        preview(gallery, null);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first MediaStore insert is expected at row 1. Registering a stream for that URI
        // captures the bytes the app writes there.
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(gallery.getContentResolver()).registerOutputStream(row, written);

        gallery.findViewById(R.id.pensions).performClick();
        idle();

        // The chooser wraps a SEND intent whose stream extra is that row.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertJpegOf(RED, written.toByteArray());
    }

    @Test
    public void deniedStoragePermissionDoesNothing() throws Exception {
        culture gallery = launch().get();
        preview(gallery, null);

        gallery.findViewById(R.id.savage).performClick();
        idle();
        // Without granted storage permissions, the click starts Dexter's prompt activity. That
        // activity is run here and given a denial for every permission it asked for.
        Intent dexter = shadowOf(gallery).getNextStartedActivity();
        ActivityController<DexterActivity> prompt = open(dexter, DexterActivity.class);
        String[] asked = shadowOf(prompt.get()).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        prompt.get().onRequestPermissionsResult(shadowOf(prompt.get()).getLastRequestedPermission().requestCode, asked, denied);
        idle();

        Intent started;
        // Drains every started intent to check that none of them opened orion.
        while ((started = shadowOf(gallery).getNextStartedActivity()) != null) {
            assertFalse(started.getComponent() != null && started.getComponent().getClassName().equals(orion.class.getName()));
        }
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SkylineSample_wall_red.jpg").exists());
        assertEquals("", prefs().getString("leverage", ""));
    }

    /** Starts the app, grants storage and taps save on the first wallpaper. */
    static culture saveFirstWallpaper() throws Exception {
        culture gallery = launch().get();
        preview(gallery, null);
        // With the permissions granted beforehand there is no prompt, so the click saves directly
        // and the next started activity is orion.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery.findViewById(R.id.savage).performClick();
        idle();
        return gallery;
    }

    @Test
    public void saveWritesTheJpegIntoDownloadsAndOpensTheAfterScreen() throws Exception {
        culture gallery = saveFirstWallpaper();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SkylineSample_wall_red.jpg");
        assertJpegOf(RED, Files.readAllBytes(saved.toPath()));
        assertEquals("Saved to Downloads as SkylineSample_wall_red.jpg", prefs().getString("leverage", ""));
        assertEquals(orion.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningToTheGalleryLoadsItsAdAgain() throws Exception {
        ActivityController<culture> controller = launch();
        // Pausing and stopping, then clearing the static interstitial, shows that the restart
        // itself starts a new load.
        controller.pause().stop();
        AdManager.admobInterstitial = null;
        controller.restart().start().resume();
        idle();
        assertNotNull(AdManager.admobInterstitial);
    }
}
