/*
 * Forwards location broadcasts to a single listener: for an intent with action update_location,
 * onReceive reads the AMapLocation extra named location and passes it to the LocationInteraction
 * set through setLocationInteraction.
 */
package com.talrilor.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;

/**
 * 单个位置信息接受器 ，让外部接口实现LocationInteraction（getLocation）的回调，就可以得到地理位置信息AMapLocation
 *
 */

public class LocationReceiver extends BroadcastReceiver {


    //接收到广播后的回调接口
    public interface LocationInteraction{
        /**获取地理位置信息
         *
         * @param location 当前地理位置信息对象
         */
        void getLocation(AMapLocation location);
    }

    private LocationInteraction locationInteraction;




    @Override
    public void onReceive(Context context, Intent intent) {
        if("update_location".equals(intent.getAction())){//获取地理位置信息
            AMapLocation loc = intent.getParcelableExtra("location");
            // Broadcasts without the location extra, or arriving before a listener is set, are
            // dropped silently; only the most recently set listener receives updates.
            if(loc !=null){
                if(locationInteraction != null){
                    locationInteraction.getLocation(loc);
                }
            }
        }
    }

    public void setLocationInteraction(LocationInteraction locationInteraction){
        this.locationInteraction = locationInteraction;
    }


}
