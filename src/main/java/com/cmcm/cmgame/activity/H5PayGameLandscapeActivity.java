package com.cmcm.cmgame.activity;

/**
 * H5PayGameActivity for games played in landscape (the manifest fixes the orientation).
 */
public class H5PayGameLandscapeActivity extends H5PayGameActivity {
}
