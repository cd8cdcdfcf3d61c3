/*
 * Parses a platform list response into MedicinePlatform entries, each with a name, type, icon,
 * three URLs and a record id. parseList lets Result.parse handle the response envelope, then
 * replaces the Result's content with the parsed list.
 */
package velnotra.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedicinePlatform implements Serializable {

	private static final long serialVersionUID = 2844616759505486542L;

	private String name;
	private String type;
	private String icon;

	private String mainUrl;
	private String orderUrl;
	private String recordUrl;
	private int recordId;

	/**
	 * Content is cleared before parsing, so the returned Result carries null content in four
	 * cases: the content is absent, the list is missing or empty, the content is not a JSONObject,
	 * or parsing throws. Otherwise it carries the entries in response order.
	 */
	public static Result parseList(String response) {
		Result result = Result.parse(response);
		try {
			JSONObject content = (JSONObject) result.getContent();
			result.setContent(null);
			if (content == null) {
				return result;
			}

			JSONArray array = content.optJSONArray("list");
			if (array != null && array.length() > 0) {
				List<MedicinePlatform> data = new ArrayList<MedicinePlatform>(
						array.length());
				for (int i = 0; i < array.length(); i++) {
					JSONObject arrayItem = array.optJSONObject(i);
					MedicinePlatform var = new MedicinePlatform();
					// Key names differ from field names here: home_url feeds mainUrl, and url
					// feeds recordUrl.
					var.setName(arrayItem.optString("platform_name"));
					var.setType(arrayItem.optString("platform_type"));
					var.setIcon(arrayItem.optString("icon"));
					var.setMainUrl(arrayItem.optString("home_url"));
					var.setOrderUrl(arrayItem.optString("orderUrl"));
					var.setRecordUrl(arrayItem.optString("url"));
					var.setRecordId(arrayItem.optInt("record_id"));
					data.add(var);
				}
				result.setContent(data);
			}

		} catch (Exception e) {
			result.setContent(null);
		}
		return result;
	}

	public String getIcon() {
		return icon;
	}

	public String getMainUrl() {
		return mainUrl;
	}

	public String getName() {
		return name;
	}

	public String getOrderUrl() {
		return orderUrl;
	}

	public int getRecordId() {
		return recordId;
	}

	public String getRecordUrl() {
		return recordUrl;
	}

	public String getType() {
		return type;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderUrl(String orderUrl) {
		this.orderUrl = orderUrl;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public void setRecordUrl(String recordUrl) {
		this.recordUrl = recordUrl;
	}

	public void setType(String type) {
		this.type = type;
	}

}
