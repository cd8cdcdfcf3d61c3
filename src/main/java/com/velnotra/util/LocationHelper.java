/*
 * Wraps a location client set up for high-accuracy, GPS-enabled updates with addresses every 5000
 * ms, and delivers the results to the listener given at construction. The constructor sets the
 * options and registers the listener, so start only has to begin updates and stop only has to end
 * them.
 */
package com.velnotra.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper
{
    private Context context;

    private LocationClient client;

    private BDLocationListener listener;

    public LocationHelper(Context context, BDLocationListener listener)
    {
        this.context = context;
        this.listener = listener;

        this.client = new LocationClient(this.context);
        this.client.setLocOption(buildOption());
        this.client.registerLocationListener(this.listener);
    }

    private LocationClientOption buildOption()
    {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        // "bd09ll" selects the coordinate system of the latitude and longitude values the listener
        // receives.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);//发起定位请求的间隔为5000ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        return option;
    }

    public void start()
    {
        CommonUtil.logInfo("Test", "startLocate called, locationClient:" + this.client);
        if (this.client != null)
        {
            CommonUtil.logInfo("Test", "startLocate begin>>>");
            this.client.start();
        }
    }

    public void stop()
    {
        if (this.client != null)
        {
            this.client.stop();
        }
    }
}
