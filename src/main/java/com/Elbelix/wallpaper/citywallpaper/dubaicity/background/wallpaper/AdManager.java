/*
 * Shows full-screen interstitial ads from AdMob, Audience Network or Unity Ads, driven by a JSON
 * config kept in the "hanoidealtime" SharedPreferences, which can be replaced by a newer copy from
 * Firebase Realtime Database. start runs initialize and makes sure a stored config exists.
 * applyConfig then parses it, rolls whether ads are on, and passes three key and config pairs to
 * loadInterstitial. loadInterstitial and showInterstitial pick the first of three slots still
 * under today's impression and click caps. loadAd starts that network's load, and its callbacks or
 * showInterstitial call showAd, which counts impressions. All state lives in static fields shared
 * by these calls and the SDK callbacks, and the loadingInProgress and showInProgress flags keep
 * loads and shows from overlapping.
 */
package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Random;

public class AdManager {
    /**
     * Set true by initialize, then rolled by applyConfig. While false, loadInterstitial and
     * showInterstitial both return false without loading anything.
     */
    public static boolean adsEnabled;
    /**
     * Holds the AdMob ad from onAdLoaded. It is cleared at each loadAd, when the ad starts showing
     * and on load failure, so a non-null value means a loaded, not-yet-shown ad.
     */
    public static InterstitialAd admobInterstitial;
    /**
     * AdMob readiness flag read by isReady. Only the AdMob onAdLoaded callback sets it true.
     */
    private static boolean interstitialLoaded;
    private static AdRequest adRequest;
    private static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Unity readiness flag. It is set true in onUnityAdsAdLoaded and reset by every loadAd.
     */
    private static boolean unityLoaded;
    /**
     * Built only when the Unity unit id splits into exactly two parts. isReady treats null as
     * "Unity not set up" and reports not ready.
     */
    private static IUnityAdsShowListener unityShowListener;

    /**
     * Filled from a Unity unit id written as game id, '#', placement id. showAd shows
     * unityPlacementId.
     */
    private static String unityGameId="";
    private static String unityPlacementId="";
    private static boolean adPending;
    private static Activity loadActivity;
    /**
     * Slot of the last loadAd call. Load callbacks read its showAfter, showEvery and drawLimit
     * when auto-showing.
     */
    private static  AdSlot currentSlot;
    private static  Context appContext;
    private static  Activity currentActivity;
    private static  Context toastContext;
    /**
     * Network type names read from prefs. A slot's type string is compared with these to choose
     * the SDK, and a type matching none of them loads nothing.
     */
    private static  String facebookType,admobType,unityType;
    private static  SharedPreferences prefs;
    private static  String adType;
    private static  Activity mainActivity;
    private static  String adUnitId;
    private static  long lastThird;
    /**
     * Version given to locally built configs. start compares it with the server version when the
     * server has none.
     */
    private static  long defaultVersion;
    /**
     * Passed by applyConfig as the show flag, so it decides whether the first load after start
     * auto-shows.
     */
    private static  boolean refreshOnStart;
    /**
     * Keys saved by loadInterstitial so the failure callbacks can rerun the same three-slot
     * selection.
     */
    private static  String key1,key2,key3;
    private static FirebaseDatabase database;
    private static String emptyString, dash;
    /**
     * True only when the config's contour equals the "marcia" pref. It gates every error toast.
     */
    private static  boolean showErrors;
    /**
     * Set by loadAd and cleared by each load outcome. While true, further loadAd calls return at
     * once.
     */
    private static  boolean loadingInProgress;
    /**
     * Key of the slot being loaded. showAd adds impressions under this key, and the failure
     * callbacks cap it.
     */
    private static  String adKey;
    private static int retryLimit;
    /**
     * Reset by initialize and increased by loadAd. isReady reports nothing ready while it is 0.
     */
    private static int attempts;
    private static String loadKey;
    private static String rockingValue;
    /**
     * Appended to messages logged under the "grazing" tag.
     */
    private static String logSuffix;
    /**
     * Show flag of the current load, read by the load callbacks and passed on to retries.
     */
    private static boolean autoShow;

    /**
     * Raw slot configs from the last loadInterstitial call, with null turned into "". Failure
     * callbacks rerun selection with them.
     */
    private static String configText1, configText2, configText3;
    /**
     * loadSlot is loadInterstitial's pick. selectedSlot is shared with showInterstitial, and both
     * methods overwrite it.
     */
    private static AdSlot loadSlot,selectedSlot;
    /**
     * Set by showAd before a show and cleared by network show, dismiss, click or impression
     * callbacks. While true, showAd counts and shows nothing.
     */
    private static boolean showInProgress;
    /**
     * Version of the stored config, or 0 when none is stored. start fetches the server config only
     * when the server version is larger.
     */
    private static Long localVersion;
    private static String chosenKey;
    private static Activity lastActivity;
    /**
     * Key of the last showAd call. The click callbacks add clicks under it.
     */
    private static String lastShownKey;
    /**
     * Server version from the last start, or null until that read returns.
     */
    private static Long remoteVersion;

    /**
     * One-time setup: starts the AdMob and Audience Network SDKs, resets the session flags and
     * seeds a random value per ad key. It must run before anything that reads emptyString,
     * rockingValue or defaultVersion.
     */
    public static void initialize(Activity context) {
        // Nothing waits for this callback, so later loads do not depend on it having fired.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AudienceNetworkAds.initialize(context);
        // emptyString is null until this point. Any getString default passed before initialize
        // runs would be null.
        emptyString = "";
        dash = "-";
        SharedPreferences prefs = context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);

        // The inner assignment reads "rocking" into rockingValue first, and that value becomes the
        // default when "mandeep" is missing. Example: no "mandeep" and "rocking" holding "5" gives
        // randomMax 5. Text that is not an integer throws NumberFormatException and aborts
        // initialize.
        int randomMax = Integer.parseInt(prefs.getString("mandeep", rockingValue=prefs.getString("rocking", emptyString)));
        // The same pref read again as a long. A stored "5" makes local defaults carry version 5.
        defaultVersion = Long.parseLong(prefs.getString("mandeep", rockingValue));

        // Keys whose "discomfort" draw is reseeded below. "siyabona", "harp" and "stomach" are
        // also the three keys applyConfig pairs with the slots. A missing pref yields "", so such
        // keys share the single entry "discomfort".
        String galleryKey2=prefs.getString("harp",emptyString);
        String galleryKey1=prefs.getString("siyabona",emptyString);

        String galleryKey3=prefs.getString("stomach",emptyString);
        String orionKey3=prefs.getString("tejeshwar",emptyString);

        String premendraKey=prefs.getString("premendra",emptyString);
        String nirmanyuKey=prefs.getString("nirmanyu",emptyString);

        String delightfulKey=prefs.getString("delightful",emptyString);
        String migrateKey=prefs.getString("migrate",emptyString);

        String orionKey2=prefs.getString("quebec",emptyString);

        String zebraKey=prefs.getString("zebra",emptyString);
        String riddleKey=prefs.getString("riddle",emptyString);

        String orionKey1=prefs.getString("ashton",emptyString);
        String duckKey=prefs.getString("duck",emptyString);

        String playsKey=prefs.getString("plays",emptyString);

        String helplineKey=prefs.getString("helpline",emptyString);
        String betsyKey=prefs.getString("betsy",emptyString);
        String anemiaKey=prefs.getString("anemia",emptyString);
        String headersKey=prefs.getString("headers",emptyString);
        // Ads start enabled, but start calls applyConfig right after, and its roll may turn them
        // off.
        adsEnabled=true;

        loadingInProgress=false;
        showErrors=false;
        showInProgress=false;

        // These three counters are zeroed on every initialize.
        SharedPreferences.Editor editor=prefs.edit();
        editor.putLong("vaidyanaath", 0);
        editor.putLong("ernst", 0);
        editor.putLong("shout", 0);

        // Each key gets a fresh value in 1..randomMax on every start, e.g. randomMax 5 gives 1 to
        // 5. skipShow compares it against a limit. randomMax must be positive or nextInt throws.
        int random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+galleryKey2,random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+playsKey,random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+orionKey3, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+galleryKey3, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+migrateKey, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+duckKey, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+delightfulKey, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+orionKey2, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+anemiaKey, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+galleryKey1, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+helplineKey, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+headersKey, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+orionKey1, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+riddleKey, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+ nirmanyuKey , random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+betsyKey, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+premendraKey, random);

        random=new Random().nextInt(randomMax) + 1;
        editor.putLong("discomfort"+zebraKey, random);
        // apply updates the in-memory prefs at once, so skipShow reads the new draws even before
        // the disk write ends.
        editor.apply();
        // Until loadAd runs again in this process, isReady treats every ad as not loaded.
        attempts=0;
        logSuffix=prefs.getString("openly",emptyString);
        rockingValue=prefs.getString("rocking",emptyString);
        // Parsed with the same rockingValue fallback as randomMax, so it throws the same way on
        // non-integer text.
        retryLimit = Integer.parseInt(prefs.getString("jalbhushan", rockingValue));

        // Read on every initialize, so changed prefs take effect at the next start.
        facebookType=prefs.getString("unnamed",emptyString);
        admobType=prefs.getString("laurence",emptyString);
        unityType=prefs.getString("barking",emptyString);
        localVersion=0L;
        // "pumpkin" counts only when a stored config exists. Otherwise localVersion stays 0 and
        // defaults are written.
        if(!prefs.getString("corsair",emptyString).equals(emptyString))
            localVersion=prefs.getLong("pumpkin",0);

        // With no usable stored config, write one built from local prefs. Its version is
        // defaultVersion.
        if(localVersion==0) {
            // saveDefaultConfig parses several prefs as longs, so it throws NumberFormatException
            // when any of them is missing.
            saveDefaultConfig(context);
            localVersion =defaultVersion;
        }


    }

    /**
     * Returns true only when the last loadAd targeted exactly this type and unit id and that
     * network reports the ad loaded. Any mismatch, missing state or exception gives false.
     */
    private static boolean isReady(Activity currentActivityParam, String adTypeParam, String adUnitIdParam)  {
        // Side effect: callbacks that read currentActivity now use this caller.
        currentActivity = currentActivityParam;

        // adType and adUnitId are null after loadInterstitial found no slot, so nothing counts as
        // ready.
        if(adType==null) {
            return false;
        }
        // Both type and unit id must match the last load, or an ad loaded for another slot would
        // be treated as ready for this one.
        if(!adType.equals(adTypeParam)) {
            return false;
        }
        if (!adUnitId.equals(adUnitIdParam)) {
            return false;
        }
        if(loadActivity==null) {
            return false;
        }
        if(currentActivity==null) return false;
            try {
                // attempts is 0 only before the first loadAd since initialize, and then no ad
                // objects exist yet.
                if(attempts==0) return false;

                // Each branch checks that network's own object. A type that matches none falls
                // through to the final false.
                if(adTypeParam.equals(admobType)) {
                    if(admobInterstitial!=null) {
                        return interstitialLoaded;
                    } else
                        return false;
                } else if (adTypeParam.equals(facebookType)) {
                    if(facebookAd!=null) {
                        // Audience Network tracks readiness itself, so no separate flag is kept
                        // for it.
                        return facebookAd.isAdLoaded();
                    } else
                        return false;
                } else if (adTypeParam.equals(unityType)) {
                    if(unityShowListener!=null) {
                        return unityLoaded;
                    } else
                        return  false;
                }
            } catch(Exception e) {
                // The caught error is logged and, with showErrors on, toasted. The slot then
                // counts as not ready.
                Log.e("grazing",e.getMessage()+logSuffix);

                if(showErrors)
                    Toast.makeText(toastContext,e.getMessage(),Toast.LENGTH_LONG).show();

                return false;
            }
        return false;
    }

    /**
     * Reads the whole config node and stores it locally, replacing "corsair" and "pumpkin". It
     * uses mainActivity and database, so start() must have run first.
     */
    private static void fetchRemoteConfig(Activity context) {
        // The path prefs are read through context, but the callback writes through mainActivity,
        // which start sets.
        SharedPreferences prefs = context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);

        String basePath=prefs.getString("situated",emptyString);
        String nodeName=prefs.getString("arnav",emptyString);

        // Same path that start reads the "shares" child from and that uploadConfig writes to.
        DatabaseReference myRef = database.getReference(basePath+nodeName);
        // A single read of the whole node: version plus config.
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Firebase maps the node onto RemoteAdConfig and returns null when the node holds
                // nothing, leaving the local config unchanged.
                RemoteAdConfig remoteConfig = dataSnapshot.getValue(RemoteAdConfig.class);
                if(remoteConfig==null) return;

                SharedPreferences prefs=mainActivity.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=prefs.edit();

                Gson gson = new Gson();
                // Only the config part is stored, as JSON. applyConfig parses it back as AdConfig,
                // the same type uploadConfig puts in this field.
                String config= gson.toJson(remoteConfig.yudhajit);
                editor.putString("corsair",config);
                // Storing the server version makes the next start fetch again only when the server
                // moves past it.
                editor.putLong("pumpkin",remoteConfig.shares);
                editor.apply();
                // Reapplying rerolls adsEnabled and starts a new load. loadAd drops it if a load
                // is already running.
                applyConfig(mainActivity);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // This toast shows whether or not showErrors is on.
                Toast.makeText(mainActivity,databaseError.getMessage(),Toast.LENGTH_LONG).show();
            }
        });

    }



    // XORs each character of fileKey with the repeated key str and returns the result as hex.
    private static String xorHex(String fileKey, String str) {
        // The key doubles until it is at least as long as the input. Example: key length 3 and
        // input length 7 go 3, 6, 12.
        StringBuilder finalKey= new StringBuilder(str);
        StringBuilder sb=new StringBuilder();
        while(finalKey.length()<fileKey.length()) {
            finalKey.append(finalKey.toString());
        }
        for(int i=0;i<fileKey.length();i++) {
            // Both characters are taken as their char codes, and the XOR result is written as hex.
            Integer letter=Integer.valueOf(fileKey.charAt(i));
            Integer code=Integer.valueOf(finalKey.charAt(i));
            Integer result=letter^code;
            String result_string=Integer.toHexString(result);
            // Padding keeps single-digit results at two digits, e.g. 0x7 becomes "07". Codes of
            // 0x100 or more give three or more digits, so xorDecode, which reads fixed pairs, only
            // inverts output whose codes stay below 256.
            if(result_string.length()<2) result_string="0"+result_string;

            sb.append(result_string);
        }
        return sb.toString();
    }

    /**
     * Same three-slot selection as loadInterstitial, but it also shows a ready ad. It returns true
     * when a load was started or an ad was shown. It returns false when ads are off, no slot
     * qualifies, skipShow says skip, or showing throws.
     */
    public static boolean showInterstitial(Activity context, String key1, String config1, String key2, String config2, String key3, String config3) { SharedPreferences prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        // Recorded before any check, so callbacks use this caller even when the method returns
        // false.
        currentActivity = context;
        // A null config becomes "" before AdSlot parses it. The same is done for all three slots.
        if (config1 == null) config1 = "";
        AdSlot slot1 = new AdSlot(config1);
        if (config2 == null) config2 = "";
        AdSlot slot2 = new AdSlot(config2);

        if (config3 == null) config3 = "";
        AdSlot slot3 = new AdSlot(config3);

        // The slots are parsed even when ads are off, so a config that makes AdSlot throw fails
        // here first.
        if(adsEnabled==false) {
            return false;
        }

        // Counts are read only for the key being tested. Keys 2 and 3 are read only when the slot
        // before them does not qualify.
        long impressions=impressionsToday(context, key1);
        long clicks=clicksToday(context, key1);
        selectedSlot=null;
        // " " marks that no slot was chosen. It is returned only when selectedSlot stays null.
        chosenKey=" ";
        // A slot qualifies when its unitId is non-empty, today's impressions are below
        // maxImpressions and today's clicks are below maxClicks. Slots are tried in order 1, 2, 3.
        if(!slot1.unitId.equals("")&&impressions<slot1.maxImpressions&&clicks<slot1.maxClicks) {
            selectedSlot=slot1;
            chosenKey=key1;
        } else {
            impressions = impressionsToday(context, key2);
            clicks = clicksToday(context, key2);
            if(!slot2.unitId.equals("")&&impressions<slot2.maxImpressions&&clicks<slot2.maxClicks) {
                selectedSlot=slot2;
                chosenKey=key2;
            } else {
                impressions = impressionsToday(context, key3);
                clicks=clicksToday(context, key3);
                if(!slot3.unitId.equals("")&&impressions<slot3.maxImpressions&&clicks<slot3.maxClicks) {
                    selectedSlot=slot3;
                    chosenKey=key3;
                }
            }
        }
// The result goes into selectedSlot and chosenKey, which other callbacks read.
if(selectedSlot==null) return false;

// If this slot is not ready, start a load with auto-show. The load callbacks then do the skipShow
// check and the show.
if(!isReady(context,selectedSlot.type, selectedSlot.unitId)) {
    // Returns true even when loadAd returns at once because another load is running.
    loadAd(selectedSlot, context,chosenKey,true);
    return true;

} else {
    // skipShow returns false when an ad should be shown now. It also counts this call for the
    // key.
    if(!skipShow(context, chosenKey, selectedSlot.showAfter, selectedSlot.showEvery, selectedSlot.drawLimit)) {
        try {
            // toastContext is refreshed before showAd so its error toasts have a context.
            lastActivity = context;
            toastContext = context.getApplicationContext();
            // showAd catches errors from its own body, so this catch sees only exceptions raised
            // before its try, such as when getting prefs.
            showAd(context,selectedSlot.type, chosenKey);
            return true;
        } catch (Exception e) {
            Log.e("grazing",e.getMessage()+logSuffix);

            if(showErrors)
                Toast.makeText(toastContext,e.getMessage(),Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
// Reached when the ad is ready but skipShow declined this call. The call still counted toward the
// key's cadence.
return false;
    }

    /**
     * True when an active network exists and reports connected. No request is made to check that
     * the server is reachable.
     */
    private static boolean isOnline(Activity context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * Builds a default config from local prefs and stores it as "corsair", with version
     * defaultVersion under "pumpkin".
     */
    private static void saveDefaultConfig(Activity context){
        SharedPreferences prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);

        // Built from the bundled prefs: string fields fall back to "", while the four long fields
        // throw NumberFormatException when their pref is missing or not numeric.
        AdConfig remoteConfig=new AdConfig();

        remoteConfig.defects = Long.parseLong(prefs.getString("apartment", emptyString));
        remoteConfig.confused23 = prefs.getString("susie23", "");
        remoteConfig.confused12 = prefs.getString("susie12", "");
        remoteConfig.cams = prefs.getString("flavors", emptyString);
        remoteConfig.confused34 = prefs.getString("susie34", "");
        // The absolutely field is always 0 in locally built configs.
        remoteConfig.absolutely = 0;
        remoteConfig.confused11 = prefs.getString("susie11", "");
        remoteConfig.shaheen = Long.parseLong(prefs.getString("memoirs", emptyString));
        remoteConfig.confused14 = prefs.getString("susie14", "");
        remoteConfig.eliminated = prefs.getString("siding", emptyString);
        remoteConfig.confused35 = prefs.getString("susie35", "");
        remoteConfig.depletion = Long.parseLong(prefs.getString("kobe", emptyString));
        remoteConfig.confused22 = prefs.getString("susie22", "");
        remoteConfig.confused31 = prefs.getString("susie31", "");
        remoteConfig.rover = Long.parseLong(prefs.getString("helpers", emptyString));
        remoteConfig.confused15 = prefs.getString("susie15", "");
        remoteConfig.reportedly = prefs.getString("virtues", emptyString);
        remoteConfig.confused26 = prefs.getString("susie26", "");
        remoteConfig.confused24 = prefs.getString("susie24", "");
        remoteConfig.confused33 = prefs.getString("susie33", "");
        remoteConfig.confused16 = prefs.getString("susie16", "");
        remoteConfig.confused21 = prefs.getString("susie21", "");
        remoteConfig.confused32 = prefs.getString("susie32", "");
        remoteConfig.contour = prefs.getString("easily", emptyString);
        remoteConfig.confused36 = prefs.getString("susie36", "");
        remoteConfig.confused25 = prefs.getString("susie25", "");
        remoteConfig.confused13 = prefs.getString("susie13", "");

        Gson gson = new Gson();
        // Gson writes the same JSON shape that applyConfig reads back as AdConfig.
        String config= gson.toJson(remoteConfig);
        SharedPreferences.Editor editor=prefs.edit();
        // Version and config are written in one apply, so readers see both together.
        editor.putLong("pumpkin",defaultVersion);
        editor.putString("corsair",config);
        editor.apply();
    }
    /**
     * Today's click count for one key, stored under "bookstore" plus an eight-digit day plus the
     * key. 0 when nothing is stored.
     */
    private static long clicksToday(Activity context,String ad) {
        SharedPreferences prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        Date today=new Date(System.currentTimeMillis());
        // java.sql.Date.toString gives year-month-day in the default time zone, and dropping the
        // dashes leaves eight digits. Counts therefore restart at local midnight because the key
        // changes.
        String myDate=today.toString();
        // The fallback builds the same dashed year-month-day shape, so keys match either way.
        if(myDate==null) myDate=new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
        String clicksKey="bookstore" +myDate.replace("-","")+ad;
        return prefs.getLong(clicksKey,0);
    }

    /**
     * Entry point. The activity passed here is kept in mainActivity for the Firebase callbacks
     * that run later.
     */
    public static void start(Activity context,boolean refreshOnStart) {
        // Must come first: it sets emptyString, defaultVersion and the session flags that the rest
        // of start reads.
        initialize(context);
        SharedPreferences prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        mainActivity=context;
        localVersion=0L;
        String currentConfig= prefs.getString("corsair",emptyString);
        // Stored before applyConfig so the first load uses it as its auto-show flag.
        AdManager.refreshOnStart=refreshOnStart;
        // Same check as in initialize. Because initialize already wrote a config when none
        // existed, this normally reads the stored version.
        if(!currentConfig.equals(emptyString))
            localVersion=prefs.getLong("pumpkin",0);

        if(localVersion==0) {
            saveDefaultConfig(context);
            localVersion =defaultVersion;
        }
        // Applied from local storage before any network request, so ads can load offline or before
        // the server answers.
        applyConfig(context);
        if(isOnline(context)) {
            try {
                // Cleared so a value from an earlier start is not reused while the new read is
                // pending.
                remoteVersion=null;//query server for config
                FirebaseApp.initializeApp(context);
                database = FirebaseDatabase.getInstance();

                String basePath=prefs.getString("situated",emptyString);
                String nodeName=prefs.getString("arnav",emptyString);

                // Only the version child is read first, and the full config is fetched only when
                // it is newer.
                DatabaseReference myRef = database.getReference(basePath+nodeName).child("shares");

                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        remoteVersion=dataSnapshot.getValue(Long.class);
                        // No version on the server: push the local defaults there and treat the
                        // remote version as defaultVersion.
                        if(remoteVersion==null) {
                            // uploadConfig overwrites the whole node with local defaults at
                            // version defaultVersion.
                            uploadConfig(mainActivity);
                            remoteVersion=defaultVersion;
                        }
                        // Strictly greater: equal versions keep the local config. Example: local 3
                        // and server 4 fetch, while local 4 and server 4 do not.
                        if(remoteVersion>localVersion) {
                            fetchRemoteConfig(mainActivity);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // Read failures are toasted only with showErrors on and otherwise ignored,
                        // so the local config stays in use.
                        if(showErrors)
                            Toast.makeText(mainActivity,databaseError.getMessage(),Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                // Failures while setting up Firebase are handled the same way; ads keep running on
                // the local config.
                if(showErrors)
                    Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }

    }

    // Decodes a hex string by XOR-ing each byte with the repeated key.
    private static String xorDecode(String s, String fileKey) {
        // Reverses xorHex: s must have an even length and hold only hex digits, or substring or
        // parseInt throws. The key doubles until it has at least one character per byte.
        StringBuilder finalKey=new StringBuilder(fileKey);
        StringBuilder decoded= new StringBuilder();
        Integer b1,index=0;
        while(finalKey.length()<s.length()/2) {
            finalKey.append(finalKey.toString());
        }
        for(int i=0;i<s.length();i+=2) {
            String sub= s.substring(i,i+2);
            b1=Integer.parseInt(sub,16);
            // Example: the pair "00" with key character 'a' gives 0 XOR 0x61, which is 'a'.
            int decChar=finalKey.charAt(index);
            decoded.append(Character.toString((char)(b1^decChar)));
            index++;
        }
        return decoded.toString();
    }

    /**
     * Key passed to the last showAd call, or null before any show in this process.
     */
    public static String getLastShownKey() {
        return lastShownKey;
    }

    /**
     * Reads a bundled raw resource, XOR-decodes it and stores each quoted name and value pair as a
     * string pref in "hanoidealtime".
     */
    public static void copyBundledConfig(Activity context) {
        SharedPreferences prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        BufferedReader reader =null;
        try {

            final Resources resources = context.getResources();
            final InputStream inputStream = resources.openRawResource(R.raw.vagisa);

            reader = new BufferedReader(new InputStreamReader(inputStream));

            // The buffer is sized from available() and filled by a single read, so the content is
            // taken to be fully available at once.
            char[] buffer = new char[inputStream.available()];
            reader.read(buffer);

            reader.close();

            String fk="repapllaw.dnuorgkcab.yticiabud.repapllawytic.repapllaw.iabuD.moc";
            String fk1="com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpapergoogle";

            // The decoding key is computed at run time by XOR-ing these two strings with xorHex,
            // and its hex text is then used as the key for xorDecode.
            fk=xorHex(fk1,fk);

            String configString = xorDecode(new String(buffer),fk);
            SharedPreferences.Editor editor=prefs.edit();
            for (String line : configString.split("\n")) {
                // Splitting on double quotes puts the name at index 1 and the value at index 3.
                // Example: the line "a" : "b" splits into "", a, " : ", b, which stores a as b.
                // Lines with fewer than four parts are skipped.
                String[] items = line.split("\"");
                if(items.length>3) editor.putString(items[1], items[3]);
            }
            editor.apply();

        } catch (IOException e) {
            // Only IOException is caught here, so other exceptions reach the caller.
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    // The reader may already be closed above, and a second close of a
                    // BufferedReader does nothing.
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }

    /**
     * Writes the local defaults to the server with version defaultVersion. It replaces whatever is
     * at that path and uses the database that start() set.
     */
    private static void uploadConfig(Activity context){

        // Fills the same fields from the same prefs as saveDefaultConfig, with the same
        // NumberFormatException on missing numeric prefs.
        SharedPreferences prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);

        AdConfig remoteConfig=new AdConfig();

        remoteConfig.confused23 = prefs.getString("susie23", "");
        remoteConfig.confused13 = prefs.getString("susie13", "");
        remoteConfig.eliminated = prefs.getString("siding", emptyString);
        remoteConfig.cams = prefs.getString("flavors", emptyString);
        remoteConfig.reportedly = prefs.getString("virtues", emptyString);
        remoteConfig.confused25 = prefs.getString("susie25", "");
        remoteConfig.absolutely = 0;
        remoteConfig.confused21 = prefs.getString("susie21", "");
        remoteConfig.contour = prefs.getString("easily", emptyString);
        remoteConfig.shaheen = Long.parseLong(prefs.getString("memoirs", emptyString));
        remoteConfig.confused24 = prefs.getString("susie24","");
        remoteConfig.confused26 = prefs.getString("susie26","");
        remoteConfig.defects = Long.parseLong(prefs.getString("apartment",emptyString));
        remoteConfig.confused15 = prefs.getString("susie15", "");
        remoteConfig.confused22 = prefs.getString("susie22", "");
        remoteConfig.confused35 = prefs.getString("susie35","");
        remoteConfig.confused31 = prefs.getString("susie31","");
        remoteConfig.confused16 = prefs.getString("susie16","");
        remoteConfig.confused14 = prefs.getString("susie14", "");
        remoteConfig.confused11 = prefs.getString("susie11", "");
        remoteConfig.confused32 = prefs.getString("susie32","");
        remoteConfig.confused34 = prefs.getString("susie34", "");
        remoteConfig.confused12 = prefs.getString("susie12", "");
        remoteConfig.confused36 = prefs.getString("susie36", "");
        remoteConfig.rover = Long.parseLong(prefs.getString("helpers", emptyString));
        remoteConfig.depletion = Long.parseLong(prefs.getString("kobe", emptyString));
        remoteConfig.confused33 = prefs.getString("susie33","");
        // The wrapper holds the version under shares and the config under yudhajit, the layout
        // fetchRemoteConfig reads back.
        RemoteAdConfig toUpload=new RemoteAdConfig();
        toUpload.shares=defaultVersion;
        toUpload.yudhajit=remoteConfig;
        String basePath=prefs.getString("situated",emptyString);
        String nodeName=prefs.getString("arnav",emptyString);

        DatabaseReference myRef = database.getReference(basePath+nodeName);
        // The write's result is not observed, so a failed upload goes unnoticed here.
        myRef.setValue(toUpload);

    }
    /**
     * Starts loading one interstitial for the given slot. If show is true, the ad is displayed as
     * soon as it loads and skipShow does not skip it.
     */
    private static void loadAd(AdSlot slot,Activity context,String pkey,boolean show) {
        // Only one load at a time. Every load callback clears this flag, and so do the error and
        // failure callbacks, an unknown ad type and a setup that throws.
        if(loadingInProgress) return;
        loadingInProgress=true;
        // Shared state for the callbacks is set before any SDK call. A later loadAd cannot
        // overwrite it while this load is in progress because of the guard above.
        prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        lastThird=slot.third;
        // The first loadAd makes attempts non-zero, which lets isReady report readiness.
        attempts=attempts+1;
        currentActivity =context;
        adUnitId=slot.unitId;
        adKey=pkey;
        adType=slot.type;
        loadActivity=context;
        currentSlot=slot;
        appContext=context.getApplicationContext();
        autoShow=show;
        try {
            // Old ad objects and flags are dropped first, so isReady cannot report an earlier ad
            // as ready for this slot.
            interstitialLoaded=false;
            unityLoaded=false;
            unityShowListener=null;
            admobInterstitial=null;
            adPending=false;
            facebookAd=null;
            // The slot's type string picks the network by equality with the names read in
            // initialize.
            if(adType.equals(admobType)) {
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder()
                                .setTestDeviceIds(Arrays.asList("your device id should go here"))
                                .build();
                // The request configuration is global to the AdMob SDK and is set again before
                // each AdMob load.
                MobileAds.setRequestConfiguration(configuration);


                adRequest = new AdRequest.Builder().build();

                // Attached to the ad in onAdLoaded. It ends the show state on dismiss or failure
                // and counts clicks.
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {

                                // Called when fullscreen content is shown.
                                // Clear the reference so the ad is not shown a second time.
                                admobInterstitial = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                loadingInProgress=false;
                                showInProgress=false;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadingInProgress=false;
                                showInProgress=false;
                                // Called when fullscreen content is dismissed.
                            }

                            @Override
                            public void onAdClicked() {
                                // Each click adds one to two counters for today: the last shown
                                // key and the key held in the "billiards" pref, which collects a
                                // total across slots.
                                SharedPreferences prefs=currentActivity.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                                // Called when ad is clicked.

                                SharedPreferences.Editor editor=prefs.edit();
                                long clicks;
                                Date today=new Date(System.currentTimeMillis());
                                String myDate=today.toString();
                                if(myDate==null) myDate=new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
                                String clicksKey="bookstore" +myDate.replace("-","")+lastShownKey;

                                clicks=prefs.getLong(clicksKey,0);
                                editor.putLong(clicksKey,clicks+1);
                                String clicksKey2="bookstore" +myDate.replace("-","")+prefs.getString("billiards",emptyString);
                                clicks=prefs.getLong(clicksKey2,0);
                                editor.putLong(clicksKey2,clicks+1);

                                editor.apply();
                                // A click also ends the show state, so a later showAd is not
                                // blocked.
                                showInProgress=false;
                            }
                        };

                InterstitialAdLoadCallback interstitialAdLoadCallback =
                        new InterstitialAdLoadCallback() {

                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                                // The interstitial reference stays null until
                                // an ad is loaded.
                                admobInterstitial = loadedAd;
                                loadingInProgress=false;
                                interstitialLoaded=true;
                                // The callback is set before any auto-show so dismissal and clicks
                                // of this ad are handled.
                                admobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                                // Auto-show still goes through skipShow, which counts this call
                                // for the key.
                                if(autoShow) {
                                    if(!skipShow(currentActivity, adKey, currentSlot.showAfter, currentSlot.showEvery, currentSlot.drawLimit)) {
                                        showAd(currentActivity, currentSlot.type, adKey);
                                    }
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Cleared before loadInterstitial below; otherwise the early return
                                // in loadAd would drop the retry.
                                loadingInProgress=false;
                                Log.i("brutal",loadAdError.getMessage());
                                admobInterstitial = null;
                                // Only these two codes cap the slot and retry. Other failures just
                                // end the load, and no ad is shown.
                                if(loadAdError.getCode()==AdRequest.ERROR_CODE_NO_FILL/*3*/||loadAdError.getCode()==AdRequest.ERROR_CODE_INVALID_REQUEST/*1*/){
                                    SharedPreferences.Editor editor=currentActivity.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE).edit();
                                    Date today=new Date(System.currentTimeMillis());
                                    String myDate=today.toString();
                                    if(myDate==null) myDate=new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
                                    String impressionsKey="woodstock" +myDate.replace("-","")+ adKey;
                                    // Setting today's impressions to 9999 makes this slot fail the
                                    // impressions<maxImpressions test for the rest of the day, as long
                                    // as maxImpressions is 9999 or less.
                                    editor.putLong(impressionsKey,9999);//Disable this ad id
                                    editor.apply();
                                    // Runs the selection again with the slots saved by the last
                                    // loadInterstitial call, so the next qualifying slot is loaded.
                                    loadInterstitial(currentActivity, key1, configText1, key2, configText2, key3, configText3, autoShow);
                                }
                            }
                        };

                // The load uses loadActivity, which is the same activity passed to loadAd.
                InterstitialAd.load(loadActivity, adUnitId, adRequest, interstitialAdLoadCallback);
            } else if (adType.equals(facebookType)) {
                // The Audience Network ad is created with the slot's unit id, and isReady and
                // showAd read it through facebookAd.
                facebookAd = new com.facebook.ads.InterstitialAd(loadActivity, adUnitId);

                InterstitialAdListener adListener=new InterstitialAdListener() {

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences prefs=currentActivity.getSharedPreferences("hanoidealtime",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=prefs.edit();
                        long clicks;
                        Date today=new Date(System.currentTimeMillis());
                        String myDate=today.toString();
                        if(myDate==null) myDate=new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
                        String clicksKey="bookstore" +myDate.replace("-","")+lastShownKey;
                        clicks=prefs.getLong(clicksKey,0);
                        editor.putLong(clicksKey,clicks+1);
                        String clicksKey2="bookstore" +myDate.replace("-","")+prefs.getString("billiards",emptyString);
                        clicks=prefs.getLong(clicksKey2,0);
                        editor.putLong(clicksKey2,clicks+1);
                        editor.apply();
                        showInProgress=false;
                        facebookAd=null;
                    }

                    @Override
                    public void onError(Ad ad, AdError e) {
                        showInProgress=false;
                        // Nulling facebookAd makes isReady report not ready and makes showAd skip
                        // the Audience Network branch.
                        facebookAd=null;
                        // Cleared before the loadInterstitial retry below for the same reason as in
                        // the AdMob failure path.
                        loadingInProgress=false;
                        System.out.println(e.getErrorMessage());
                        if(showErrors)
                            Toast.makeText(currentActivity,e.getErrorMessage(),Toast.LENGTH_LONG).show();
                        // Only these five error codes cap the slot for today and retry with the
                        // next qualifying slot. Other errors only end the load.
                        if(e.getErrorCode()==1001
                                ||e.getErrorCode()==1002
                                ||e.getErrorCode()==1011
                                ||e.getErrorCode()==1012
                                ||e.getErrorCode()==1203) {
                            SharedPreferences.Editor editor=currentActivity.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE).edit();
                            Date today=new Date(System.currentTimeMillis());
                            String myDate=today.toString();
                            if(myDate==null) myDate=new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
                            String impressionsKey="woodstock" +myDate.replace("-","")+ adKey;
                            editor.putLong(impressionsKey,9999);//Disable this ad id
                            editor.apply();
                            loadInterstitial(currentActivity, key1, configText1, key2, configText2, key3, configText3, autoShow);
                        }

                    }

                    // Dismissal ends the show state, and a new load is needed before the next
                    // Audience Network show.
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        showInProgress=false;
                        facebookAd=null;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // Unlike AdMob, no ready flag is set here, because isReady asks the ad
                        // itself.
                        loadingInProgress=false;
                        if(autoShow) {
                            if(!skipShow(currentActivity, adKey, currentSlot.showAfter, currentSlot.showEvery, currentSlot.drawLimit)) {
                                showAd(currentActivity, currentSlot.type, adKey);
                            }
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                        showInProgress=false;
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        showInProgress=false;
                    }
                };

                // The listener travels with the load config, so every callback above applies to
                // this one ad.
                facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(adListener).build());
            } else if(adType.equals(unityType)) {
                // The unit id must be the game id and the placement id joined by one '#'. Any
                // other count of parts starts no Unity load.
                String[] unityAdUnits=adUnitId.split("#");
                unityGameId="";
                unityPlacementId="";
                if(unityAdUnits.length==2) {
                    unityGameId=unityAdUnits[0];
                    unityPlacementId=unityAdUnits[1];
                    unityShowListener=new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            showInProgress=false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            showInProgress=false;
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            // A click counts toward the same two daily counters as the other
                            // networks and ends the show state.
                            showInProgress=false;
                            SharedPreferences prefs=currentActivity.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor=prefs.edit();
                            long clicks;
                            Date today=new Date(System.currentTimeMillis());
                            String myDate=today.toString();
                            if(myDate==null) myDate=new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
                            String clicksKey="bookstore" +myDate.replace("-","")+lastShownKey;

                            clicks=prefs.getLong(clicksKey,0);
                            editor.putLong(clicksKey,clicks+1);
                            String clicksKey2="bookstore" +myDate.replace("-","")+prefs.getString("billiards",emptyString);
                            clicks=prefs.getLong(clicksKey2,0);
                            editor.putLong(clicksKey2,clicks+1);
                            editor.apply();
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            showInProgress=false;
                        }
                    };
                    // Readiness is recorded in unityLoaded, which isReady reads with the placement
                    // loaded.
                    IUnityAdsLoadListener loadListener=new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            unityLoaded=true;
                            loadingInProgress=false;
                            if(autoShow) {
                                if(!skipShow(currentActivity, adKey, currentSlot.showAfter, currentSlot.showEvery, currentSlot.drawLimit)) {
                                    showAd(currentActivity, currentSlot.type, adKey);
                                }
                            }
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            loadingInProgress=false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }
                    };
                    IUnityAdsInitializationListener initializationListener=new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            // The placement loads only after the SDK reports initialization, so
                            // loads never run ahead of it.
                            UnityAds.load(unityPlacementId, loadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            loadingInProgress=false;
                        }
                    };
                    // The third argument turns test mode off, and the result arrives in
                    // initializationListener.
                    UnityAds.initialize(loadActivity, unityGameId, false, initializationListener);
                }

            } else {
                // An unknown type ends the load at once, and the "rica" pref text is toasted when
                // showErrors is on.
                loadingInProgress=false;
                if(showErrors)
                    Toast.makeText(appContext,appContext.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE).getString("rica",emptyString),Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception during setup clears the flag, so later loads are not blocked.
            loadingInProgress=false;
            System.out.println(e.getMessage());
            Log.e("grazing",e.getMessage()+logSuffix);

            if(showErrors)
                Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Parses the stored config, rolls whether ads are on, sets showErrors and starts loading the
     * first qualifying slot. A stored config must exist, because Gson returns null for "" and conf
     * would then throw.
     */
    private static void applyConfig(Activity context) {
        SharedPreferences prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);

        String currentConfig= prefs.getString("corsair",emptyString);
        Gson gson = new Gson();
        AdConfig conf= gson.fromJson(currentConfig, AdConfig.class);
        // random is 1 to 100, and ads stay on when it is at most depletion, so depletion acts as a
        // percent. Example: depletion 30 enables on 1 to 30, a 30% chance. 0 never enables ads,
        // and 100 or more always does.
        int random=new Random().nextInt(100) + 1;
        if(random>conf.depletion) adsEnabled=false;
        else adsEnabled=true;

        String strViews5 = prefs.getString("marcia",emptyString);
        if(conf.contour.equals(strViews5))
            showErrors=true;
        else
            showErrors=false;

        // The same three keys whose draws initialize reseeds, paired with the config's three slot
        // strings.
        String currrentKey2=prefs.getString("harp",emptyString);
        String currentKey1=prefs.getString("siyabona",emptyString);
        String currentKey3=prefs.getString("stomach",emptyString);

        loadInterstitial(context,currentKey1, conf.confused11, currrentKey2, conf.confused12, currentKey3, conf.confused13,refreshOnStart);
    }
    /**
     * Picks the first of three slots whose unit id is set and whose today's impressions and clicks
     * are under its caps, then starts loading it. Returns true when a load was requested and false
     * when ads are off or no slot qualifies.
     */
    public static boolean loadInterstitial(Activity context,String key1, String config1, String key2, String config2, String key3, String config3, boolean show) {
        SharedPreferences prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);

            // Stored before the adsEnabled check, so a retry from a failure callback always uses
            // the latest arguments.
            configText2 =config2;
            configText1 =config1;
            AdManager.key3 =key3;
            AdManager.key2 =key2;
        AdManager.key1 =key1;
            configText3=config3;
        // Null configs become "" before parsing, and the cleaned text is what retries reuse.
        if(configText1==null) configText1="";
        AdSlot slot1=new AdSlot(configText1);
        if(configText2==null)
            configText2="";
        AdSlot slot2=new AdSlot(configText2);

        if(configText3==null)
            configText3="";
        AdSlot slot3=new AdSlot(configText3);




        if(adsEnabled==false) {
            return false;
        }

        long impressions=impressionsToday(context, key1);
        long clicks=clicksToday(context, key1);
        loadSlot=null;
        loadKey=" ";
        // Example: slot 1 capped at 5 impressions with 5 already shown today fails, so slot 2 is
        // tried with its own key's counts.
        if(!slot1.unitId.equals("")&&impressions<slot1.maxImpressions&&clicks<slot1.maxClicks) {
            loadSlot=slot1;
            loadKey=key1;
        } else {
            impressions = impressionsToday(context, key2);
            clicks = clicksToday(context, key2);
            if(!slot2.unitId.equals("")&&impressions<slot2.maxImpressions&&clicks<slot2.maxClicks) {
                loadSlot=slot2;
                loadKey=key2;
            } else {
                impressions = impressionsToday(context, key3);
                clicks=clicksToday(context, key3);
                if(!slot3.unitId.equals("")&&impressions<slot3.maxImpressions&&clicks<slot3.maxClicks) {
                    loadSlot=slot3;
                    loadKey=key3;
                }
            }
        }

        // selectedSlot is updated too, so showInterstitial and the callbacks see the same slot.
        if(loadSlot!=null) {
            // selectedSlot is updated too, so a later showInterstitial sees the slot being loaded.
            selectedSlot=loadSlot;
            loadAd(loadSlot, context,loadKey,show);
            return true;
        }
        else {
            // With nothing selected, isReady reports not ready until the next successful
            // selection.
            adType=null;
            adUnitId=null;
        }
        return false;
    }

    /**
     * Today's impression count for a key, stored under "woodstock" plus an eight-digit day plus
     * the key. A failed AdMob or Audience Network load can set it to 9999 to cap the key for the
     * day.
     */
    public static long impressionsToday(Activity context, String ad){
        SharedPreferences prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        Date today=new Date(System.currentTimeMillis());
        String myDate=today.toString();
        if(myDate==null) myDate=new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
        String impressionsKey="woodstock" +myDate.replace("-","")+ad;
        return prefs.getLong(impressionsKey,0);
    }

    /**
     * Counts an impression and shows the already-loaded ad of type t. Impressions go under adKey
     * from the last load, while the key argument only sets lastShownKey.
     */
    private static void showAd(Activity context,String t,String key) {
        SharedPreferences prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        // Set before any check, so clicks are counted against this key even when the show is
        // refused below.
        lastShownKey =key;

        try {
            // The "freedom" pref is copied to "abdominal" on each attempt, before the in-progress
            // check.
            String value=prefs.getString("freedom",emptyString);
            if(t.equals(admobType)) {
                if (admobInterstitial != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("abdominal", value);
                    editor.apply();
                    // Refuses to start a second show while one is active. Nothing is counted in
                    // that case.
                    if (showInProgress) {
                        return;
                    }
                    showInProgress = true;
                    editor = prefs.edit();
                    Date today = new Date(System.currentTimeMillis());
                    String myDate = today.toString();
                    if (myDate == null)
                        myDate = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
                    // Both the slot's key and the total key from "billiards" gain one impression
                    // before show is called. Example: 4 impressions today become 5.
                    String impressionsKey = "woodstock" + myDate.replace("-", "") + adKey;
                    long impressions = prefs.getLong(impressionsKey, 0);
                    editor.putLong(impressionsKey, impressions + 1);
                    String impressionsKey2 = "woodstock" + myDate.replace("-", "") + prefs.getString("billiards", emptyString);
                    impressions = prefs.getLong(impressionsKey2, 0);
                    editor.putLong(impressionsKey2, impressions + 1);
                    editor.apply();
                    // The full-screen callback attached in onAdLoaded later clears showInProgress.
                    admobInterstitial.show(context);
                }
            }
            else if(t.equals(facebookType)) {
                if(facebookAd!=null) {
                    SharedPreferences.Editor editor=prefs.edit();
                    editor.putString("abdominal",value);
                    editor.apply();
                    if(showInProgress) return;
                    showInProgress=true;

                    editor=prefs.edit();
                    Date today=new Date(System.currentTimeMillis());
                    String myDate=today.toString();
                    if(myDate==null) myDate=new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
                    String impressionsKey="woodstock" +myDate.replace("-","")+ adKey;
                    long impressions=prefs.getLong(impressionsKey,0);
                    editor.putLong(impressionsKey,impressions+1);

                    String impressionsKey2="woodstock" +myDate.replace("-","")+prefs.getString("billiards",emptyString);
                    impressions=prefs.getLong(impressionsKey2,0);
                    editor.putLong(impressionsKey2,impressions+1);
                    editor.apply();
                    // The Audience Network listener clears showInProgress when the ad is
                    // displayed, dismissed or clicked.
                    facebookAd.show();
                }
            }
            else if(t.equals(unityType)){
                SharedPreferences.Editor editor=prefs.edit();
                editor.putString("abdominal",value);
                editor.apply();
                if(showInProgress) return;
                showInProgress=true;
                editor=prefs.edit();
                Date today=new Date(System.currentTimeMillis());
                String myDate=today.toString();
                if(myDate==null) myDate=new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
                String impressionsKey="woodstock" +myDate.replace("-","")+ adKey;
                long impressions=prefs.getLong(impressionsKey,0);
                editor.putLong(impressionsKey,impressions+1);
                String impressionsKey2="woodstock" +myDate.replace("-","")+prefs.getString("billiards",emptyString);
                impressions=prefs.getLong(impressionsKey2,0);
                editor.putLong(impressionsKey2,impressions+1);
                editor.apply();
                // Shows the placement set by the last Unity loadAd, with the listener built
                // alongside it.
                UnityAds.show(context,unityPlacementId, new UnityAdsShowOptions(),unityShowListener);
            }
            else
            {
                // An unknown type is not shown; the "rica" pref text is toasted when showErrors is
                // on.
                if(showErrors)
                    Toast.makeText(toastContext,prefs.getString("rica",emptyString),Toast.LENGTH_LONG).show();
            }
        } catch(Exception e){
            Log.e("grazing",e.getMessage());
            if(showErrors)
                Toast.makeText(toastContext,e.getMessage(),Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Returns false when this call should show an ad and true to skip. Every call adds one to the
     * key's "german" counter, whether it shows or not.
     */
    private static Boolean skipShow(Activity context, String key, Long showAfter, Long showEvery, Long drawLimit) {
        SharedPreferences prefs=context.getSharedPreferences("hanoidealtime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        Long calls=prefs.getLong("german"+key,0);
        calls=calls+1;
        editor.putLong("german"+key,calls);
        editor.apply();

        // The draw comes from initialize and is 1 to randomMax. Example: randomMax 5 and drawLimit
        // 3 let draws 1 and 2 pass, so a key shows ads in about 2 of 5 app starts. A key with no
        // stored draw reads 0, which passes any positive limit.
        Long draw=prefs.getLong("discomfort"+key,0);
        // Shows on call showAfter+1 and every showEvery-th call after it. For example, showAfter 2
        // and showEvery 3 show on calls 3, 6, 9, and only while the seeded value is below
        // drawLimit. A showEvery of 0 throws ArithmeticException, and a null limit throws on
        // unboxing.
        if(calls>showAfter&&(calls-showAfter-1)%showEvery==0&&draw<drawLimit)
            return false;

        return true;
    }
}
