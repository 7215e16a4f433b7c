/*
 * NONE means no sharing is offered; WEIXIN is the only support level.
 */
package com.pelnefen.game.base.bean;

/**
 * Which share platforms the optional share module supports.
 */
public enum SHARE_SUPPORT {
    NONE,
    WEIXIN
}
