/*
 * Holds one egg machine and its dolls, and getDollById looks up a single doll in that list.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.EggMachineBean;

import java.util.List;

public class EggMachineResp extends BaseResponse {

    private List<com.drabenix.wawaji.network.data.DollBean> dolls;
    private EggMachineBean machine;

    public com.drabenix.wawaji.network.data.DollBean getDollById(String id) {
        // A linear scan that returns the first doll whose _id equals id, or null if none does.
        // Both id and dolls must be non-null, because equals is called on id and the loop iterates
        // over dolls.
        for (com.drabenix.wawaji.network.data.DollBean bean : dolls) {
            if (id.equals(bean.get_id())) {
                return bean;
            }
        }
        return null;
    }

    public List<com.drabenix.wawaji.network.data.DollBean> getDolls() {
        return dolls;
    }

    public EggMachineBean getMachine() {
        return machine;
    }
}
