/*
 * Holds the end card shown after a video ad; endrating is a float and endcomments a count.
 */
package com.pelnefen.game.base.ad.bean.mgc;

/**
 * The end card of a video ad: cover, icon, texts, button and rating.
 */
public class VideoExt {
    public String preimgurl;
    public String endhtml;
    public String endimgurl;
    public String endiconurl;
    public String endtitle;
    public String enddesc;
    public String endbutton;
    public String endbuttonurl;
    public float endrating;
    public long endcomments;
}
