package com.velnotra.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**<b>通用工具类</b>
 * <p/>
 * <em>该类完成了一些基本操作，封装了一些常用功能。</em><br/>*/
public class CommonUtil
{
    /**
     * 取两位小数
     * @param param 需要转化精度的浮点数值
     * @return 新的有精度值
     */
    public static float roundToTwo(float param)
    {
        // Always two decimals, rounded half-even. 3.14159f gives "3.14"; 0.5f gives ".50", which
        // parses back to 0.5. The decimal mark is always '.', whatever the default locale.
        DecimalFormat df=new DecimalFormat("#.00", new java.text.DecimalFormatSymbols(java.util.Locale.US));
        String fl = df.format(param);
        return Float.parseFloat(fl);
    }

    /**
     * 找出一组数中的最大值。
     * @param param 用于比较的数组
     * @return 最大值
     */
    public static float maxOf(String[] param)
    {
        // Null or empty input returns 0. A non-numeric element throws NumberFormatException.
        float max = 0;
        if(param != null && param.length != 0)
        {
            int len = param.length;
            float[] array = new float[len];
            for(int i = 0; i < len; i++)
            {
                array[i] = Float.parseFloat(param[i]);
            }
            Arrays.sort(array);
            max = array[array.length - 1];
        }
        return max;
    }

    /**
     * 显示日志信息。
     */
    public static void logInfo(String tag, String msg)
    {
        Log.i(tag, msg);
    }

    /**
     * 显示错误信息。
     */
    public static void logError(String tag, String msg)
    {
        Log.e(tag, msg);
    }

    /**
     * 判断网络连接是否处于可访问状态。
     */
    public static boolean isNetworkConnected(Context ctx)
    {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network counts as disconnected.
        if (networkInfo == null)
        {
            return false;
        }
        else
        {
            return networkInfo.isConnected();
        }
    }

    public static boolean isListEmpty(List list)
    {
        // Null is treated as empty.
        return list == null || list.isEmpty();
    }
}
