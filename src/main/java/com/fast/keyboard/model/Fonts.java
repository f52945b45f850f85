package com.fast.keyboard.model;

/**
 * One entry of the font picker: a name, its preview drawable and its file under assets/fonts
 * (empty for the default font).
 */
public class Fonts {
    private String f_name;
    private int f_preview;
    private String f_path;

    public Fonts(String f_name, int f_preview, String f_path) {
        this.f_name = f_name;
        this.f_preview = f_preview;
        this.f_path = f_path;
    }

    public int getF_preview() {
        return f_preview;
    }

    public String getF_path() {
        return f_path;
    }
}
