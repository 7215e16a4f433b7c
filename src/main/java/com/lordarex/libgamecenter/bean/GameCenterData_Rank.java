package com.lordarex.libgamecenter.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** One entry of a game center rank list. */
@Keep
public class GameCenterData_Rank implements Serializable {
}
