/*
 * Holds one app version record that parseAppVersion builds from a JSON string. Each field is read
 * with optString, and platform and upgrade are converted to int. Any failure gives null rather
 * than a partly filled object.
 */
package velnotra.model.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * APP版本信息
 * 
 */
public class AppVersion implements Serializable {

	private static final long serialVersionUID = 1493405035757118032L;
	/**
	 * 当前版本
	 */
	private String currVersion;

	/**
	 * 升级状态(0 无升级，1强制升级,2正常升级)
	 */
	private int updateStatus;
	/**
	 * 下载路径
	 */
	private String downloadUrl;
	/**
	 * 二维码地址
	 */
	private String qrCode;
	/**
	 * 版本日期
	 */
	private String changeDate;
	/**
	 * 版本日志
	 */
	private String changeLog;

	/**
	 * 平台
	 */
	private int platform;

	public String getChangeDate() {
		return changeDate;
	}

	public String getChangeLog() {
		return changeLog;
	}

	public String getCurrVersion() {
		return currVersion;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public int getPlatform() {
		return platform;
	}

	public String getQrCode() {
		return qrCode;
	}

	public int getUpdateStatus() {
		return updateStatus;
	}

	public void setChangeDate(String changeDate) {
		this.changeDate = changeDate;
	}

	public void setChangeLog(String changeLog) {
		this.changeLog = changeLog;
	}

	public void setCurrVersion(String currVersion) {
		this.currVersion = currVersion;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public void setUpdateStatus(int updateStatus) {
		this.updateStatus = updateStatus;
	}

	/**
	 * These three codes match the updateStatus field comment: 0 means no upgrade, 1 a forced
	 * upgrade, 2 a normal upgrade.
	 */
	public final static int UPDATE_STATUS_NOTHING = 0;
	public final static int UPDATE_STATUS_FORCE = 1;
	public final static int UPDATE_STATUS_NORMAL = 2;

	/**
	 * The JSON key "currentVersion" fills currVersion and "upgrade" fills updateStatus. optString
	 * returns an empty string for a missing key, so a missing or non-numeric "platform" or
	 * "upgrade" makes Integer.parseInt throw, and the whole result becomes null.
	 */
	public static AppVersion parseAppVersion(String json) {
		try {
			JSONObject obj = new JSONObject(json);

			AppVersion appVersion = new AppVersion();
			appVersion.setChangeDate(obj.optString("changeDate"));
			appVersion.setChangeLog(obj.optString("changeLog"));
			appVersion.setCurrVersion(obj.optString("currentVersion"));
			appVersion.setDownloadUrl(obj.optString("downloadUrl"));
			appVersion.setPlatform(Integer.parseInt(obj.optString("platform")));
			appVersion.setQrCode(obj.optString("qrCode"));
			appVersion.setUpdateStatus(Integer.parseInt(obj.optString("upgrade")));
			return appVersion;
		} catch (Exception e) {
			return null;
		}
	}

}
