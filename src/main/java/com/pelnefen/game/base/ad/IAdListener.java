/*
 * Defines the callbacks through which a placement reports each step of its ad to its user.
 */
package com.pelnefen.game.base.ad;

/**
 * Events of one ad placement: loaded (with the number of ads), shown, clicked, closed, failed, and
 * the reward granted.
 */
public interface IAdListener {
    void onAdLoaded(int count);

    void onPresent();

    void onClick();

    void onDismissed();

    void onFailed(String message);

    void onStimulateSuccess();
}
