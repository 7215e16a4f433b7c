package com.lordarex.dorvivo.response;

/** A game category of the game center: its name and icon. */
public class GameCategory {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
