package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

/**
 * Plain holder pairing a fawaz with a long named shares.
 */
public class param
{

    public fawaz yudhajit;
    public long shares;


}
