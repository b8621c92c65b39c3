package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps: start the app as a launcher does, drive its looper, read its prefs and server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The remote config server outlives a test, as it outlives the app: each test starts it empty. */
    @Before
    public void emptyServer() {
        server().setValue(null);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String today(String counter, String key) {
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + key;
    }

    /** Starts the activity that the package manager resolves for the app's launch intent. */
    @SuppressWarnings("unchecked")
    static ActivityController<culture> launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<culture> controller = (ActivityController<culture>) Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Runs an intent that the app started, as the host would. */
    static <T extends Activity> ActivityController<T> open(Intent started, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, started).setup();
        idle();
        return controller;
    }

    /** Waits for the gallery's background decode to reach the preview. */
    static Bitmap preview(culture gallery, Bitmap previous) throws InterruptedException {
        ImageView view = gallery.findViewById(R.id.favourable);
        for (int i = 0; i < 500; i++) {
            idle();
            if (view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != previous) {
                return ((BitmapDrawable) view.getDrawable()).getBitmap();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no preview decoded");
    }

    /** The config node on the server, at the path that the app's own config names. */
    static DatabaseReference server() {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        AdManager.copyBundledConfig(host);
        return FirebaseDatabase.getInstance().getReference(prefs().getString("situated", "") + prefs().getString("arnav", ""));
    }

    static <T> T read(DatabaseReference reference, Class<T> type) {
        Object[] value = new Object[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return type.cast(value[0]);
    }
}
