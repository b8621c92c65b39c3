package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Wallpaper gallery screen. writings holds the thumbnail resource ids and limp the full-size ids.
 * Both are indexed by the same gallery position, so they must stay equal in length and order.
 */
public class culture extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    long originally;
    Activity active_activity;
    long cleaning;
    String cambridge, domination, shemales, recipe, fotos, yuval, sambaran, appname, branson;
    boolean coffee;
    AppCompatActivity terminal;
    int feed;
    String rule, gains;
    int warrior=0;
    private ArrayList<Integer> writings;
    private ArrayList<Integer> limp;
    private WallpaperLoadTask butter;
    private ImageView moby;
    private Bitmap view;
    private Gallery jason;
    SharedPreferences newbie;
    SharedPreferences.Editor syndrome;
    @Override
    protected void onResume() {
        super.onResume();
        warrior=0;
        cleaning++;
        // onResume also runs right after onCreate, which leaves cleaning at 1. The block therefore
        // only runs when the user returns to this screen.
        if(cleaning > 1 )
        {
            SharedPreferences tvtt = getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
            tvtt.getString("abdominal", "");
            String tobago = tvtt.getString("corsair", "");
            Gson gson = new Gson();
            // Same precondition as in getView: Gson yields null when "corsair" is empty.
            AdConfig remoteConfig = gson.fromJson(tobago, AdConfig.class);

            AdManager.loadInterstitial(terminal, recipe, remoteConfig.confused11, shemales, remoteConfig.confused12, rule, remoteConfig.confused13,false);
        }


    }


    /**
     * Resolves each name in array h into writings and each name in array d into limp, using the
     * resource type stored in fotos. Names that resolve to 0 are dropped. d and h must therefore
     * resolve entry for entry, or a thumbnail's position points at a different full-size image.
     */
    private void paced(Resources resources, String packageName, int d, int h)
    {
        String res;
        int resIdentifier;
        final String[] hhBackgrounds = resources.getStringArray(h);
        for (final String hhBackground : hhBackgrounds)
        {
            res = hhBackground;
            resIdentifier = resources.getIdentifier(res, fotos, packageName);
            if (resIdentifier != 0)
                writings.add(resIdentifier);
        }
        final String[] dBackgrounds = resources.getStringArray(d);
        for (final String dBackground : dBackgrounds)
        {
            res = dBackground;
            resIdentifier = resources.getIdentifier(res, fotos, packageName);
            if (resIdentifier != 0)
                limp.add(resIdentifier);
        }
    }
    /**
     * Writes bitmap as a JPEG at quality feed into Downloads, or into Downloads/Foldername when
     * Foldername is not blank. An existing file of the same name is replaced. Errors are printed,
     * not thrown; false means the file was not written.
     */
    private boolean turkey(Bitmap bitmap, String Filename, String Foldername) {
        OutputStream fOut = null;
        String sdc = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
        File sd = null;
        File dest;
        try {
            // Null, empty or whitespace-only folder names all fall back to Downloads itself.
            if (Foldername != null && !Foldername.equals("")
                    && !Foldername.trim().equals("")) {
                sd = new File(sdc + "/" + Foldername);
            } else {
                sd = new File(sdc);
            }
            if (!sd.exists()) {
                sd.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dest = new File(sd, Filename);
            if (dest.exists()) {
                dest.delete();
            }
            fOut = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, feed, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Target chooser for N and up. Each button passes the matching mode string to cowboys; tapping
     * biting or outside the dialog just closes it.
     */
    private void scenario() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.craigslist);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.show();
        Button cactus=(Button)dialog.findViewById(R.id.cactus);
        Button lancaster=(Button)dialog.findViewById(R.id.lancaster);
        Button bedford=(Button)dialog.findViewById(R.id.bedford);
        ImageView biting=(ImageView)dialog.findViewById(R.id.biting);
        biting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        cactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cowboys("lock");
                dialog.dismiss();
            }

        });
        bedford.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cowboys("home");
                dialog.dismiss();
            }

        });
        lancaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cowboys("home_and_lock");
                dialog.dismiss();
            }

        });
    }
    @Override
    public void onItemSelected(final AdapterView parent, final View v, final int position, final long id) {
        // A new selection cancels any decode still running, so only the latest position's image
        // reaches moby.
        if (butter != null && butter.getStatus() != AsyncTask.Status.FINISHED)
            butter.genre();
        if (!coffee) {
            butter = (WallpaperLoadTask) new WallpaperLoadTask(this).execute(position);
        }
    }
    @Override
    public void onCreate(final Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        cleaning=0L;
        terminal=this;
        originally=0;

        AdManager.copyBundledConfig(this);
        AdManager.initialize(this);
        AdManager.start(this,false);
        newbie=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        syndrome=newbie.edit();
        cambridge="";
        domination=newbie.getString("rocking", "");
        sambaran=newbie.getString("recess", cambridge);
        recipe=newbie.getString("siyabona", cambridge);
        fotos=newbie.getString("dividing", cambridge);
        rule=newbie.getString("stomach", cambridge);
        shemales=newbie.getString("harp", cambridge);
        // JPEG quality for compress (valid range 0–100). It falls back to the value of "rocking";
        // if both are empty or non-numeric, parseInt throws and onCreate fails.
        feed = Integer.parseInt(newbie.getString("mandeep", domination));
        appname=newbie.getString("bosch", cambridge);
        // Spaces are stripped because yuval starts saved file names. For example, "Dubai City"
        // becomes "DubaiCity".
        yuval=appname.replace(" ", "");
        gains=newbie.getString("genital", cambridge);
        warrior=0;
        branson=newbie.getString("freedom", cambridge);
        syndrome=newbie.edit();
        syndrome.putString("abdominal", gains);
        syndrome.putLong("plat", newbie.getLong("plat",0L)+1L);
        syndrome.apply();
        newbie=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        writings = new ArrayList<Integer>(24);
        final Resources resources = getResources();
        limp = new ArrayList<Integer>(24);
        setContentView(R.layout.graphs);
        String packageName = getApplication().getPackageName();
        AdView adView1;

        adView1 = findViewById(R.id.outward);
        adView1.loadAd(new AdRequest.Builder().build());
        // Must run before setAdapter, because getCount reads writings.size().
        paced(resources, packageName, R.array.headlights, R.array.dime);
        jason  = findViewById(R.id.vedanga);
        jason.setAdapter(new ImageAdapter(this));
        jason.setOnItemSelectedListener(this);
        // With fling callbacks off, a full-size decode starts only once the gallery settles, not
        // for every item it passes.
        jason.setCallbackDuringFling(false);
        findViewById(R.id.nomination).setOnClickListener(this);
        findViewById(R.id.pensions).setOnClickListener(this);
        findViewById(R.id.savage).setOnClickListener(this);
        moby = findViewById(R.id.favourable);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.nomination) {
            // From N on, WallpaperManager can target home and lock separately, so the user picks a
            // target in a dialog. Older versions set the raw stream as the single wallpaper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                scenario();
            } else {
                int position = jason.getSelectedItemPosition();
                try (InputStream is = getResources().openRawResource((limp.get(position)))) {
                    setWallpaper(is);
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    Log.e("visited", e.getMessage());
                    return;
                }
                // Reached only when setWallpaper succeeded, so a failed set is not counted.
                syndrome=newbie.edit();
                syndrome.putString("leverage", newbie.getString("taipei", cambridge));
                syndrome.putLong("kishorekumar", newbie.getLong("kishorekumar", 0L)+1L);
                syndrome.putLong("vaidyanaath", newbie.getLong("vaidyanaath",0L)+1L);
                syndrome.apply();
                newbie=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                startActivity(new Intent(this, orion.class));
            }
        } else if (i == R.id.pensions) {
            final int position = jason.getSelectedItemPosition();
            final int resID2 = limp.get(position);
            // Decoded on the UI thread before the permission check, so the listener can use it
            // directly.
            final Bitmap editing=BitmapFactory.decodeStream(terminal.getResources().openRawResource(resID2));
            Dexter.withContext(terminal)
                    .withPermissions( Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // If any permission is denied, nothing is shared and no message is
                            // shown.
                            if (report.areAllPermissionsGranted()) {
                                alexandra(editing);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                            // Goes straight to the system prompt without showing a rationale.
                            token.continuePermissionRequest();
                        }
                    }).check();
        } else if (i == R.id.savage) {
            final int position = jason.getSelectedItemPosition();
            final String[] name = getResources().getStringArray(R.array.headlights);
            final int resID2 = limp.get(position);
            final String success=newbie.getString("namacharya", cambridge);
            final String pleasurekatcherchamp=newbie.getString("evenings", cambridge);
            final Bitmap editing=BitmapFactory.decodeStream(terminal.getResources().openRawResource(resID2));
            // File name is yuval + "evenings" + the headlights name at this position +
            // "namacharya". The headlights index only lines up with limp if every headlights name
            // resolved in paced.
            final String self=yuval+pleasurekatcherchamp+name[position]+success;
            Dexter.withContext(terminal)
                    .withPermissions( Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                          if (report.areAllPermissionsGranted()) {
                              if (!turkey(editing,self, "")) return;
                              SharedPreferences depression=(terminal.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE));
                              SharedPreferences.Editor collect=depression.edit();
                              // "leverage" receives "pigeon" followed by the saved file name.
                              collect.putString("leverage", newbie.getString("pigeon", cambridge)+self);
                              collect.apply();
                              terminal.startActivity(new Intent(terminal, orion.class));

                          }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }
    /**
     * Inserts a new MediaStore image row, writes the bitmap into it, then offers that uri through
     * the share chooser. If the row or the write fails, nothing is offered.
     */
    private void alexandra(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outstream;
            outstream = getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, feed, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Image"));
    }
    /**
     * argument must be "home", "lock" or "home_and_lock"; any other value sets nothing and starts
     * nothing. setBitmap with flags needs API 24, and this is reached only through scenario on N
     * and up.
     */
    private void cowboys(String argument) {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            int position = jason.getSelectedItemPosition();
            Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource((limp.get(position))));
            try {

                switch (argument) {
                    case "home_and_lock":
                        // Two separate calls, one per flag. If the lock call throws, the home
                        // wallpaper is already changed and no counters are written.
                        manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                        syndrome=newbie.edit();
                        syndrome.putLong("kishorekumar", newbie.getLong("kishorekumar",0L)+1L);
                        syndrome.putLong("vaidyanaath", newbie.getLong("vaidyanaath", 0L)+1L);
                        syndrome.putString("leverage", newbie.getString("taipei", cambridge));
                        syndrome.apply();
                        newbie=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                        startActivity(new Intent(this, orion.class));
                        break;
                    case "lock":
                        manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                        syndrome=newbie.edit();
                        syndrome.putLong("kishorekumar", newbie.getLong("kishorekumar", 0L)+1L);
                        syndrome.putLong("vaidyanaath", newbie.getLong("vaidyanaath", 0L)+1L);
                        syndrome.putString("leverage", newbie.getString("taipei", cambridge));
                        syndrome.apply();
                        newbie=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                        startActivity(new Intent(this, orion.class));
                        break;
                    case "home":
                        manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        syndrome=newbie.edit();
                        syndrome.putLong("kishorekumar", newbie.getLong("kishorekumar",0L)+1L);
                        syndrome.putLong("vaidyanaath", newbie.getLong("vaidyanaath",0L)+1L);
                        syndrome.putString("leverage", newbie.getString("taipei",cambridge));
                        syndrome.apply();
                        newbie=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                        startActivity(new Intent(this, orion.class));
                        break;
                }
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }


    }
    @Override
    public void onNothingSelected(final AdapterView parent) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel(true) interrupts the decode thread. A cancelled task never gets onPostExecute, so
        // its bitmap never reaches moby.
        if (butter != null && butter.getStatus() != AsyncTask.Status.FINISHED) {
            butter.cancel(true);
            butter = null;
        }
    }
    /**
     * Decodes one full-size image off the UI thread and hands it to host's moby view and view
     * field.
     */
    class WallpaperLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        culture host;
        BitmapFactory.Options options;
        WallpaperLoadTask(culture c) {host = c;
            options = new BitmapFactory.Options();
            // Decodes at full colour depth. Dithering is switched on for the drawable when the
            // image is shown.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        void genre() {
            // requestCancelDecode stops a decode already inside BitmapFactory, which cancel alone
            // does not. onPostExecute also checks mCancel.
            options.requestCancelDecode();
            super.cancel(true);
        }
        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled())
                return null;
            try {
                return BitmapFactory.decodeResource(host.getResources(), (limp.get(params[0])), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null)
                return;
            if (isCancelled() || options.mCancel) {
                bitmap.recycle();
                return;
            }
            // Only one full-size bitmap is kept. The previous one is recycled before it is
            // replaced, so nothing else may hold host.view.
            if (host.view != null) {
                host.view.recycle();
            }
            final ImageView imageView = host.moby;
            imageView.setImageBitmap(bitmap);
            host.view = bitmap;
            final Drawable drawable = imageView.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            imageView.postInvalidate();
            // Clearing butter means no load is pending when the next selection arrives.
            host.butter = null;
        }
    }
    private class ImageAdapter extends BaseAdapter {
        culture host;
        private LayoutInflater melinda;
        ImageAdapter(culture host) {
            this.host = host;
            melinda = host.getLayoutInflater();
        }
        @Override
        public int getCount() {
            return writings.size();
        }
        @Override
        public Object getItem(final int position) {
            return position;
        }
        @Override
        public long getItemId(final int position) {
            return position;
        }
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // warrior counts getView calls. While originally is 0 the block runs when the count
            // reaches 33; after that it runs when the count reaches 26. The count then restarts,
            // and onResume also resets it to 0.
            warrior++;
            if(((originally==0) && (warrior > 32)) || ((originally!=0) && (warrior > 25)))
            {
                SharedPreferences tvtt = getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                String tobago = tvtt.getString("corsair", "");
                Gson gson = new Gson();
                // Precondition: "corsair" must already hold JSON for AdConfig. Gson returns null
                // for an empty string, and the fields are read on the next lines.
                AdConfig remoteConfig = gson.fromJson(tobago, AdConfig.class);
                originally++;
                warrior=0;
                AdManager.showInterstitial(terminal, recipe, remoteConfig.confused11, shemales, remoteConfig.confused12, rule, remoteConfig.confused13);

            }
            final int resId = writings.get(position);

            // Reuses the recycled cell when the gallery offers one. R.layout.festive must inflate
            // to an ImageView, or the cast fails.
            ImageView imageView = ( (convertView == null) ? (ImageView) melinda.inflate(R.layout.festive, parent, false) : ((ImageView) convertView));

            imageView.setImageResource(resId);
            final Drawable drawable = imageView.getDrawable();
            if (drawable != null)
                drawable.setDither(true);
            else
                Log.e("mistakes", String
                        .format(("thinkpad"), resId, position));
            return imageView;
        }
    }
}
