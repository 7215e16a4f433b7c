/*
 * Holds GameJsInterface, which adds nothing to BaseGameJs; the constructor keeps nothing.
 */
package com.cmcm.cmgame.activity;

/**
 * The "GameJs" bridge of a game screen: the SDK calls of BaseGameJs.
 */
public class GameJs {

    public GameJs(BaseH5GameActivity activity) {
    }

    public class GameJsInterface extends BaseGameJs {
    }
}
