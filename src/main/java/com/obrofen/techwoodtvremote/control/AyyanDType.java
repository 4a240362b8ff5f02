package com.obrofen.techwoodtvremote.control;

/**
 * One tile of the home screen's grid: its name, its icon and the activity it opens.
 */
public class AyyanDType {
    String name;
    int image;
    Class<?> className;

    public AyyanDType(String name, int image, Class<?> className) {
        this.name = name;
        this.image = image;
        this.className = className;
    }

    public Class<?> getClassName() {
        return className;
    }
}
