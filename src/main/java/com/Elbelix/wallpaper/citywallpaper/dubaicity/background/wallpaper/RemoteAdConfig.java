package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

/**
 * The config node on the remote database: the ad config under yudhajit and its version under
 * shares. Field names are the node's keys.
 */
public class RemoteAdConfig
{

    public AdConfig yudhajit;
    public long shares;


}
