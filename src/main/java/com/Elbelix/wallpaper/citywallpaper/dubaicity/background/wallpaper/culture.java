/*
 * Shows a horizontal gallery of wallpaper thumbnails; selecting a position decodes the full-size
 * image at the same index off the UI thread into a large preview. Three buttons then act on the
 * selected position: set it as wallpaper, share it through a MediaStore entry, or save it as a
 * JPEG in Downloads once Dexter reports both storage permissions granted. onCreate reads its
 * settings from the "hanoidealtime" preferences, and successful sets and saves write back to that
 * file before starting orion. Interstitial calls to AdManager come from onResume and from the
 * adapter's getView, each parsing AdConfig from the same preferences.
 */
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
 * Wallpaper gallery screen. thumbnailIds holds the thumbnail resource ids and wallpaperIds the
 * full-size ids. Both are indexed by the same gallery position, so they must stay equal in length
 * and order.
 */
public class culture extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Counts interstitial shows started from getView. While it is 0 the first show waits for more
     * getView calls than later ones do.
     */
    long adRequests;
    Activity active_activity;
    /**
     * Reset in onCreate and raised in onResume, so it tells a first resume from a return.
     */
    long resumeCount;
    /**
     * All but appname and fileNamePrefix are read from prefs in onCreate, falling back to an empty
     * string when the key is absent.
     */
    String emptyString, rockingValue, galleryKey2, galleryKey1, resourceType, fileNamePrefix, enterTag, appname, altTag;
    /**
     * Defaults to false. When true, a selection still cancels a pending decode but starts none, so
     * the preview stays as it was.
     */
    boolean skipPreview;
    AppCompatActivity activity;
    /**
     * JPEG quality for both saveImage and shareImage; Bitmap.compress accepts 0 to 100.
     */
    int jpegQuality;
    String galleryKey3, startTag;
    int cellsShown=0;
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> wallpaperIds;
    /**
     * The one pending preview decode, or null once it has delivered or been cancelled in
     * onDestroy.
     */
    private WallpaperLoadTask loadTask;
    private ImageView preview;
    /**
     * The bitmap now shown in preview; WallpaperLoadTask recycles it before putting in a new one.
     */
    private Bitmap previewBitmap;
    private Gallery gallery;
    /**
     * prefs is fetched again after each batch of writes. apply updates the in-memory values at
     * once, so reads right after it already see the new counts.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    @Override
    protected void onResume() {
        super.onResume();
        cellsShown=0;
        resumeCount++;
        // onResume also runs right after onCreate, which leaves resumeCount at 1. The block
        // therefore only runs when the user returns to this screen.
        if(resumeCount > 1 )
        {
            // This local prefs shadows the field. The JSON is parsed again on every return, so it
            // must be valid here too, or the field reads on the call below fail.
            SharedPreferences prefs = getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
            String configJson = prefs.getString("corsair", "");
            Gson gson = new Gson();
            AdConfig remoteConfig = gson.fromJson(configJson, AdConfig.class);

            // Each galleryKey goes with the matching confused1x field, in order 1, 2, 3; getView
            // passes the same three pairs to showInterstitial.
            AdManager.loadInterstitial(activity, galleryKey1, remoteConfig.confused11, galleryKey2, remoteConfig.confused12, galleryKey3, remoteConfig.confused13,false);
        }


    }


    /**
     * Resolves each name in array thumbnailArray into thumbnailIds and each name in array
     * fullSizeArray into wallpaperIds, using the resource type stored in resourceType. Names that
     * resolve to 0 are dropped. fullSizeArray and thumbnailArray must therefore resolve entry for
     * entry, or a thumbnail's position points at a different full-size image.
     */
    private void loadImageIds(Resources resources, String packageName, int fullSizeArray, int thumbnailArray)
    {
        int resIdentifier;
        final String[] thumbnailNames = resources.getStringArray(thumbnailArray);
        for (final String thumbnailName : thumbnailNames)
        {
            // getIdentifier gives 0 when no resource of that name and type exists. For example,
            // thumbnail names a, b and c with b missing give two ids, so position 1 then shows c.
            resIdentifier = resources.getIdentifier(thumbnailName, resourceType, packageName);
            if (resIdentifier != 0)
                thumbnailIds.add(resIdentifier);
        }
        final String[] fullSizeNames = resources.getStringArray(fullSizeArray);
        for (final String fullSizeName : fullSizeNames)
        {
            resIdentifier = resources.getIdentifier(fullSizeName, resourceType, packageName);
            if (resIdentifier != 0)
                wallpaperIds.add(resIdentifier);
        }
    }
    /**
     * Writes bitmap as a JPEG at quality jpegQuality into Downloads, or into Downloads/folderName
     * when folderName is not blank. An existing file of the same name is replaced. Errors are
     * printed, not thrown; false means the file was not written.
     */
    private boolean saveImage(Bitmap bitmap, String fileName, String folderName) {
        OutputStream fOut = null;
        String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
        File folder = null;
        File dest;
        try {
            // Null, empty and blank names such as "  " all select Downloads itself; the save
            // button passes "".
            if (folderName != null && !folderName.equals("")
                    && !folderName.trim().equals("")) {
                folder = new File(downloadsPath + "/" + folderName);
            } else {
                folder = new File(downloadsPath);
            }
            // If the folder can't be made, the FileOutputStream below throws and the method
            // returns false.
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dest = new File(folder, fileName);
            if (dest.exists()) {
                dest.delete();
            }
            fOut = new FileOutputStream(dest);
            // compress writes the whole JPEG into fOut before flush and close.
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Target chooser for N and up. Each button passes the matching mode string to setWallpaperFor;
     * tapping closeButton or outside the dialog just closes it.
     */
    private void showTargetDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.craigslist);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the layout's own drawables visible around
        // the buttons.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // WRAP_CONTENT makes the dialog window only as large as the craigslist layout needs.
        dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.show();
        Button lockButton=dialog.findViewById(R.id.cactus);
        Button homeAndLockButton=dialog.findViewById(R.id.lancaster);
        Button homeButton=dialog.findViewById(R.id.bedford);
        ImageView closeButton=dialog.findViewById(R.id.biting);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaperFor("lock");
                dialog.dismiss();
            }

        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaperFor("home");
                dialog.dismiss();
            }

        });
        homeAndLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaperFor("home_and_lock");
                dialog.dismiss();
            }

        });
    }
    @Override
    public void onItemSelected(final AdapterView parent, final View v, final int position, final long id) {
        // A new selection cancels any decode still running, so only the latest position's image
        // reaches preview.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
            loadTask.cancelDecode();
        if (!skipPreview) {
            // The gallery position is passed as params[0] and used as the index into wallpaperIds.
            loadTask = (WallpaperLoadTask) new WallpaperLoadTask(this).execute(position);
        }
    }
    @Override
    public void onCreate(final Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        resumeCount=0L;
        activity=this;
        adRequests=0;

        // The three AdManager calls run first, before any preference is read below.
        AdManager.copyBundledConfig(this);
        AdManager.initialize(this);
        AdManager.start(this,false);
        prefs=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        editor=prefs.edit();
        emptyString="";
        rockingValue=prefs.getString("rocking", "");
        enterTag=prefs.getString("recess", emptyString);
        galleryKey1=prefs.getString("siyabona", emptyString);
        resourceType=prefs.getString("dividing", emptyString);
        galleryKey3=prefs.getString("stomach", emptyString);
        galleryKey2=prefs.getString("harp", emptyString);
        // Precondition: the stored quality, or rockingValue when it is absent, must parse as an
        // int; an empty string makes parseInt throw and onCreate fail.
        jpegQuality = Integer.parseInt(prefs.getString("mandeep", rockingValue));
        appname=prefs.getString("bosch", emptyString);
        // Spaces are stripped because fileNamePrefix starts saved file names. For example,
        // "Dubai City" becomes "DubaiCity".
        fileNamePrefix=appname.replace(" ", "");
        startTag=prefs.getString("genital", emptyString);
        cellsShown=0;
        altTag=prefs.getString("freedom", emptyString);
        // Every onCreate copies startTag to another key and adds one to the "plat" counter, which
        // starts from 0 when absent.
        editor=prefs.edit();
        editor.putString("abdominal", startTag);
        editor.putLong("plat", prefs.getLong("plat",0L)+1L);
        editor.apply();
        prefs=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        // 24 is only the starting capacity; both lists grow to however many names resolve.
        thumbnailIds = new ArrayList<Integer>(24);
        final Resources resources = getResources();
        wallpaperIds = new ArrayList<Integer>(24);
        setContentView(R.layout.graphs);
        String packageName = getApplication().getPackageName();
        AdView adView = findViewById(R.id.outward);
        // The banner loads with a default request and needs no further handling here.
        adView.loadAd(new AdRequest.Builder().build());
        // Must run before setAdapter, because getCount reads thumbnailIds.size().
        loadImageIds(resources, packageName, R.array.headlights, R.array.dime);
        gallery  = findViewById(R.id.vedanga);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires once the fling settles, so a fast swipe
        // starts one decode rather than one per passed item.
        gallery.setCallbackDuringFling(false);
        // All three buttons share onClick, which tells them apart by view id.
        findViewById(R.id.nomination).setOnClickListener(this);
        findViewById(R.id.pensions).setOnClickListener(this);
        findViewById(R.id.savage).setOnClickListener(this);
        preview = findViewById(R.id.favourable);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.nomination) {
            // From N on, a dialog picks home, lock or both. Below N, Context.setWallpaper sets
            // only the home screen from the raw stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showTargetDialog();
            } else {
                int position = gallery.getSelectedItemPosition();
                // try-with-resources closes the raw stream whether setWallpaper succeeds or
                // throws.
                try (InputStream is = getResources().openRawResource((wallpaperIds.get(position)))) {
                    setWallpaper(is);
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    Log.e("visited", e.getMessage());
                    return;
                }
                // Reached only when setWallpaper succeeded, so a failed set is not counted.
                editor=prefs.edit();
                // The same three writes follow each successful set in setWallpaperFor: copy one
                // stored string into "leverage" and add one to two counters.
                editor.putString("leverage", prefs.getString("taipei", emptyString));
                editor.putLong("kishorekumar", prefs.getLong("kishorekumar", 0L)+1L);
                editor.putLong("vaidyanaath", prefs.getLong("vaidyanaath",0L)+1L);
                editor.apply();
                prefs=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                startActivity(new Intent(this, orion.class));
            }
        } else if (i == R.id.pensions) {
            final int position = gallery.getSelectedItemPosition();
            final int resId = wallpaperIds.get(position);
            // The full-size image is decoded here on the UI thread before the permission check, so
            // it is ready when the listener runs.
            final Bitmap bitmap=BitmapFactory.decodeStream(activity.getResources().openRawResource(resId));
            Dexter.withContext(activity)
                    .withPermissions( Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // When any permission is refused, nothing is shared and no message is
                            // shown.
                            if (report.areAllPermissionsGranted()) {
                                shareImage(bitmap);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                            // The request goes on to the system prompt without showing any
                            // rationale of its own.
                            token.continuePermissionRequest();
                        }
                    }).check();
        } else if (i == R.id.savage) {
            final int position = gallery.getSelectedItemPosition();
            final String[] name = getResources().getStringArray(R.array.headlights);
            final int resId = wallpaperIds.get(position);
            final String extension=prefs.getString("namacharya", emptyString);
            final String separator=prefs.getString("evenings", emptyString);
            // Both stored strings default to empty, so with neither set the name is just
            // fileNamePrefix followed by the name at this position.
            final Bitmap bitmap=BitmapFactory.decodeStream(activity.getResources().openRawResource(resId));
            // File name is fileNamePrefix + "evenings" + the headlights name at this position +
            // "namacharya". The headlights index only lines up with wallpaperIds if every
            // headlights name resolved in loadImageIds.
            final String fileName=fileNamePrefix+separator+name[position]+extension;
            Dexter.withContext(activity)
                    .withPermissions( Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                          if (report.areAllPermissionsGranted()) {
                              // A failed write returns here, so "leverage" is left alone and orion
                              // is not started.
                              if (!saveImage(bitmap,fileName, "")) return;
                              SharedPreferences savePrefs=(activity.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE));
                              SharedPreferences.Editor saveEditor=savePrefs.edit();
                              // Overwrites the "leverage" value that a wallpaper set also writes,
                              // here with a stored prefix followed by the saved file name.
                              saveEditor.putString("leverage", prefs.getString("pigeon", emptyString)+fileName);
                              saveEditor.apply();
                              activity.startActivity(new Intent(activity, orion.class));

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
    private void shareImage(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        ContentValues values = new ContentValues();
        // Every shared image gets the same title; MediaStore gives each inserted row its own uri.
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outstream;
            outstream = getContentResolver().openOutputStream(uri);
            // The same bitmap decoded in onClick is written as a JPEG straight into the new
            // MediaStore entry.
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }
        // The uri, not a file path, goes into EXTRA_STREAM, so the receiving app reads the image
        // through the content resolver.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // createChooser lets the user pick the receiving app each time, under the title "Share
        // Image".
        startActivity(Intent.createChooser(intent, "Share Image"));
    }
    /**
     * target must be "home", "lock" or "home_and_lock"; any other value sets nothing and starts
     * nothing. setBitmap with flags needs API 24, and this is reached only through showTargetDialog
     * on N and up.
     */
    private void setWallpaperFor(String target) {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            int position = gallery.getSelectedItemPosition();
            // The full-size bitmap is decoded on the UI thread for whichever target is chosen.
            Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource((wallpaperIds.get(position))));
            try {

                switch (target) {
                    case "home_and_lock":
                        // A null crop hint uses the whole bitmap, and false turns off backup. If
                        // the lock call throws after the home call, home has already changed, but
                        // no counters are written and orion is not started.
                        manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                        editor=prefs.edit();
                        editor.putLong("kishorekumar", prefs.getLong("kishorekumar",0L)+1L);
                        editor.putLong("vaidyanaath", prefs.getLong("vaidyanaath", 0L)+1L);
                        editor.putString("leverage", prefs.getString("taipei", emptyString));
                        editor.apply();
                        prefs=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                        startActivity(new Intent(this, orion.class));
                        break;
                    case "lock":
                        manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                        editor=prefs.edit();
                        editor.putLong("kishorekumar", prefs.getLong("kishorekumar", 0L)+1L);
                        editor.putLong("vaidyanaath", prefs.getLong("vaidyanaath", 0L)+1L);
                        editor.putString("leverage", prefs.getString("taipei", emptyString));
                        editor.apply();
                        prefs=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                        startActivity(new Intent(this, orion.class));
                        break;
                    case "home":
                        manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        editor=prefs.edit();
                        editor.putLong("kishorekumar", prefs.getLong("kishorekumar",0L)+1L);
                        editor.putLong("vaidyanaath", prefs.getLong("vaidyanaath",0L)+1L);
                        editor.putString("leverage", prefs.getString("taipei",emptyString));
                        editor.apply();
                        prefs=getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                        startActivity(new Intent(this, orion.class));
                        break;
                }
            } catch (IOException e) {
                // On failure only a toast with the exception message appears; counters and
                // "leverage" stay unchanged.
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
        // its bitmap never reaches preview.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }
    /**
     * Decodes one full-size image off the UI thread and hands it to host's preview view and
     * previewBitmap field.
     */
    class WallpaperLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        culture host;
        BitmapFactory.Options options;
        /**
         * Each task has its own options, so requestCancelDecode stops only this task's decode.
         */
        WallpaperLoadTask(culture c) {host = c;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // ARGB_8888 keeps full 32-bit colour for the preview, at four bytes per pixel.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        void cancelDecode() {
            // requestCancelDecode asks a decode already running in decodeResource to stop early;
            // cancel(true) also marks the task so onPostExecute is skipped.
            options.requestCancelDecode();
            super.cancel(true);
        }
        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts skips the decode entirely.
            if (isCancelled())
                return null;
            try {
                return BitmapFactory.decodeResource(host.getResources(), (wallpaperIds.get(params[0])), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null)
                return;
            // mCancel is set by requestCancelDecode, so a decode that finished despite the request
            // is recycled rather than shown.
            if (isCancelled() || options.mCancel) {
                bitmap.recycle();
                return;
            }
            // Only one full-size bitmap is kept. The previous one is recycled before it is
            // replaced, so nothing else may hold host.previewBitmap.
            if (host.previewBitmap != null) {
                host.previewBitmap.recycle();
            }
            final ImageView imageView = host.preview;
            imageView.setImageBitmap(bitmap);
            host.previewBitmap = bitmap;
            final Drawable drawable = imageView.getDrawable();
            // Filtering smooths the image when the ImageView scales it, and dithering eases
            // banding in gradients.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            imageView.postInvalidate();
            // Clearing loadTask means no load is pending when the next selection arrives.
            host.loadTask = null;
        }
    }
    /**
     * Serves thumbnails by position; its count and ids come from thumbnailIds, which onCreate
     * fills before setAdapter.
     */
    private class ImageAdapter extends BaseAdapter {
        culture host;
        private LayoutInflater inflater;
        ImageAdapter(culture host) {
            this.host = host;
            inflater = host.getLayoutInflater();
        }
        @Override
        public int getCount() {
            return thumbnailIds.size();
        }
        @Override
        public Object getItem(final int position) {
            // Items and ids are the positions themselves; the resource ids are looked up again in
            // getView.
            return position;
        }
        @Override
        public long getItemId(final int position) {
            return position;
        }
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // cellsShown counts getView calls. While adRequests is 0 the block runs when the count
            // reaches 33; after that it runs when the count reaches 26. The count then restarts,
            // and onResume also resets it to 0.
            cellsShown++;
            if(((adRequests==0) && (cellsShown > 32)) || ((adRequests!=0) && (cellsShown > 25)))
            {
                SharedPreferences prefs = getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                String configJson = prefs.getString("corsair", "");
                Gson gson = new Gson();
                // Precondition: "corsair" must already hold JSON for AdConfig. Gson returns null
                // for an empty string, and the fields are read on the next lines.
                AdConfig remoteConfig = gson.fromJson(configJson, AdConfig.class);
                adRequests++;
                cellsShown=0;
                AdManager.showInterstitial(activity, galleryKey1, remoteConfig.confused11, galleryKey2, remoteConfig.confused12, galleryKey3, remoteConfig.confused13);

            }
            final int resId = thumbnailIds.get(position);

            // A recycled cell is reused as an ImageView; otherwise a new one is inflated from the
            // festive layout without attaching it to parent.
            ImageView imageView = ( (convertView == null) ? (ImageView) inflater.inflate(R.layout.festive, parent, false) : ((ImageView) convertView));

            imageView.setImageResource(resId);
            final Drawable drawable = imageView.getDrawable();
            // A null drawable means setImageResource produced no image, so the id and position are
            // logged instead of dithered.
            if (drawable != null)
                drawable.setDither(true);
            else
                Log.e("mistakes", String
                        .format(("thinkpad"), resId, position));
            return imageView;
        }
    }
}
