/*
 * Pairs a home tile's icon resource id with its label; built by Constants.GetThumbnailArray.
 */
package com.fast.keyboard.utils;

/**
 * One tile of the home grid.
 */
public class HomeIcon {
    private int icon;
    private String name;

    public HomeIcon(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
