/*
 * Holds a set of third-party service URLs and a third-party registration name. buildUrlBean parses
 * them all from one flat JSON object using the same key names as the fields.
 */
package velnotra.model.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdUrlBean implements Serializable {
    private String baiduRegisterUrl;

    private String ggDoctorAskUrl;
    private String ggDoctorChatListUrl;
    private String jdMedichineHomeUrl;
    private String ggDoctorChatUrl;
    private String baiduRegisterOrderUrl; // 百度挂号订单
    // 三方挂号名称
    private String thirdRegisterName;

    public String getBaiduRegisterUrl() {
        return baiduRegisterUrl;
    }

    public void setBaiduRegisterUrl(String baiduRegisterUrl) {
        this.baiduRegisterUrl = baiduRegisterUrl;
    }

    public String getGgDoctorAskUrl() {
        return ggDoctorAskUrl;
    }

    public void setGgDoctorAskUrl(String ggDoctorAskUrl) {
        this.ggDoctorAskUrl = ggDoctorAskUrl;
    }

    public String getGgDoctorChatListUrl() {
        return ggDoctorChatListUrl;
    }

    public void setGgDoctorChatListUrl(String ggDoctorChatListUrl) {
        this.ggDoctorChatListUrl = ggDoctorChatListUrl;
    }

    public String getJdMedichineHomeUrl() {
        return jdMedichineHomeUrl;
    }

    public void setJdMedichineHomeUrl(String jdMedichineHomeUrl) {
        this.jdMedichineHomeUrl = jdMedichineHomeUrl;
    }

    public String getGgDoctorChatUrl() {
        return ggDoctorChatUrl;
    }

    public void setGgDoctorChatUrl(String ggDoctorChatUrl) {
        this.ggDoctorChatUrl = ggDoctorChatUrl;
    }

    public String getBaiduRegisterOrderUrl() {
        return baiduRegisterOrderUrl;
    }

    public void setBaiduRegisterOrderUrl(String baiduRegisterOrderUrl) {
        this.baiduRegisterOrderUrl = baiduRegisterOrderUrl;
    }

    public String getThirdRegisterName() {
        return thirdRegisterName;
    }

    public void setThirdRegisterName(String thirdRegisterName) {
        this.thirdRegisterName = thirdRegisterName;
    }

    /**
     * Every field is read with optString, so a missing key becomes an empty string rather than
     * null. Input that is not valid JSON makes the JSONObject constructor throw JSONException,
     * which is printed, and the method returns null, so callers must check for null before reading
     * any URL.
     */
    public static ThirdUrlBean buildUrlBean(String result) {
        ThirdUrlBean rs = null;
        try {
            JSONObject json = new JSONObject(result);
            rs = new ThirdUrlBean();
            rs.setBaiduRegisterUrl(json.optString("baiduRegisterUrl"));
            rs.setGgDoctorAskUrl(json.optString("ggDoctorAskUrl"));
            rs.setGgDoctorChatListUrl(json.optString("ggDoctorChatListUrl"));
            rs.setJdMedichineHomeUrl(json.optString("jdMedichineHomeUrl"));
            rs.setGgDoctorChatUrl(json.optString("ggDoctorChatUrl"));
            rs.setBaiduRegisterOrderUrl(json.optString("baiduRegisterOrderUrl"));
            rs.setThirdRegisterName(json.optString("thirdRegisterName"));
        } catch (JSONException e) {
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }
}
