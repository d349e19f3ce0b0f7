/*
 * Serializable record of an occupation with status, user, start and end times and coins. There are
 * no setters, so only the constructor's two fields can be given from code.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class OccupyBean implements Serializable {

    private int status;
    private String user;
    private long endTime;
    private long startTime;
    private long coins;

    /**
     * Sets only status and user. startTime, endTime and coins stay 0 on beans built this way.
     */
    public OccupyBean(final int status, final String user) {
        this.status = status;
        this.user = user;
    }

    public long getCoins() {
        return coins;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getUser() {
        return user;
    }
}
