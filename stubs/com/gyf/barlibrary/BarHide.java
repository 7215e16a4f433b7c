// Stand-in for barlibrary (com.gyf.barlibrary): BarHide, which system bars to hide.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
