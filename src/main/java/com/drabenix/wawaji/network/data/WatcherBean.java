/*
 * Holds a watcher's portrait URL and VIP flag, starting from a fixed default portrait and non-VIP,
 * and both can be changed freely.
 */
package com.drabenix.wawaji.network.data;

public class WatcherBean {
    private String portrait = "https://images.example/avatars/default-portrait.png";
    private boolean vip = false;

    public String getPortrait() {
        return portrait;
    }

    public boolean isVip() {
        return vip;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
