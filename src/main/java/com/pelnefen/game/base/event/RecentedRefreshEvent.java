package com.pelnefen.game.base.event;

/** Posted on EventBus when a game was added to the recent list, so that its screens reload. */
public class RecentedRefreshEvent {
}
