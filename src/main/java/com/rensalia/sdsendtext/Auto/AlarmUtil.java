package com.rensalia.sdsendtext.Auto;

public class AlarmUtil {

    /**
     * 定时器：所有指令都是手动执行（ExecuteEnum.click），没有需要定时的
     */
    public static void startTimerAlarm() {
    }
}
