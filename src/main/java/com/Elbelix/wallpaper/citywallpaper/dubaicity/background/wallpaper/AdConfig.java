/*
 * A plain holder whose public fields Gson fills from a JSON string kept in shared preferences. The
 * culture screen parses it before each interstitial call and reads only confused11, confused12 and
 * confused13, passing each beside its gallery key.
 */
package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

public class AdConfig {
    public String cams;
    public String eliminated;
    public String reportedly;
    public String contour;
    public long absolutely, depletion, rover, shaheen, defects;
    public String confused11;
    public String confused12;
    public String confused13;
    public String confused14;
    public String confused15;
    public String confused16;
    public String confused21;
    public String confused22;
    public String confused23;
    public String confused24;
    public String confused25;
    public String confused26;
    public String confused31;
    public String confused32;
    public String confused33;
    public String confused34;
    public String confused35;
    public String confused36;
}
