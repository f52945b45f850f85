package com.fast.keyboard.model;

/**
 * A keyboard theme: its grid thumbnail and the background the keyboard shows, either a colour
 * ("#RRGGBB") or an image file path.
 */
public class Theme {
    private int id;
    private String themeName;
    private int thumb;
    private String background;
    private boolean checkStatus;

    public Theme(int id, String themeName, int thumb, String background) {
        this.id = id;
        this.themeName = themeName;
        this.thumb = thumb;
        this.background = background;
    }

    public int getId() {
        return id;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getThumb() {
        return thumb;
    }

    public String getBackground() {
        return background;
    }

    /**
     * Local image of a theme past the shipped ones; it is the same file as its background.
     */
    public String getImgPath() {
        return background;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }
}
