package com.cmcm.cmgame.gamedata.bean;

/**
 * Base of every parsed card description kept in the card cache.
 */
public class BaseCardDescInfo {
}
