/*
 * Lists the callbacks the game implements to receive SDK outcomes: init, login, logout, exit, pay,
 * order query and share. Pay callbacks carry the game's gameExt string and share callbacks carry
 * the share type, so the game can match each answer to its request.
 */
package com.brirator.core.entrance.listener;

import com.brirator.core.common.entity.HistoryOrder;

import java.util.List;

/** The SDK's results for the game. */
public interface SdkListener {
    void onInitSuccess();

    void onInitFail(int code, String message);

    void onLogin(String platformUId, String extra);

    void onLoginFail();

    void onLogoutSuccess();

    void onLogoutFail();

    void onExit(int code);

    void onPaySuccess(String gameExt);

    void onPayFail(String gameExt, int code, String msg);

    void onQueryOrderSuccess(List<HistoryOrder> orderList);

    void onQueryOrderFail();

    void onShareSuccess(String shareType);

    void onShareCancel(String shareType);

    void onShareError(String shareType);
}
