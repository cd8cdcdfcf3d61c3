/*
 * Sends form-encoded POST requests and plain GET requests over the Apache HTTP client, turning the
 * responses into Result objects or strings. POSTs carry an app key, a timestamp and a sign
 * computed by StringUtils.hash. postWithTimeout appends the service name to the base URL and lets
 * signParams add its fields to the parameter map. It then encodes every entry as UTF-8 form data
 * and parses a 200 reply through Result.fromJson. Each call builds a new client with its own
 * connect and read timeouts.
 */
package com.velnotra.util;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.velnotra.client.model.Result;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil
{
    public static Result post(String baseUrl, String url, Map<String, Object> params)
    {
        // Uses 10 * 1000 = 10,000 ms for both the connection timeout and the socket read timeout.
        return postWithTimeout(baseUrl, url, params, 10 * 1000);
    }

    public static Result postWithTimeout(String baseUrl, String serviceName, Map<String, Object> params, int timeout)
    {
        // A blank base URL returns a Result built with no arguments, without sending any request.
        if (StringUtils.isBlank(baseUrl))
            return new Result();

        String[] countArray = serviceName.split("\\.");

        if(countArray.length == 3)
        {
        }

        if(params == null)
            params = new HashMap<>();
        // The map, possibly the caller's own, is changed in place: afterwards it also holds
        // app_key, timestamp and sign.
        signParams(params);

        if (StringUtils.isNotEmpty(serviceName))
        {
            // This is plain concatenation, so the base URL must already end with whatever
            // separator the service name needs.
            baseUrl += serviceName;
        }
        try
        {
            List<NameValuePair> reqParams = new ArrayList<>();
            if (params != null)
            {
                for (Map.Entry<String, Object> item : params.entrySet())
                {
                    // Values are sent as their String.valueOf text, so a null value goes out as
                    // "null".
                    reqParams.add(new BasicNameValuePair(item.getKey(), String.valueOf(item.getValue())));
                }
            }

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(reqParams, "utf-8");
            HttpPost post = new HttpPost(baseUrl);
            post.setEntity(entity);

            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
            HttpConnectionParams.setSoTimeout(httpParameters, timeout);//设置连接超时和 Socket 超时

            HttpClient client = new DefaultHttpClient(httpParameters);
            HttpResponse response = client.execute(post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                String responseText = EntityUtils.toString(response.getEntity(), "utf-8");
                Result result = Result.fromJson(responseText);
                return result;
            }
            // Any status other than 200 gives Result(0); exceptions caught below give
            // Result(-10002).
            return new Result(0);
        }
        catch (Exception ex)
        {
            CommonUtil.logError("HttpUtil (doPost) --> ", ex.toString());
        }
        return new Result(-10002);
    }

    /**
     * 发送 GET 请求
     *
     * @param url 目的地址
     * @return 远程响应结果
     */
    public static String get(String url)
    {
        String returnValue = null;
        try
        {
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5 * 1000);
            HttpConnectionParams.setSoTimeout(httpParameters, 5 * 1000);
            // new URI rejects malformed text such as unescaped spaces; that is caught like any
            // network error and yields null, as does any status other than 200.
            HttpGet httpRequest = new HttpGet(new URI(url));
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpResponse response = httpclient.execute(httpRequest);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                returnValue = EntityUtils.toString(response.getEntity(), "utf-8");
            }
        }
        catch (Exception e)
        {
            CommonUtil.logError("HttpUtil (doPost) --> ", e.toString());
        }
        return returnValue;
    }


    /**
     * 请求参数增加签名字段
     */
    private static void signParams(Map<String, Object> params)
    {
        params.put("app_key", "YOUR_APP_KEY");
        params.put("app_secret", "YOUR_APP_SECRET");
        params.put("timestamp", System.currentTimeMillis());

        // The signed text is the keys in ascending String order, joined as key=value with "&",
        // e.g. "a=1&app_key=…&app_secret=…&b=2&timestamp=…". Uppercase keys sort before lowercase
        // ones.
        List<String> keyList = new ArrayList<>(params.keySet());
        Collections.sort(keyList);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keyList.size(); i++)
        {
            String key = keyList.get(i);
            String value = String.valueOf(params.get(key));
            if (i > 0)
            {
                builder.append("&");
            }
            builder.append(key).append("=").append(value);
        }
        // app_secret takes part in the signed text but is removed before sending, so only the sign
        // derived from it reaches the server.
        String sign = StringUtils.hash(builder.toString());
        params.remove("app_secret");
        params.put("sign", sign);
    }
}
