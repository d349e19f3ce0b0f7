/*
 * Holds one balance-change record with coin, ticket, score and gem amounts plus a title,
 * description and type code. The float amounts are turned into whole numbers or text by their
 * getters.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class OtherBean implements Serializable {

    private long coins, tickets;
    private float score, gems;
    private String title, desc;
    private int type;
    private String[] titles = new String[]{"系统处理", "系统奖励", "系统扣币", "系统退币", "充值", "消费", "输入邀请码奖励", "邀请成功奖励", "娃娃兑换", "输入兑换码奖励", "签到奖励", "好友鱼塘领取奖励", "分享奖励", "游戏消费", "开宝箱", "推币机投币", "推币机中奖", "抽奖", "扭蛋","推币机-宝石","订单-宝石", "其它"};
    private int[] index = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,99};

    public long getCoins() {
        return coins;
    }

    public String getDesc() {
        return desc;
    }

    public long getGems() {
        // The cast truncates toward zero, so 2.9 gems reads as 2.
        return (long) gems;
    }

    /**
     * Keeps two decimals by truncation, rounds half up on the second one, then drops a trailing
     * .0: 3.47 gives tmp 347, b 7, a 35, result "3.5"; 1.98 gives tmp 198, b 8, a 20, result "2".
     */
    public String getGemsAsStr() {
        long tmp = (long) (gems * 100);
        long b = tmp % 10;
        tmp /= 10;
        long a = tmp + (b >= 5 ? 1 : 0);

        String ret;
        if (a % 10 == 0) {
            ret = String.valueOf(a / 10);
        } else {
            ret = String.valueOf(a / 10f);
        }
        return ret;
    }

    public long getScore() {
        return (long) score;
    }

    public long getTicket() {
        return tickets;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
