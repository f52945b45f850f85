package com.fast.keyboard.utils;

/**
 * One keyboard layout choice: its picture, its name and the tag stored under "keyboard_type".
 */
public class KeyboardTypeModel {
    private int imageID;
    private String typeName;
    private String tag;

    public KeyboardTypeModel(int imageID, String typeName, String tag) {
        this.imageID = imageID;
        this.typeName = typeName;
        this.tag = tag;
    }

    public int getImageID() {
        return imageID;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTag() {
        return tag;
    }
}
