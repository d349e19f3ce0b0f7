/*
 * Defines thirteen callbacks, each receiving a MessageBean2, covering room, stream, machine,
 * reservation and game events. None of them declares a checked exception, so implementations must
 * handle their own failures.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.message.MessageBean2;

public interface ModelListener {

    void onRoomOut(MessageBean2 message);

    void onCountdown(MessageBean2 message);

    void onStreamReady(MessageBean2 message);

    void onMachineStatus(MessageBean2 message);

    void onUserLeave(MessageBean2 message);

    void onReserveCancel(MessageBean2 message);

    void onGameEnd(MessageBean2 message);

    void onReserve(MessageBean2 message);

    void onNotice(MessageBean2 message);

    void onUserEnter(MessageBean2 message);

    void onGameSucceed(MessageBean2 message);

    void onGameFailed(MessageBean2 message);

    void onGameStart(MessageBean2 message);
}
