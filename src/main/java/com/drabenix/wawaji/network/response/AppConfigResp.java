/*
 * Carries the app's preset configuration as a PresetBean, which groups coin rewards, exchange
 * ratios, QR code image URLs, feed timings, a splash definition and an arcade switch. Getters
 * return fields as stored, except getSplash, which substitutes an empty SplashBean when none is
 * set. PresetBean and ArcadeSwitchBean both implement Serializable.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.SplashBean;

import java.io.Serializable;

public class AppConfigResp extends BaseResponse {
    private PresetBean preset;

    public PresetBean getPreset() {
        return preset;
    }

    /**
     * It has private fields and getters only, so its values can be filled only by reflective
     * deserialization. Its float ratios and int coin counts stay 0 when unset.
     */
    public static class PresetBean implements Serializable {
        private float gemExchangeRatio;
        private float gemGenerateRatio;
        private String _id;
        private String faqurl;
        private int inviteCoins;
        private int inviterCoins;
        private int catchedFeedInterval;
        private String appQRCodeImg;
        private String gongzonghaoQRCodeImg;
        private int firstLandCoins;
        private int firstBindingCoins;
        private SplashBean splash;
        private String QQGroup;
        private int homeFeedDuration;
        private String wechatSubscriptionName;
        private int userBirthDay;
        private float minWithdraw;
        private ArcadeSwitchBean arcgame;

        public String getAppQRCodeImg() {
            return appQRCodeImg;
        }

        /**
         * Returns the whole switch bean rather than just its status, and it has no fallback, so
         * callers get null when arcgame is unset.
         */
        public ArcadeSwitchBean getArcGameStatus() {
            return arcgame;
        }

        public int getCatchedFeedInterval() {
            return catchedFeedInterval;
        }

        public String getFaqurl() {
            return faqurl;
        }

        public int getFirstBindingCoins() {
            return firstBindingCoins;
        }

        public int getFirstLandCoins() {
            return firstLandCoins;
        }

        public float getGemExchangeRatio() {
            return gemExchangeRatio;
        }

        public float getGemGenerateRatio() {
            return gemGenerateRatio;
        }

        public String getGongzonghaoQRCodeImg() {
            return gongzonghaoQRCodeImg;
        }

        public int getHomeFeedDuration() {
            return homeFeedDuration;
        }

        public int getInviteCoins() {
            return inviteCoins;
        }

        public int getInviterCoins() {
            return inviterCoins;
        }

        public float getMinWithdraw() {
            return minWithdraw;
        }

        public String getQQGroup() {
            return QQGroup;
        }

        public SplashBean getSplash() {
            // While splash is null, each call builds a new empty SplashBean and does not store it.
            // Two calls therefore return different objects, and edits made to the result are lost.
            return splash == null ? new SplashBean() : splash;
        }

        public int getUserBirthDay() {
            return userBirthDay;
        }

        public String getWechatSubscriptionName() {
            return wechatSubscriptionName;
        }

        public String get_id() {
            return _id;
        }


        @Override
        public String toString() {
            // Prints all eighteen fields. splash is printed raw, so it shows null rather than the
            // getSplash fallback, and arcgame prints through Object.toString because
            // ArcadeSwitchBean does not override it.
            return "PresetBean{" +
                    "_id='" + _id + '\'' +
                    ", faqurl='" + faqurl + '\'' +
                    ", inviteCoins=" + inviteCoins +
                    ", inviterCoins=" + inviterCoins +
                    ", catchedFeedInterval=" + catchedFeedInterval +
                    ", appQRCodeImg='" + appQRCodeImg + '\'' +
                    ", gongzonghaoQRCodeImg='" + gongzonghaoQRCodeImg + '\'' +
                    ", firstLandCoins=" + firstLandCoins +
                    ", splash=" + splash +
                    ", QQGroup='" + QQGroup + '\'' +
                    ", homeFeedDuration=" + homeFeedDuration +
                    ", wechatSubscriptionName='" + wechatSubscriptionName + '\'' +
                    ", gemExchangeRatio=" + gemExchangeRatio +
                    ", gemGenerateRatio=" + gemGenerateRatio +
                    ", minWithdraw=" + minWithdraw +
                    ", userBirthDay=" + userBirthDay +
                    ", firstBindingCoins=" + firstBindingCoins +
                    ", arcgame=" + arcgame +
                    '}';
        }
    }

    /**
     * It has public mutable fields and no accessors. status is a boxed Integer, so it can be null,
     * and comparing it with an int unboxes it and throws NullPointerException in that case.
     */
    public static class ArcadeSwitchBean implements Serializable {
        public String url;
        public Integer status;
    }
}
