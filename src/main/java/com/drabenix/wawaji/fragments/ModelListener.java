package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.message.MessageBean2;

/**
 * Callbacks for socket messages of type MessageBean2, with one method for each model slot.
 */
public interface ModelListener {

    void onModelA(MessageBean2 messageBean);

    void onModelB(MessageBean2 messageBean);

    void onModelC(MessageBean2 messageBean);

    void onModelD(MessageBean2 messageBean);

    void onModelE(MessageBean2 messageBean);

    void onModelF(MessageBean2 messageBean);

    void onModelG(MessageBean2 messageBean);

    void onModelH(MessageBean2 messageBean);

    void onModelI(MessageBean2 messageBean);

    void onModelJ(MessageBean2 messageBean);

    void onModelK(MessageBean2 messageBean);

    void onModelL(MessageBean2 messageBean);

    void onModelM(MessageBean2 messageBean);
}
