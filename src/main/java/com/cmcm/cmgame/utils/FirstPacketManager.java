/*
 * Keeps one cached start page per manager in the cache directory under cmgame_packet, named by the
 * url's hash. initPacket has to run first: it picks the file and starts a download when the config
 * switch is on and the file is absent. isPacketReady, loadPacket and openPacket then only look at
 * that file.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;

import app.download.FileDownloader;
import app.gamesdk.CmGameSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * The first packet of an H5 game: its start page, kept in the cache once fetched, so that a later
 * start shows it at once. A game's packet is fetched the first time it is asked for.
 */
public class FirstPacketManager {

    public interface OnLoadFinishCallback {
        void finish(boolean success);

        void onProgress(int progress);
    }

    private final Context context;
    private File packet;

    public FirstPacketManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initPacket(String url) {
        // The name is the url's hashCode in unsigned hex, so a hash of -1 gives ffffffff; a null
        // url hashes the text null, so a file is still chosen.
        packet = new File(new File(context.getCacheDir(), "cmgame_packet"), Integer.toHexString(String.valueOf(url).hashCode()));
        if (isFirstPacketEnabled() && !packet.exists() && url != null) {
            packet.getParentFile().mkdirs();
            new FileDownloader().download(url, packet.getPath());
        }
    }

    public boolean isFirstPacketEnabled() {
        return CmGameSdk.getConfig().isFirstPackageSwitch();
    }

    public boolean isPacketReady() {
        return packet != null && packet.exists();
    }

    public void loadPacket(String url, OnLoadFinishCallback callback) {
        // Fetches nothing: it reports full progress at once, then whether the file already exists.
        callback.onProgress(100);
        callback.finish(isPacketReady());
    }

    /**
     * The kept start page when the url is the one the packet was fetched for, else null.
     */
    public FileInputStream openPacket(String url) {
        // Comparing the name with the url's hash keeps a packet picked for another url from being
        // served.
        if (!isPacketReady() || !packet.getName().equals(Integer.toHexString(String.valueOf(url).hashCode()))) {
            return null;
        }
        try {
            return new FileInputStream(packet);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
