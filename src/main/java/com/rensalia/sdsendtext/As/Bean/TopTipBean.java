package com.rensalia.sdsendtext.As.Bean;

/**
 * 顶部提示
 */
public class TopTipBean {
    private String msg;

    public TopTipBean(String msg) {
        this.msg = msg;
    }
}
