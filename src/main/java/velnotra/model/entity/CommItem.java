/*
 * Defines a general-purpose serializable item (id, name, content, code, type, count, iconUrl, an
 * on flag and more) that static parsers fill from server JSON strings. Each parser maps different
 * JSON keys onto the same fields, so what a field means depends on which parser built the item.
 * Most parsers catch every exception and either return null or leave the caller's lists partly
 * filled, so callers must check for null and cannot assume a list is complete.
 * buildDiseaseCategorys also writes a version id into the app preferences.
 */
package velnotra.model.entity;

import com.google.gson.reflect.TypeToken;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.data.entity.Disease;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velnotra.app.base.BaseApp_;

public class CommItem implements Serializable {
	private static final long serialVersionUID = -6007646868684978445L;
	private long id;
	private String name;
	private String content;
	private String code;
	private String time;
	private int score;
	private int type;
	private int num;
	private int count;
	private int finishCount;
	private String iconUrl;
	private String memo;
	public String relationId;
	public String appId;
	public String userId;
	public String channelId;
	/**
	 * This field stays null unless a parser found a non-empty image array;
	 * parseFamilySicknessRecords is the only parser here that sets it.
	 */
	private ArrayList<String> imgs;
	public boolean checked;
	public boolean deletable;
	/**
	 * Parsers use this flag in different ways: leaf == 0 for organs, report == 1 for tasks, and
	 * always true for sub-symptoms.
	 */
	private boolean isOn;

	public CommItem() {
	}

	public CommItem(int type, String name, boolean isOn) {
		this.type = type;
		this.name = name;
		this.isOn = isOn;
	}

	public CommItem(String name, boolean isOn) {
		this.name = name;
		this.isOn = isOn;
	}

	/**
	 * Writes each entry's id into ids by its position, which must be 1 to 10. Male entries go to
	 * indices 0 to 9 and female entries to 10 to 19, so ids needs 20 slots for female data. For
	 * example, position 3 lands at index 2 for male and index 12 for female. Other positions are
	 * skipped, and a missing list leaves ids untouched.
	 */
	public static void buildBodyPartIds(String html, int[] ids, boolean male) {
		try {
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("list");
			if (array == null) {
				return;
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				int position = obj.optInt("position");
				int id = obj.optInt("id");
				String photo = obj.optString("photo");
				if (position >= 1 && position <= 10) {
					ids[male ? position - 1 : position + 9] = id;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Appends to the caller's lists. If "diseases" is absent, the resulting NullPointerException
	 * is swallowed and nothing is added. If only "symptoms" is absent, the diseases and
	 * sub-symptoms already added stay in the lists.
	 */
	public static void buildDiseaseCards(String html, List<Disease> diseases,
			List<CommItem> symptoms) {
		try {
			JSONObject json = new JSONObject(html);

			// 解析疾病
			JSONArray array = json.optJSONArray("diseases");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				diseases.add(Disease.buildSimpleDisease(obj));
			}

			// 解析子症状
			array = json.optJSONArray("subSymptoms");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);

					CommItem ci = new CommItem();
					ci.setName(obj.optString("subSymptom"));
					// The on flag marks sub-symptom items; symptom items keep the constructor
					// default of false and carry distinctFlag in type.
					ci.setOn(true);
					symptoms.add(ci);
				}
			}

			// 解析症状
			array = json.optJSONArray("symptoms");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);

				CommItem ci = new CommItem();
				ci.setName(obj.optString("symptom"));
				ci.setType(obj.optInt("distinctFlag"));
				symptoms.add(ci);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Each map holds string values under id, text, icon, status and index. Integer keys are
	 * converted with optInt, so a missing one becomes "0".
	 */
	public static List<Map<String, String>> buildDiseaseCategorys(String html) {
		try {
			JSONObject json = new JSONObject(html);
			int newVersion = json.optInt("infirmVersionId");
			// The version is stored before the list is read, so it is saved even when the list is
			// missing and the method returns null.
			BaseApp_.getInstance().getPrefs().infirmVersionId().put(newVersion);
			JSONArray array = json.optJSONArray("infirmaryResponses");

			List<Map<String, String>> categorys = new ArrayList<Map<String, String>>(
					array.length());
			for (int i = 0; i < array.length(); i++) {
				Map<String, String> p = new HashMap<String, String>();
				JSONObject obj = array.optJSONObject(i);

				p.put("id", String.valueOf(obj.optInt("infirId")));
				p.put("text", obj.optString("infirName"));
				p.put("icon", obj.optString("infirPhoto"));
				p.put("status", String.valueOf(obj.optInt("status")));
				p.put("index", String.valueOf(obj.optInt("infirIndex")));

				categorys.add(p);
			}

			return categorys;
		} catch (Exception e) {
		}

		return null;
	}

	public static List<CommItem> buildHabitTypes(String html) {
		try {
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("type_list");

			// A missing or empty type_list gives null, not an empty list.
			if (array == null || array.length() <= 0) {
				return null;

			}

			List<CommItem> categorys = new ArrayList<CommItem>();
			for (int i = 0; i < array.length(); i++) {

				JSONObject obj = array.optJSONObject(i);

				CommItem category = new CommItem();
				category.setId(obj.optInt("id"));
				category.setName(obj.optString("carePlanType"));

				categorys.add(category);

			}

			return categorys;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Returns an empty list when "list" is absent. id and num are parsed from strings, so one
	 * non-numeric value makes the whole result null.
	 */
	public static List<CommItem> buildHotCarePlans(String html) {
		try {
			List<CommItem> list = new ArrayList<CommItem>();

			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);

					CommItem ci = new CommItem();
					ci.setId(Integer.parseInt(obj.optString("id")));
					// The JSON "num" value goes into count, not into num.
					ci.setCount(Integer.parseInt(obj.optString("num")));
					ci.setName(obj.optString("carePlanName"));

					list.add(ci);
				}
			}

			return list;
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Each entry becomes the array [name, slang, desc], the same shape buildOrganAndSymptoms adds
	 * to its keywords list. A missing "slangs" array gives null.
	 */
	public static List<String[]> buildKeywords(String html) {
		try {
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("slangs");

			List<String[]> result = new ArrayList<String[]>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				String os[] = new String[] { obj.optString("name"),
						obj.optString("slang"), obj.optString("desc") };
				result.add(os);
			}

			return result;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * symptoms and distinctFlags are appended in step, so index i in both lists refers to the same
	 * symptom.
	 */
	public static void buildMoreSearchResult(String html,
			List<Disease> diseases, List<String> symptoms,
			List<Integer> distinctFlags) {
		try {
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("diseases");
			for (int i = 0; i < array.length(); i++) {
				JSONObject d = array.optJSONObject(i);
				diseases.add(Disease.buildSimpleDisease(d));
			}

			array = json.optJSONArray("symptoms");
			for (int i = 0; i < array.length(); i++) {
				JSONObject s = array.optJSONObject(i);
				distinctFlags.add(s.optInt("distinctFlag"));
				symptoms.add(s.optString("symptom"));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null when there are no organs, but still appends any slangs to keywords. A parse
	 * failure returns null and may leave keywords partly filled.
	 */
	public static List<CommItem> buildOrganAndSymptoms(String html,
			List<String[]> keywords) {
		try {
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("organs");
			List<CommItem> organs = null;
			if (array != null && array.length() > 0) {
				organs = new ArrayList<CommItem>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);

					CommItem ci = new CommItem();
					ci.setId(obj.optInt("id"));
					ci.setName(obj.optString("name"));
					ci.setIconUrl(obj.optString("photo"));
					// An organ with leaf 0 gets on = true.
					ci.setOn(obj.optInt("leaf") == 0);
					organs.add(ci);
				}
			}

			array = json.optJSONArray("slangs");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					String os[] = new String[] { obj.optString("name"),
							obj.optString("slang"), obj.optString("desc") };
					keywords.add(os);
				}
			}

			return organs;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * A null target list makes its part be skipped. Here "symptoms" is read as an array of plain
	 * strings, unlike buildMoreSearchResult, which reads objects.
	 */
	public static void buildSearchResult(String html, List<Disease> diseases,
			List<String> symptoms) {
		try {
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("diseases");
			if (array != null && diseases != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject d = array.optJSONObject(i);
					diseases.add(Disease.buildSimpleDisease(d));
				}
			}

			array = json.optJSONArray("symptoms");
			if (array != null && symptoms != null) {
				for (int i = 0; i < array.length(); i++) {
					symptoms.add(array.optString(i));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 解析天气建议结果
	 * 
	 * @param html
	 *            : json格式字符串
	 * @return : [disease,diseaseId,noticeText]
	 */
	public static Map<String, String> buildWeatherNotice(String html) {
		try {
			JSONObject json = new JSONObject(html);
			Map<String, String> result = new HashMap<String, String>();
			result.put("disease", json.optString("commonDisease"));
			// optInt gives 0 for a missing or non-numeric diseaseId, so the map then holds "0".
			result.put("diseaseId", json.optInt("diseaseId") + "");
			result.put("noticeText", json.optString("tips"));
			return result;
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Returns true only when state is exactly 1. A missing state or a parse failure gives false.
	 */
	public static boolean getHabitNoticeStatus(String html) {
		try {
			JSONObject json = new JSONObject(html);
			int state = json.optInt("state");
			if (state == 1) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Builds one item per liveMsgList entry: sex goes into type, the formatted age into code,
	 * symptom into content, raw age in months into count, and the top-level diagnoseSum into id
	 * (the same for every item). getJSONArray throws when liveMsgList is missing, and the method
	 * then returns null.
	 */
	public static ArrayList<CommItem> parseDiagnoseCount(String json) {

		try {
			JSONObject object = new JSONObject(json);
			JSONArray marry = object.getJSONArray("liveMsgList");
			ArrayList<CommItem> models = new ArrayList<CommItem>();
			String textage2 = "";
			int age;
			for (int i = 0; i < marry.length(); i++) {
				// "0.0" is the only non-integer age handled; any other decimal age makes parseInt
				// fail and the whole result null.
				if (marry.optJSONObject(i).optString("age").equals("0.0")) {
					age = 0;
				} else {
					age = Integer.parseInt(marry.optJSONObject(i).optString(
							"age"));
				}

				// 年龄以月为单位
				if (age > 36) {
					textage2 = age / 12 + "岁 ";
				} else {
					if (age % 12 == 0) {
						textage2 = age / 12 + "岁 ";
					} else {
						if ((age / 12) >= 1) {
							textage2 = age / 12 + "岁" + age % 12 + "月 ";
						} else {
							textage2 = age + "月 ";
						}
					}
				}

				CommItem model = new CommItem();
				model.setType(Integer.parseInt(marry.optJSONObject(i).optString(
						"sex")));
				model.setCode(textage2);

				model.setContent(marry.optJSONObject(i).optString("symptom"));
				model.setId(object.optLong("diagnoseSum"));
				model.setCount(age);
				models.add(model);

			}
			return models;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Maps diseaseId into type, illDate into time and symptomList into content. getJSONObject
	 * throws on a non-object entry, which makes the whole result null.
	 */
	public static List<CommItem> parseFamilySicknessRecords(String html) {
		try {
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("list");

			List<CommItem> models = new ArrayList<CommItem>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				CommItem ci = new CommItem();
				ci.setId(obj.optLong("id"));
				ci.setName(obj.optString("diseaseName"));
				ci.setType(obj.optInt("diseaseId"));
				ci.setTime(obj.optString("illDate"));
				ci.setContent(obj.optString("symptomList"));

				JSONArray imgArray = obj.optJSONArray("images");
				if (imgArray != null && imgArray.length() > 0) {
					ArrayList<String> imgs = new ArrayList<String>();
					for (int j = 0; j < imgArray.length(); j++) {
						imgs.add(imgArray.optString(j));
					}
					ci.setImgs(imgs);
				}

				models.add(ci);
			}
			return models;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * The JSON "id" goes into count, not id, and "url" into content. There is no exception
	 * handling, so a null obj throws to the caller; parseHomeFeatures catches that.
	 */
	public static CommItem parseFeature(JSONObject obj) {
		CommItem feature = new CommItem();
		feature.setCount(obj.optInt("id"));
		feature.setName(obj.optString("name"));
		feature.setIconUrl(obj.optString("img"));
		feature.setContent(obj.optString("url"));
		return feature;
	}

	/**
	 * Maps type into appId, rank into code, startTime into time and endTime into memo. A missing
	 * or empty list gives an empty result, and a parse failure gives null.
	 */
	public static ArrayList<CommItem> parseHomeBanners(String html) {
		try {
			ArrayList<CommItem> banners = new ArrayList<CommItem>();
			JSONObject jsonb = new JSONObject(html);
			JSONArray jsonArray = jsonb.optJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int j = 0; j < jsonArray.length(); j++) {
					CommItem ci = new CommItem();
					ci.setName(jsonArray.optJSONObject(j).optString("name"));
					ci.setContent(jsonArray.optJSONObject(j).optString("url"));
					ci.setIconUrl(jsonArray.optJSONObject(j).optString("img"));
					ci.setAppId(jsonArray.optJSONObject(j).optString("type"));
					ci.setCode(jsonArray.optJSONObject(j).optString("rank"));
					ci.setTime(jsonArray.optJSONObject(j).optString("startTime"));
					ci.setMemo(jsonArray.optJSONObject(j).optString("endTime"));
					banners.add(ci);
				}
			}
			return banners;
		} catch (Exception e) {
		}
		return null;
	}

	public static ArrayList<CommItem> parseHomeFeatures(String html) {
		try {
			ArrayList<CommItem> features = new ArrayList<CommItem>();
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("list");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					features.add(parseFeature(obj));
				}
			}
			return features;
		} catch (Exception e) {
		}
		return null;
	}

	public static List<CommItem> parseHotSymptomCategorys(String html) {
		try {
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("list");

			// Unlike parseHomeFeatures, a missing or empty list gives null here.
			if (array == null || array.length() <= 0) {
				return null;

			}

			List<CommItem> categorys = new ArrayList<CommItem>();
			for (int i = 0; i < array.length(); i++) {

				JSONObject obj = array.optJSONObject(i);

				CommItem category = new CommItem();
				category.setId(obj.optInt("id"));
				category.setName(obj.optString("name"));
				category.setIconUrl(obj.optString("photo"));

				categorys.add(category);

			}

			return categorys;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * The map always has "symptoms" as a String[] after a successful parse. "categoryId" is an
	 * Integer present only when id is numeric, so callers must handle it being absent. A missing
	 * "list" gives null.
	 */
	public static Map<String, Object> parseHotSymptoms(String html) {
		try {
			Map<String, Object> result = new HashMap<String, Object>();
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("list");

			String[] symptoms = new String[array.length()];
			for (int i = 0; i < array.length(); i++) {
				symptoms[i] = array.optString(i);
			}
			result.put("symptoms", symptoms);

			String tmp = json.optString("id");
			if (StringUtils.isNumeric(tmp)) {
				result.put("categoryId", Integer.parseInt(tmp));
			}

			return result;
		} catch (Exception e) {
		}
		return null;
	}

	public static List<String> parseMedicineCitys(String html) {
		List<String> citys = null;

		try {
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("list");

			String arrayText = array.toString();

			// The anonymous TypeToken subclass captures the generic List<String> type for
			// Gson-style deserialization. The list array is turned back into text first so
			// JsonUtil can parse it.
			Type listType = new TypeToken<List<String>>() {
			}.getType();
			citys = (List<String>) JsonUtil.fromJson(arrayText, listType);

		} catch (Exception e) {
		}

		return citys;
	}

	/**
	 * Maps rank into count, status into type, title into name and url into iconUrl.
	 */
	public static ArrayList parseProblems(String html) {
		try {
			JSONObject json = new JSONObject(html);
			JSONArray array = json.optJSONArray("list");
			ArrayList<CommItem> problems = new ArrayList<CommItem>();
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					CommItem ci = new CommItem();
					ci.setId(array.optJSONObject(i).optInt("id"));
					ci.setCount(array.optJSONObject(i).optInt("rank"));
					ci.setType(array.optJSONObject(i).optInt("status"));
					ci.setName(array.optJSONObject(i).optString("title"));
					ci.setIconUrl(array.optJSONObject(i).optString("url"));
					problems.add(ci);
				}
			}
			return problems;
		} catch (Exception e) {
		}
		return null;
	}

	// 搜索百科疾病
	public static ArrayList<CommItem> parseSearchDiseaseWiki(String html) {

		try {
			JSONObject json = new JSONObject(html);

			JSONArray jsa = json.getJSONArray("diseases");
			JSONObject jsonobj = new JSONObject(
					json.optString("slang_diseases"));

			ArrayList<CommItem> array = new ArrayList<CommItem>();

			for (int i = 0; i < jsa.length(); i++) {
				CommItem interlocution = new CommItem();
				interlocution.setName(jsa.optString(i));
				if (StringUtils.isNotEmpty(jsonobj.optString(jsa.optString(i)))) {

					interlocution.setContent(jsonobj.optString(jsa
							.optString(i)));
				}
				array.add(interlocution);
			}
			return array;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The response is a top-level array, and only its first element's url_short is read. An empty
	 * array gives a null element, which causes an exception that is caught, so the result is null.
	 */
	public static String parseShortUrl(String html) {
		try {
			JSONArray json = new JSONArray(html);
			JSONObject obj = json.optJSONObject(0);
			return obj.optString("url_short");
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A missing taskId or featureId becomes -1. report == 1 sets the on flag. A missing "list"
	 * makes the result null.
	 */
	public static List<CommItem> parseTaskFeatures(String html) {
		try {
			JSONObject json = new JSONObject(html);

			JSONArray array = json.getJSONArray("list");
			List<CommItem> features = new ArrayList<CommItem>();
			for (int i = 0; i < array.length(); i++) {
				CommItem ci = new CommItem();
				JSONObject obj = array.optJSONObject(i);
				ci.setId(obj.optInt("taskId", -1));
				ci.setType(obj.optInt("featureId", -1));
				ci.setName(obj.optString("actionName"));
				ci.setOn(obj.optInt("report", 0) == 1);
				features.add(ci);
			}

			return features;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps state into type and featureId into count. A missing taskId, state or featureId becomes
	 * -1, and a missing score becomes 0.
	 */
	public static CommItem parseTaskScoreResult(String html) {
		try {
			JSONObject json = new JSONObject(html);
			CommItem ci = new CommItem();
			ci.setId(json.optInt("taskId", -1));
			ci.setType(json.optInt("state", -1));
			ci.setScore(json.optInt("score", 0));
			ci.setCount(json.optInt("featureId", -1));
			ci.setName(json.optString("name"));
			ci.setTime(json.optString("completeTime"));
			ci.setOn(json.optInt("report", 0) == 1);
			return ci;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Takes each slang entry's name. content is set only when slang is non-empty and otherwise
	 * stays null.
	 */
	public static ArrayList<CommItem> parseThinkDiseaseWiki(String html) {
		try {

			JSONObject json = new JSONObject(html);
			JSONArray jsonArray = json.getJSONArray("slangs");

			ArrayList<CommItem> array = new ArrayList<CommItem>();
			for (int i = 0; i < jsonArray.length(); i++) {
				CommItem interlocution = new CommItem();
				interlocution
						.setName(jsonArray.optJSONObject(i).optString("name"));
				if (StringUtils.isNotEmpty(jsonArray.optJSONObject(i)
						.optString("slang"))) {

					interlocution.setContent(jsonArray.optJSONObject(i)
							.optString("slang"));
				}
				array.add(interlocution);
			}
			return array;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getAppId() {
		return appId;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}

	public int getCount() {
		return count;
	}

	public int getFinishCount() {
		return finishCount;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public long getId() {
		return id;
	}

	/**
	 * This can be null for items whose images array was missing or empty.
	 */
	public ArrayList<String> getImgs() {
		return imgs;
	}

	public String getMemo() {
		return memo;
	}

	public String getName() {
		return name;
	}

	public int getNum() {
		return num;
	}

	public String getRelationId() {
		return relationId;
	}

	public int getScore() {
		return score;
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isOn() {
		return isOn;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Stores the given list itself; the caller keeps the same reference.
	 */
	public void setImgs(ArrayList<String> imgs) {
		this.imgs = imgs;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOn(boolean isOn) {
		this.isOn = isOn;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
