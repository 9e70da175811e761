package com.rensalia.sdsendtext.As.SDK.Event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 屏幕事件监听
 */
public class EvenSDK {
    private static final EvenSDK ourInstance = new EvenSDK();
    private Context mContext;
    private BroadcastReceiver mReceiver;

    public static EvenSDK getInstance() {
        return ourInstance;
    }

    private EvenSDK() {
    }

    public void setOnScreenListener(Context context, final onScreenEventListener listener) {
        mContext = context;
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    listener.onResult(ScreenType.SCREEN_OFF);
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }
    }

    public void onDestory() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public enum ScreenType {
        SCREEN_OFF
    }

    public interface onScreenEventListener {
        void onResult(ScreenType type);
    }
}
