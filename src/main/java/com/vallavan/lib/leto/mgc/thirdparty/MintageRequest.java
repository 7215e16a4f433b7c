/*
 * An immutable carrier of context, scene, id and coin amount. It is abstract, so each creator
 * supplies notifyMintageResult to receive the host's MintageResult.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

/** A request to the host app to mint coins; the host answers through notifyMintageResult. */
public abstract class MintageRequest {
    private final Context context;
    private final int scene;
    private final String id;
    private final int coin;

    public MintageRequest(Context context, int scene, String id, int coin) {
        this.context = context;
        this.scene = scene;
        this.id = id;
        this.coin = coin;
    }

    public Context getContext() {
        return context;
    }

    public int getScene() {
        return scene;
    }

    public String getId() {
        return id;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * The host calls this with its answer; what follows is up to the subclass.
     */
    public abstract void notifyMintageResult(MintageResult result);
}
