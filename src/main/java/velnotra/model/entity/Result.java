/*
 * Parses a server reply into its status code, its error and description texts, and its content.
 * The content is kept a second time so it is still available after setContent replaces the first
 * copy.
 */
package velnotra.model.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 服务器返回结果
 * {"result":0,"errorDesc":…,"des":…,"content":{"list":[…],"total":0,"offset":0,"limit":0}}
 *
 * content starts as the reply's JSON content (a JSONObject, JSONArray or plain value) and the
 * parsers replace it with what they build from it; lastContent() keeps the JSON as it came.
 */
public class Result<T> implements Serializable {
    private int result;
    private String errorDesc;
    private String des;
    private Object content;
    /**
     * transient, so Java serialization does not write it.
     */
    private transient Object lastContent;

    /**
     * Text that is not a JSON object gives a result of -1 with no content.
     */
    public static <T> Result<T> parse(String json) {
        Result<T> res = new Result<T>();
        try {
            JSONObject obj = new JSONObject(json);
            // optInt gives 0 for a missing result, the same as a reply with result 0; optString
            // gives "" for missing texts.
            res.result = obj.optInt("result");
            res.errorDesc = obj.optString("errorDesc");
            res.des = obj.optString("des");
            Object content = obj.opt("content");
            // JSON null becomes Java null, so "content":null and a missing content both make
            // getContent() return null.
            res.content = content == JSONObject.NULL ? null : content;
            res.lastContent = res.content;
        } catch (Exception e) {
            res.result = -1;
        }
        return res;
    }

    @SuppressWarnings("unchecked")
    public T getContent() {
        // An unchecked cast: a wrong T only fails where the caller uses the value.
        return (T) content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object lastContent() {
        return lastContent;
    }
}
