/*
 * Callback for an asynchronous operation's outcome: a success flag plus one string result.
 */
package com.zenmeza.mouse.inteface;

public interface OnBasicListener {

    void result(boolean isSuccess, String msg);
}
