package com.ixvevel.bombaytimes.ui;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder of a section's item list and title. The only constructor always leaves link
 * null, so getLink always returns null.
 */
public class SectionData implements Serializable {

    private final ArrayList<?> items;
    private final String link;
    private final String title;

    public SectionData(ArrayList<?> items, String title) {
        this.items = items;
        this.link = null;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<?> getItems() {
        return items;
    }

    public String getLink() {
        return link;
    }

}
