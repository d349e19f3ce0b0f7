/*
 * Exposes one GroupBean whose only readable field is name.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class ProductBonusResp extends BaseResponse {

    private GroupBean group;

    public GroupBean getGroup() {
        // Never returns null. With no group set, a fresh empty GroupBean is built on each call, so
        // getGroup().getName() yields null instead of throwing.
        return group == null ? new GroupBean() : group;
    }

    public static class GroupBean {

        private String _id;
        private String name;
        private int type;
        private long uid;

        public String getName() {
            return name;
        }
    }
}
