package com.tortevex.common.data;

import java.io.Serializable;

/**
 * A multi-day challenge; its id keys the stored day progress.
 */
public class Challenge implements Serializable {
    public int id;
    /**
     * title is a string resource id; callers pass it to getString.
     */
    public int title;
    public int image;

    public Challenge(int id, int title, int image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }
}
