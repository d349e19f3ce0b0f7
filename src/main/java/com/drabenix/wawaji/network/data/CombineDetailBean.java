/*
 * Combine data as embedded in BallResultBean, where the dolls are full DollBean objects rather
 * than CombineBean's id strings.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;
import java.util.List;

public class CombineDetailBean implements Serializable {
    private String to;
    private List<String> from;
    private List<DollBean> dolls;

    public List<DollBean> getDolls() {
        return dolls;
    }

    public List<String> getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
