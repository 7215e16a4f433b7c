package com.pelnefen.game.base.bean;

/** A game that the lock screen offers. */
public class LockScreenGameResultBean extends GameModel {
}
