package com.drabenix.wawaji.network.data;

import java.io.Serializable;

/** The WeChat account bound to a user (UserBean.wechat); nothing reads its fields yet. */
public class WeChatInfoBean implements Serializable {
}
