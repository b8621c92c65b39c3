/*
 * Shows one prompt screen that, each time it is created, picks one of three modes from stored
 * counters: a rating request, a link opened in a browser, or a jump to the tajdar screen. Almost
 * all texts, link prefixes and keys come from the "hanoidealtime" preferences, where the launch
 * count rises by one per onCreate. The exit button acts on the chosen mode, while the back button
 * goes through AdManager.showInterstitial until the rating step sets finished. The "abdominal"
 * preference carries a tag between screens: this class and tajdar write it, and onResume reads it
 * to decide whether to close.
 */
package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class orion extends AppCompatActivity
{

    @Override

    protected void onDestroy() {

        // Puts enterTag back in "abdominal" as the screen goes away, overwriting any leaveTag the
        // exit button stored.
        getSharedPreferences("hanoidealtime", MODE_PRIVATE).edit().putString("abdominal", enterTag).apply();

        super.onDestroy();

    }



    /**
     * Set only by the rating branch of the exit button; once true, the back button closes the
     * screen without trying an interstitial.
     */
    boolean finished = false;


    /**
     * Prefixes str with one of two stored values: "thick" when str is all digits, "vertical"
     * otherwise. For example, "123" gives the "thick" value followed by "123", and the result is
     * handed to whatever app views that URI.
     */
    private void openTarget(String str)

    {

        SharedPreferences prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

        String url = "";

        if (TextUtils.isDigitsOnly(str)) {

            url = prefs.getString("thick", "") + str;

        } else {

            url = prefs.getString("vertical", "") + str;

        }



        Intent browserIntent = new Intent(Intent.ACTION_VIEW,

                Uri.parse(url));

        startActivity(browserIntent);

    }


    SharedPreferences prefs;

    /**
     * Counts onCreate calls across runs; it is read from "set_or_save_count", stored again after
     * adding one, and drives the mode rotation.
     */
    long launchCount;
    long  resumeCount = 0;

    Activity activity;

    @Override

    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        activity = this;

        prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

        mainTag = prefs.getString("lite", "");

        aggregateKey = prefs.getString("billiards", "");

        firstAdKey = prefs.getString("ashton", "");

        launchCount = prefs.getLong("set_or_save_count", 0);

        reviewCount = prefs.getLong("latter", 0);

        thirdAdKey = prefs.getString("tejeshwar", "");

        altTag = prefs.getString("freedom", "");

        enterTag = prefs.getString("recess", "");

        secondAdKey = prefs.getString("quebec", "");

        leaveTag = prefs.getString("magnet", "");

        // Incrementing before the mode is chosen means the first launch sees 1, which the rotation
        // maps to the rating prompt.
        launchCount = launchCount + 1;

        prefs.edit().putLong("set_or_save_count", launchCount).apply();


        SharedPreferences prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

        prefs.edit().putString("abdominal", enterTag).apply();


        setContentView(R.layout.mistake);

        Button backButton = findViewById(R.id.wrestling);

        RatingBar ratingBar = findViewById(R.id.physiol);

        ratingBar.setVisibility(View.GONE);

        TextView titleText = findViewById(R.id.honda);

        titleText.setText((prefs.getString("underwood", "")));


        TextView messageText = findViewById(R.id.flower);

        messageText.setText((prefs.getString("leverage", "")));


        openLinkMode = false;

        rateFlow = false;

        tajdarMode = false;

        // Pick which prompt to show, rotating by launch count
         if (AdManager.impressionsToday(this, aggregateKey) < 4 && reviewCount == 0)
         {

            // Launch 4 gives 4 % 3 = 1, so rating; 5 gives the link and 6 gives tajdar. The three
            // remainders cover every case, so exactly one flag is set.
            if (launchCount % 3 == 1) {

                rateFlow = true;

            }

            if (launchCount % 3 == 2) {

                openLinkMode = true;

            }

            if (launchCount % 3 == 0) {

                tajdarMode = true;

            }

         }
         else
         {

            // Once the first condition fails, only two modes alternate: launch 7 opens the link
            // and launch 8 opens tajdar.
            if (launchCount % 2 == 1) {

                openLinkMode = true;

            }
            else
            {

                tajdarMode = true;

            }
         }


        // Overrides the rotation: while AdManager.adsEnabled is not true and no review was
        // attempted, only the rating prompt shows and the back button is hidden.
        if (AdManager.adsEnabled != true && reviewCount == 0)
        {

            rateFlow = true;

            tajdarMode = false;

            openLinkMode = false;

            backButton.setVisibility(View.GONE);

        }


        if (rateFlow == true) {

            ratingBar.setVisibility(View.VISIBLE);

            // From the fourth launch on, the back button stays hidden during the rating prompt.
            if (launchCount > 3) {

                backButton.setVisibility(View.GONE);

            }

        }


        TextView promptText = findViewById(R.id.gifts);

        if (openLinkMode) {

            promptText.setText(prefs.getString("vallarta", ""));

        }

        if (tajdarMode) {

            promptText.setText(prefs.getString("pool", ""));

        }

        if (rateFlow) {

            promptText.setText(prefs.getString("tickboxes", ""));

        }


        // "corsair" holds a JSON AdConfig whose confused21..23 pair with the three ad keys.
        Gson gson = new Gson();

        String json = prefs.getString("corsair", "");

        AdConfig adConfig = gson.fromJson(json, AdConfig.class);

        AdManager.loadInterstitial(activity, firstAdKey, adConfig.confused21, secondAdKey, adConfig.confused22, thirdAdKey, adConfig.confused23, false);


        findViewById(R.id.effluent).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                activity.finish();
            }
        });

        backButton.setText((prefs.getString("torrent", "")));
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // After the rating step sets finished, a press only closes the screen. Before
                // that, it closes only when AdManager.showInterstitial returns false.
                if (finished == true)
                {
                    activity.finish();

                }
                else
                {

                    SharedPreferences prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

                    Gson gson = new Gson();

                    String json = prefs.getString("corsair", "");

                    AdConfig adConfig = gson.fromJson(json, AdConfig.class);

                    boolean adShown = AdManager.showInterstitial(activity, firstAdKey, adConfig.confused21, secondAdKey, adConfig.confused22, thirdAdKey, adConfig.confused23);

                    if (adShown == false) {
                        activity.finish();
                    }

                }

            }
        });


        Button exit = findViewById(R.id.lesotho);

        exit.setText((prefs.getString("luggage", "")));

        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only one mode flag is true, so each press runs a single branch.
                if (openLinkMode == true) {

                    SharedPreferences prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

                    // Stores leaveTag first so that, when the user returns, onResume finds a known
                    // tag and closes this screen.
                    prefs.edit().putString("abdominal", leaveTag).apply();

                    String str = (orion.this.prefs.getString("virtues", ""));

                    openTarget(str);


                }



                if (tajdarMode) {

                    // tajdar stores the "lite" value, which is mainTag here, so returning to this
                    // screen makes onResume finish it.
                    Intent next = new Intent(activity, tajdar.class);

                    activity.startActivity(next);


                }


                if (rateFlow == true) {

                    SharedPreferences prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

                    prefs.edit().putString("abdominal", leaveTag).apply();

                    // Writes the count read in onCreate plus one. The exit button is hidden below,
                    // so a press records one attempt. A nonzero count drops the rating mode from
                    // later rotations and disables the override in onCreate.
                    getSharedPreferences("hanoidealtime", MODE_PRIVATE).edit().putLong("latter", reviewCount + 1).apply();

                    final String appPackageName = getPackageName();

                    // From API 21 on, the in-app review is tried; older devices go straight to
                    // openStore.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(appPackageName);
                    } else {
                        openStore(activity,appPackageName);
                    }
                    // Puts the screen into a done state: only the back button remains, labelled
                    // BACK, and finished makes its next press close the screen.
                    backButton.setVisibility(View.VISIBLE);
                    backButton.setText("BACK");

                    backButton.setBackgroundResource(R.drawable.panama);
                    ratingBar.setVisibility(View.GONE);
                    promptText.setVisibility(View.GONE);

                    exit.setVisibility(View.GONE);

                    finished = true;


                }
            }
        });
    }

    long reviewCount;

    String firstAdKey;
    String thirdAdKey;

    String altTag;

    String mainTag;
    String aggregateKey;


    String secondAdKey;
    String leaveTag;


    String enterTag;

    boolean tajdarMode;
    boolean rateFlow;
    boolean openLinkMode;




    /**
     * Queries activities that can view webPrefix + pkg and starts the first one from the package
     * stored under "koormadhi", made explicit with setComponent. If none matches, it opens
     * storePrefix + pkg as an implicit intent and ignores ActivityNotFoundException.
     */
    public void openStore(Context context, String pkg) {

        SharedPreferences prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

        String storePrefix = prefs.getString("actuarial", "");

        String webPrefix = prefs.getString("wagner", "");

        String storePackage = prefs.getString("koormadhi", "");


        boolean opened = false;

        Intent intent = new Intent(Intent.ACTION_VIEW,

                Uri.parse(webPrefix + pkg));

        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> info = pm.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : info) {

            if (!resolveInfo.activityInfo.applicationInfo.packageName.equals(storePackage))

                continue;

            ActivityInfo activity = resolveInfo.activityInfo;

            ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.setComponent(name);


            context.startActivity(intent);

            opened = true;

            break;

        }


        if (opened == false) {

            Intent intent2 = new Intent(Intent.ACTION_VIEW,

                    Uri.parse(storePrefix + pkg));

            try {
                context.startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                // No app handles the link, so the tap opens nothing.
            }

        }
    }



    @Override
    protected void onResume() {

        super.onResume();

        // The first resume comes straight after onCreate and is skipped; only returns from another
        // screen or app are checked.
        resumeCount = resumeCount + 1;

        if (resumeCount > 1) {

            boolean promote = false;

            SharedPreferences prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

            String val = prefs.getString("abdominal", "");

            // Show the promotion again unless the stored tag is one of the known ones
            if (val.equals(mainTag) || val.equals(altTag) || val.equals(leaveTag)) {


            } else {
                promote = true;
            }

            // An unknown tag keeps the screen open and loads the interstitial again; a known tag
            // closes it below.
            if (promote == true) {


                Gson gson = new Gson();

                String json = prefs.getString("corsair", "");

                AdConfig adConfig = gson.fromJson(json, AdConfig.class);

                AdManager.loadInterstitial(activity, firstAdKey, adConfig.confused21, secondAdKey, adConfig.confused22, thirdAdKey, adConfig.confused23, false);


            }

            if (promote == false) {

                finish();
            }

        }

    }

    /**
     * Requests a ReviewInfo asynchronously. On success it launches the review flow, whose empty
     * completion handler means nothing follows here. On failure it shows the exception message in
     * a toast and falls back to openStore with this app's package.
     */
    private void requestReview(String appPackageName) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                });
            } else {
                Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                openStore(activity,appPackageName);
            }
        });

    }


}
