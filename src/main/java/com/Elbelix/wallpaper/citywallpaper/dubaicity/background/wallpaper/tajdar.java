/*
 * Shows eight promoted entries whose heading, titles and target IDs come from the "hanoidealtime"
 * preferences, with every subtitle taken from the shared "barbecue" key. Tapping an entry's image
 * passes the ID stored under that entry's key to openApp, which tries a matching activity and
 * otherwise falls back to a plain link. The screen writes the "lite" value into "abdominal" in
 * both onCreate and onDestroy. orion's onResume treats that value as a known tag, so orion closes
 * when the user comes back to it.
 */
package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class tajdar extends AppCompatActivity
{

    /**
     * Fallback for every preference lookup here; set in onCreate before any lookup runs.
     */
    String defaultValue;

    SharedPreferences prefs;


    @Override

    protected void onDestroy() {

        // Writes the tag again as the screen is destroyed, so "abdominal" holds it even if
        // something else changed it in the meantime.
        getSharedPreferences("hanoidealtime", MODE_PRIVATE).edit().putString("abdominal", mainTag).apply();

        super.onDestroy();

    }

    /**
     * Finishes the screen just as the "mahith" view does; its View parameter matches a click
     * handler's signature.
     */
    public void exits(View view){

        finish();

    }
    /**
     * targetPackage, webPrefix and storePrefix come from the same keys orion.openStore reads, and
     * openApp needs them set before any tap.
     */
    String targetPackage;
    String mainTag;
    String webPrefix;
    String storePrefix;


    /**
     * Same resolve-then-fall-back path as orion.openStore, built from the same preference keys.
     * Only activities from targetPackage that handle webPrefix + pkg count, and the first one is
     * started. Without a match, storePrefix + pkg is opened and the system picks the handler;
     * with no handler, nothing opens.
     */
    public void openApp(Context context, String pkg) {



            Intent intent = new Intent(Intent.ACTION_VIEW,

                    Uri.parse(webPrefix + pkg));

            boolean opened = false;

            PackageManager pm = context.getPackageManager();

            List<ResolveInfo> info = pm.queryIntentActivities(intent, 0);

            for (ResolveInfo resolveInfo : info) {

                if (!resolveInfo.activityInfo.applicationInfo.packageName.equals(targetPackage))

                    continue;

                ActivityInfo activity = resolveInfo.activityInfo;

                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

                // The loop breaks after the first match, so these flags are added only once.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Setting the component makes the intent explicit, so the system starts that
                // activity instead of offering a choice.
                intent.setComponent(name);


                context.startActivity(intent);

                opened = true;

                break;

            }


            if (opened == false)
            {

                // Reached when no listed activity came from targetPackage, including when the
                // query returned none.
                Intent intent2 = new Intent(Intent.ACTION_VIEW,

                        Uri.parse(storePrefix + pkg));


                try {
                    context.startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    // No app handles the link, so the tap opens nothing.
                }

            }


    }



    /**
     * Unlike orion, this screen does not check the stored tag on resume.
     */
    @Override

    protected void onResume() {


        super.onResume();


    }
    @Override

    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.lights);

        findViewById(R.id.mahith).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // Loaded before the click listeners below are attached, since openApp reads targetPackage,
        // webPrefix and storePrefix.
        prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

        defaultValue = "";

        targetPackage = prefs.getString("koormadhi",defaultValue);
        mainTag = prefs.getString("lite",defaultValue);
        webPrefix = prefs.getString("wagner",defaultValue);
        storePrefix = prefs.getString("actuarial",defaultValue);


        prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

        // Stores mainTag as soon as this screen opens; orion finishes on its next resume when it
        // finds this tag.
        prefs.edit().putString("abdominal", mainTag).apply();




        TextView heading= findViewById(R.id.camping);

        heading.setText((prefs.getString("travesti", defaultValue)));




        // Each entry uses a title from its own key, a subtitle from the shared "barbecue" key, and
        // a clickable image.
        TextView title1 = findViewById(R.id.bucks);

        title1.setText((prefs.getString("vendor", defaultValue)));


        TextView subtitle1 = findViewById(R.id.hriman);

        subtitle1.setText((prefs.getString("barbecue", defaultValue)));




        ImageView image1 = findViewById(R.id.spam);

        image1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



                // The target ID is read at tap time, not when the listener is set, so a stored
                // change while the screen is open affects the next tap.
                openApp(tajdar.this, ( prefs.getString("months", defaultValue)));

            }

        });



        TextView title2 = findViewById(R.id.disagree);

        title2.setText((prefs.getString("leigh", defaultValue)));


        TextView subtitle2 = findViewById(R.id.humble);

        subtitle2.setText((prefs.getString("barbecue", defaultValue)));


        ImageView image2 = findViewById(R.id.knit);

        image2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



                openApp(tajdar.this, ( prefs.getString("miniatures", defaultValue)));

            }

        });




        TextView title3 = findViewById(R.id.sophia);

        title3.setText((prefs.getString("score", defaultValue)));


        TextView subtitle3 = findViewById(R.id.adhikara);

        subtitle3.setText((prefs.getString("barbecue", defaultValue)));


        ImageView image3 = findViewById(R.id.havoc);

        image3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



                openApp(tajdar.this, ( prefs.getString("size", defaultValue)));

            }

        });



        TextView title4 = findViewById(R.id.herbert);

        title4.setText((prefs.getString("broadly", defaultValue)));


        TextView subtitle4 = findViewById(R.id.honduras);

        subtitle4.setText((prefs.getString("barbecue", defaultValue)));


        ImageView image4 = findViewById(R.id.bleed);

        image4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                openApp(tajdar.this, ( prefs.getString("caicos", defaultValue)));

            }

        });

        TextView title5 = findViewById(R.id.limit);

        title5.setText((prefs.getString("hints", defaultValue)));


        TextView subtitle5 = findViewById(R.id.dumping);

        subtitle5.setText((prefs.getString("barbecue", defaultValue)));


        ImageView image5 = findViewById(R.id.agastiagastya);

        image5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



                openApp(tajdar.this, ( prefs.getString("haresh", defaultValue)));

            }

        });



        TextView title6 = findViewById(R.id.baghdad);

        title6.setText((prefs.getString("profits", defaultValue)));


        TextView subtitle6 = findViewById(R.id.suvan);

        subtitle6.setText((prefs.getString("barbecue", defaultValue)));


        ImageView image6 = findViewById(R.id.unpaid);

        image6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                openApp(tajdar.this, ( prefs.getString("perl", defaultValue)));

            }

        });



        TextView title7 = findViewById(R.id.philly);

        title7.setText((prefs.getString("define", defaultValue)));


        TextView subtitle7 = findViewById(R.id.correctly);

        subtitle7.setText((prefs.getString("barbecue", defaultValue)));


        ImageView image7 = findViewById(R.id.natalie);

        image7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                openApp(tajdar.this, ( prefs.getString("pasta", defaultValue)));

            }

        });


        TextView title8 = findViewById(R.id.vir);

        title8.setText((prefs.getString("diary", defaultValue)));


        TextView subtitle8 = findViewById(R.id.shilling);

        subtitle8.setText((prefs.getString("barbecue", defaultValue)));


        ImageView image8 = findViewById(R.id.leonard);

        image8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                openApp(tajdar.this, ( prefs.getString("theaters", defaultValue)));

            }

        });


        // Colors the "mandarin" view black after all entries are set up.
        findViewById(R.id.mandarin).setBackgroundColor(Color.BLACK);


    }


    @Override

    protected void onPause() {
        super.onPause();


    }

}
