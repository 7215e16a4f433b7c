package com.lordarex.libgamecenter.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** One category of a game center section. */
@Keep
public class GameCenterData_Category implements Serializable {
    private String name;

    public String getName() {
        return this.name;
    }
}
