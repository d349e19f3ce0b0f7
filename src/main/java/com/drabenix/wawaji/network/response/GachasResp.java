/*
 * Wraps the list of gacha pools, each a base GachasBean; the whole list can be replaced through
 * setGachas.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GachasBean;

import java.util.List;

public class GachasResp extends BaseResponse {
    private List<GachasBean> gachas;

    public List<GachasBean> getGachas() {
        return gachas;
    }

    public void setGachas(List<GachasBean> gachas) {
        this.gachas = gachas;
    }
}
