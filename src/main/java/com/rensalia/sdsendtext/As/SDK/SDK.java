package com.rensalia.sdsendtext.As.SDK;

/**
 * 自动化运行状态
 */
public class SDK {
    public static volatile boolean pause;
    public static volatile boolean isRunning;
    //当前步骤（从0开始）和总步骤
    public static volatile int nowNum;
    public static volatile int allNum;
}
