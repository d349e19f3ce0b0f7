/*
 * Describes a product group together with payment settings: a GroupsBean holding its ProductBean
 * list, three vip floats, and trade strings for two payment channels. Payment support is derived
 * rather than stored, because each isSupport method checks whether its trade-type string has
 * content. Only vipLimit and vipRate can be changed after creation.
 */
package com.drabenix.wawaji.network.response;

import android.text.TextUtils;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.ProductBean;

import java.io.Serializable;
import java.util.List;

public class ProductResp extends BaseResponse {

    private GroupsBean group;
    private float vip;
    private String ali_trade_type;
    private float vipLimit;
    private float vipRate;
    private String wx_trade_title;
    private String wx_trade_type;

    public GroupsBean getGroup() {
        return group;
    }

    public float getVip() {
        return vip;
    }

    public float getVipLimit() {
        return vipLimit;
    }

    public float getVipRate() {
        return vipRate;
    }

    public String getWx_trade_title() {
        return wx_trade_title;
    }

    public String getWx_trade_type() {
        return wx_trade_type;
    }

    /**
     * TextUtils.isEmpty treats null and "" the same way, so a missing or blank ali_trade_type
     * gives false, while any non-empty text, even a single space, gives true.
     */
    public boolean isSupportAlipay() {
        return !TextUtils.isEmpty(ali_trade_type);
    }

    /**
     * Same rule as isSupportAlipay, applied to wx_trade_type, which getWx_trade_type also returns
     * unchanged.
     */
    public boolean isSupportWechat() {
        return !TextUtils.isEmpty(wx_trade_type);
    }

    public void setVipLimit(float vipLimit) {
        this.vipLimit = vipLimit;
    }

    public void setVipRate(float vipRate) {
        this.vipRate = vipRate;
    }

    /**
     * Static and Serializable, so a group can be serialized on its own; when products is
     * non-empty, the ProductBean items must also be serializable for that to succeed.
     */
    public static class GroupsBean implements Serializable {
        private String desc;
        private String descimg;
        private String img;
        private String label;
        private String name;
        private int status;
        private int type;
        private int uid;
        private String _id;
        private List<ProductBean> products;

        public String getDesc() {
            return desc;
        }

        public String getDescimg() {
            return descimg;
        }

        public String getImg() {
            return img;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public List<ProductBean> getProducts() {
            return products;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public String get_id() {
            return _id;
        }
    }
}
