/*
 * Builds timestamp strings and unique-ish IDs from the current time.
 */
package com.rensalia.sdsendtext.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class TimeUtils {
    private static final AtomicInteger COUNT = new AtomicInteger();

    public static String getCurrentTime() {
        // A formatter is made per call, so none is shared between threads; SimpleDateFormat is not
        // thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 不重复的ID：毫秒时间加上进程内的序号
     */
    public static String createID() {
        // Two calls in the same millisecond still differ through the counter suffix, for example
        // ...123 plus 7 and ...123 plus 8.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + COUNT.incrementAndGet();
    }

    public static String createAutoID() {
        return "auto" + createID();
    }

    public static String createZfbPayID() {
        return createID();
    }
}
