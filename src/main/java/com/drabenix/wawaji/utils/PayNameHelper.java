/*
 * Maps a stored pay-way code to a localized payment name and defines login channel constants with
 * string labels.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;

public class PayNameHelper
{
    public static String getPayName(int payWay)
    {
        // Only 2 selects Alipay; every other value, including 0 or unknown codes, falls through to
        // the WeChat Pay name.
        if (payWay == 2)
        {
            return WaApplication.getInstance().getString(R.string.alipay);
        }
        return WaApplication.getInstance().getString(R.string.wechat_pay);
    }

    /** 登录方式 */
    public enum LoginChannel
    {
        QQ("QQ"),
        WECHAT("WECHAT"),
        MOBILE("MOBILE"),
        AGREEMENT("AGREEMENT");

        /**
         * Each constant's label equals its own name, for example "QQ".
         */
        private String desc;

        LoginChannel(String desc)
        {
            this.desc = desc;
        }

        public String getDesc()
        {
            return desc;
        }
    }
}
