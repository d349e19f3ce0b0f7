/*
 * Holds the verify value and the per-platform app ids for WeChat, QQ, Bugly and Weibo. Each
 * platform getter returns a new empty bean when its field is null, so a chain like
 * getQQ().getAppid() does not throw but yields null. That fallback is never stored, so each such
 * call builds another bean.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class AppInfoResp extends BaseResponse {

    private int verify = 0;
    private WechatBean wechat = null;
    private QQBean qq = null;
    private BuglyBean bugly = null;
    private WeiboBean weibo = null;

    public BuglyBean getBugly() {
        return bugly == null ? new BuglyBean() : bugly;
    }

    public QQBean getQQ() {
        return qq == null ? new QQBean() : qq;
    }

    public int getVerify() {
        return verify;
    }

    public WechatBean getWechat() {
        return wechat == null ? new WechatBean() : wechat;
    }

    public WeiboBean getWeibo() {
        return weibo == null ? new WeiboBean() : weibo;
    }

    public static class WechatBean {
        private String appid = null;

        public String getAppid() {
            return appid;
        }
    }

    public static class QQBean {
        private String appid = null;

        public String getAppid() {
            return appid;
        }
    }

    public static class BuglyBean {
        private String appid = null;

        public String getAppid() {
            return appid;
        }
    }

    public static class WeiboBean {
        private String appid = null;
        /**
         * Weibo is the only platform here that carries an app key as well as an app id, and both
         * default to null.
         */
        private String appkey = null;

        public String getAppid() {
            return appid;
        }

        public String getAppkey() {
            return appkey;
        }
    }
}
