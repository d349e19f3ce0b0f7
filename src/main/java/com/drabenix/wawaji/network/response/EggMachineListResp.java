/*
 * A response holding the machines list of EggMachineBean entries, returned as stored.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.EggMachineBean;

import java.util.List;

public class EggMachineListResp extends BaseResponse {
    private List<EggMachineBean> machines;

    public List<EggMachineBean> getMachines() {
        return machines;
    }
}
