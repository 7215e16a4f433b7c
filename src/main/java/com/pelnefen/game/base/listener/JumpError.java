/*
 * Failure reasons passed to onError in the jump and download listeners.
 */
package com.pelnefen.game.base.listener;

/**
 * Why a game could not be launched.
 */
public enum JumpError {
    COMMON,
    CANNOT_GET_INFO,
    NOT_EXIST,
    NOT_CONNECT,
    TIMEOUT,
    BAD_ZIP
}
