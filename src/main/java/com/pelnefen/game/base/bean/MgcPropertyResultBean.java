/*
 * Filled only by deserialization; ttProperty stays null when the answer lacks it.
 */
package com.pelnefen.game.base.bean;

/** The player's property on the SDK server. */
public class MgcPropertyResultBean {
    private String ttProperty;

    public String getTtProperty() {
        return ttProperty;
    }
}
