/*
 * Wraps one server reply as status, message and data text. fromJson reads a reply, and the
 * one-argument constructor builds a local outcome such as -10002, where the status alone tells the
 * caller what happened.
 */
package com.velnotra.client.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 接口返回结果
 *
 * The server answers {"status":…,"msg":…,"data":…}. data is kept as text: an object or array as
 * its JSON text, a plain value (e.g. "true") as it is, JSON null as null. Status 200 is success,
 * 300 a plain GET, 0 an HTTP status other than 200, -10000 no network, -10002 a failed request,
 * -16 the account logged in elsewhere.
 */
public class Result implements Serializable {
    private int status;
    private String msg;
    private String data;

    public Result() {
    }

    public Result(int status) {
        this.status = status;
    }

    /**
     * Text that is not a JSON object gives Result(-10002).
     */
    public static Result fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // A missing status reads as 0, the same code used for an HTTP status other than 200.
            Result result = new Result(obj.optInt("status"));
            // isNull is true both for a missing key and for JSON null, so either case leaves msg
            // null rather than an empty string.
            result.setMsg(obj.isNull("msg") ? null : obj.optString("msg"));
            Object data = obj.opt("data");
            // opt gives null for a missing key and JSONObject.NULL for an explicit null; both
            // leave data null, while any other value is stored through toString.
            if (data != null && data != JSONObject.NULL) {
                result.setData(data.toString());
            }
            return result;
        } catch (Exception e) {
            return new Result(-10002);
        }
    }

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
