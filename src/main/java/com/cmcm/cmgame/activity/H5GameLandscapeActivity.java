package com.cmcm.cmgame.activity;

/**
 * H5GameActivity for games played in landscape (the manifest fixes the orientation).
 */
public class H5GameLandscapeActivity extends H5GameActivity {
}
