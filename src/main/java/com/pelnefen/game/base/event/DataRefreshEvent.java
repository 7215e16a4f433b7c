package com.pelnefen.game.base.event;

/** Posted on EventBus when the SDK account changed, so that screens reload. */
public class DataRefreshEvent {
}
