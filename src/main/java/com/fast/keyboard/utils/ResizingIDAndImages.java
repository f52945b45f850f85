package com.fast.keyboard.utils;

/**
 * One key-size option: its message (the first word is its label), its size id (1 to 5) and its
 * picture.
 */
public class ResizingIDAndImages {
    private String message;
    private int ID;
    private int imageID;

    public ResizingIDAndImages(String message, int ID, int imageID) {
        this.message = message;
        this.ID = ID;
        this.imageID = imageID;
    }

    public String getMessage() {
        return message;
    }

    public int getID() {
        return ID;
    }

    public int getImageID() {
        return imageID;
    }
}
