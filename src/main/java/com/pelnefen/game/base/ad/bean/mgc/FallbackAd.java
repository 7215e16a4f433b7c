/*
 * Names the platform, its app id and the placement id that take over the slot.
 */
package com.pelnefen.game.base.ad.bean.mgc;

/**
 * The platform placement that the ad server hands an ad slot over to.
 */
public class FallbackAd {
    public String platform;
    public String appId;
    public String posId;
}
