package com.drabenix.wawaji.network.data;

import java.io.Serializable;

/** The splash image of the app config (preset/info): its image link, type and id. */
public class SplashBean implements Serializable {

    /**
     * Read-only: filled from the config response by field name, with no setters.
     */
    private String _id;
    private String img;
    private int type;

    public String get_id() {
        return _id;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }
}
