/*
 * Launch callbacks: launched, downloaded for an appId, or failed with a JumpError reason.
 */
package com.pelnefen.game.base.listener;

/**
 * What the host hears of a game launch: started, package downloaded, or failed.
 */
public interface IJumpListener {
    void onLaunched();

    void onDownloaded(String appId);

    void onError(JumpError error, String msg);
}
