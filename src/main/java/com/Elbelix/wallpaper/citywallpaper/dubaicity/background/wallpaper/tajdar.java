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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Lists eight entries, each with its own title, the shared "barbecue" subtitle and an image.
 * Tapping the image opens the package stored under that entry's key.
 */
public class tajdar extends AppCompatActivity
{

    String defaultValue;

    SharedPreferences prefs;


    @Override

    protected void onDestroy() {

        // Writes mainTag on creation and on destruction, so orion finishes instead of promoting
        // again when the user returns to it.
        getSharedPreferences("hanoidealtime", MODE_PRIVATE).edit().putString("abdominal", mainTag).apply();

        super.onDestroy();

    }

    /**
     * Takes a View so the method fits the signature android:onClick requires.
     */
    public void exits(View view){

        finish();

    }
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

                // Every handler outside targetPackage is skipped, even if it could open the URL.
                if (!resolveInfo.activityInfo.applicationInfo.packageName.equals(targetPackage))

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


            if (opened == false)
            {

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


    }
    @Override

    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.lights);

        ((Button)findViewById(R.id.mahith)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

        // Every key below falls back to this, so a missing key shows empty text and opens a bare
        // prefix.
        defaultValue = "";

        // These three keys match the ones orion.openStore reads, so both screens reach packages
        // the same way.
        targetPackage = prefs.getString("koormadhi",defaultValue);
        mainTag = prefs.getString("lite",defaultValue);
        webPrefix = prefs.getString("wagner",defaultValue);
        storePrefix = prefs.getString("actuarial",defaultValue);


        prefs = getSharedPreferences("hanoidealtime", MODE_PRIVATE);

        // Marks "abdominal" before the views are built.
        prefs.edit().putString("abdominal", mainTag).apply();




        TextView textView71= findViewById(R.id.camping);

        textView71.setText((prefs.getString("travesti", defaultValue)));




        TextView textView3 = findViewById(R.id.bucks);

        textView3.setText((prefs.getString("vendor", defaultValue)));


        TextView textView31 = findViewById(R.id.hriman);

        textView31.setText((prefs.getString("barbecue", defaultValue)));




        ImageView imageView11 = findViewById(R.id.spam);

        imageView11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



                // Each image reads its package key at click time, not at creation, so a value
                // changed while the screen is open is used.
                openApp(tajdar.this, ( prefs.getString("months", defaultValue)));

            }

        });



        TextView textView111 = findViewById(R.id.disagree);

        textView111.setText((prefs.getString("leigh", defaultValue)));


        TextView textView411 = findViewById(R.id.humble);

        textView411.setText((prefs.getString("barbecue", defaultValue)));


        ImageView imageView21 = findViewById(R.id.knit);

        imageView21.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



                openApp(tajdar.this, ( prefs.getString("miniatures", defaultValue)));

            }

        });




        TextView textView311 = findViewById(R.id.sophia);

        textView311.setText((prefs.getString("score", defaultValue)));


        TextView textView511 = findViewById(R.id.adhikara);

        textView511.setText((prefs.getString("barbecue", defaultValue)));


        ImageView imageView31 = findViewById(R.id.havoc);

        imageView31.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



                openApp(tajdar.this, ( prefs.getString("size", defaultValue)));

            }

        });



        TextView textView351 = findViewById(R.id.herbert);

        textView351.setText((prefs.getString("broadly", defaultValue)));


        TextView textView561 = findViewById(R.id.honduras);

        textView561.setText((prefs.getString("barbecue", defaultValue)));


        ImageView imageView41 = findViewById(R.id.bleed);

        imageView41.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                openApp(tajdar.this, ( prefs.getString("caicos", defaultValue)));

            }

        });

        TextView textView391 = findViewById(R.id.limit);

        textView391.setText((prefs.getString("hints", defaultValue)));


        TextView textView591 = findViewById(R.id.dumping);

        textView591.setText((prefs.getString("barbecue", defaultValue)));


        ImageView imageView51 = findViewById(R.id.agastiagastya);

        imageView51.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



                openApp(tajdar.this, ( prefs.getString("haresh", defaultValue)));

            }

        });



        TextView textView401 = findViewById(R.id.baghdad);

        textView401.setText((prefs.getString("profits", defaultValue)));


        TextView textView601 = findViewById(R.id.suvan);

        textView601.setText((prefs.getString("barbecue", defaultValue)));


        ImageView imageView61 = findViewById(R.id.unpaid);

        imageView61.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                openApp(tajdar.this, ( prefs.getString("perl", defaultValue)));

            }

        });



        TextView textView421 = findViewById(R.id.philly);

        textView421.setText((prefs.getString("define", defaultValue)));


        TextView textView621 = findViewById(R.id.correctly);

        textView621.setText((prefs.getString("barbecue", defaultValue)));


        ImageView imageView71 = findViewById(R.id.natalie);

        imageView71.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                openApp(tajdar.this, ( prefs.getString("pasta", defaultValue)));

            }

        });


        TextView textView431 = findViewById(R.id.vir);

        textView431.setText((prefs.getString("diary", defaultValue)));


        TextView textView631 = findViewById(R.id.shilling);

        textView631.setText((prefs.getString("barbecue", defaultValue)));


        ImageView imageView81 = findViewById(R.id.leonard);

        imageView81.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                openApp(tajdar.this, ( prefs.getString("theaters", defaultValue)));

            }

        });


        ((RelativeLayout) findViewById(R.id.mandarin)).setBackgroundColor(Color.rgb(0, 0, 0));


    }


    @Override

    protected void onPause() {
        super.onPause();


    }

}
