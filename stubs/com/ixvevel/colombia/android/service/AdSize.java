// Stand-in for the Colombia ad SDK core: a requested ad size.
package com.ixvevel.colombia.android.service;

public class AdSize {
    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
