/*
 * Callback reporting a success flag together with a type string.
 */
package com.rensalia.sdsendtext.AD;

public interface OnBasicListener {
    void result(boolean isOk, String type);
}
