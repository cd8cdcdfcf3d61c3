/*
 * Parses category objects from JSON into ExamineCategory instances, each of which may hold a list
 * of ExamineItem entries built by ExamineItem's simple builders. The string overload of
 * buildExamineCategorys reads the "list" array and passes it to the array overload, which calls
 * buildExamineCategory for each element. The ForChoose pair follows the same path but reads fewer
 * fields. Every builder catches its own exceptions and returns null instead of throwing, so
 * callers must check for null results and for null entries inside returned lists.
 */
package com.velnotra.data.entity;

import com.velnotra.util.ListRangeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamineCategory implements Serializable {
	private static final long serialVersionUID = -7220047446667193999L;

	/**
	 * Stays null unless the builder found a non-empty item array, so callers must null-check it.
	 */
	private List<ExamineItem> ExamineItems;
	private int indexNum;
	private long inspectId;
	private String inspectName;
	private String inspectPhotoUrl;

	/**
	 * Public flag with no getter or setter; none of the builders set it, so it starts false.
	 */
	public boolean checked;

	public ExamineCategory() {
	}

	public ExamineCategory(long inspectId, String inspectName) {
		this.inspectId = inspectId;
		this.inspectName = inspectName;
	}

	/**
	 * 检查详情单个分类
	 */
	public static ExamineCategory buildExamineCategory(JSONObject jsonObject) {

		ExamineCategory eg = null;
		try {
			eg = new ExamineCategory();

			eg.setInspectId(jsonObject.optLong("inspectId"));
			eg.setInspectName(jsonObject.optString("inspectName"));
			eg.setInspectPhotoUrl(jsonObject.optString("inspectPhotoUrl"));
			eg.setIndexNum(jsonObject.optInt("indexNum"));

			// Items may arrive under "indexs" or, when that key is absent or not an array, under
			// "indexList"; "indexs" wins if both are present.
			JSONArray jsonArray = jsonObject.optJSONArray("indexs");
			if (jsonArray == null) {
				jsonArray = jsonObject.optJSONArray("indexList");
			}

			if (jsonArray != null && jsonArray.length() > 0) {
				eg.setExamineItems(ExamineItem.buildSimpleExamineItems(jsonArray));
			}
		} catch (Exception e) {
			// Any failure yields null rather than a half-filled category, including a null
			// jsonObject when an array element is not an object.
			eg = null;
		}

		return eg;

	}

	/**
	 * 选择指标用的分类
	 */
	public static ExamineCategory buildExamineCategoryForChoose(JSONObject jsonObject) {

		ExamineCategory eg = null;
		try {
			eg = new ExamineCategory();
			// Only the name and items are read here; inspectId, the photo URL and indexNum keep
			// their defaults.
			eg.setInspectName(jsonObject.optString("inspectName"));

			JSONArray jsonArray = jsonObject.optJSONArray("indexs");
			if (jsonArray != null && jsonArray.length() > 0) {
				eg.setExamineItems(ExamineItem.buildSimpleExamineItemsForChoose(jsonArray));
			}
		} catch (Exception e) {
			eg = null;
		}

		return eg;

	}


	/**
	 * 检查详情分类列表
	 */
	public static List<ExamineCategory> buildExamineCategorys(String jsonString) {
		List<ExamineCategory> list = null;
		try {
			// Invalid JSON and a missing "list" both end in a null return, because the exception
			// is swallowed and list stays null.
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			list = buildExamineCategorys(jsonArray);
		} catch (Exception e) {

		}
		return list;
	}

	public static List<ExamineCategory> buildExamineCategorys(JSONArray jsonArray) {
		try {
			// Returns null, not an empty list, when ListRangeUtil.isNotEmpty rejects the array.
			if (!ListRangeUtil.isNotEmpty(jsonArray)) return null;

			List<ExamineCategory> list = new ArrayList<ExamineCategory>(jsonArray.length());

			for (int i = 0; i < jsonArray.length(); i++) {
				// Entries that fail to parse are added as null, so the list length always equals
				// the array length.
				list.add(buildExamineCategory(jsonArray.optJSONObject(i)));
			}
			return list;
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * 选择指标用的分类列表
	 */
	public static List<ExamineCategory> buildExamineCategorysForChoose(JSONArray jsonArray) {
		// Entries are built with buildExamineCategoryForChoose.
		try {
			if (!ListRangeUtil.isNotEmpty(jsonArray)) return null;

			List<ExamineCategory> list = new ArrayList<ExamineCategory>(jsonArray.length());

			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(buildExamineCategoryForChoose(jsonArray.optJSONObject(i)));
			}
			return list;
		} catch (Exception e) {

		}
		return null;
	}


	/**
	 * 单个分类
	 */
	public static ExamineCategory buildItem(String jsonString) {
		ExamineCategory item = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// Reads the same scalar fields as buildExamineCategory but never looks at an item
			// array, so getExamineItems stays null.
			item = new ExamineCategory(jsonObject.optLong("inspectId"), jsonObject
					.optString("inspectName"));
			item.setInspectPhotoUrl(jsonObject.optString("inspectPhotoUrl"));
			item.setIndexNum(jsonObject.optInt("indexNum"));
		} catch (Exception e) {
			item = null;
		}
		return item;
	}


	public List<ExamineItem> getExamineItems() {
		return ExamineItems;
	}

	public int getIndexNum() {
		return indexNum;
	}

	public long getInspectId() {
		return inspectId;
	}

	public String getInspectName() {
		return inspectName;
	}

	public String getInspectPhotoUrl() {
		return inspectPhotoUrl;
	}


	public void setExamineItems(List<ExamineItem> examineItems) {
		ExamineItems = examineItems;
	}

	public void setIndexNum(int indexNum) {
		this.indexNum = indexNum;
	}

	public void setInspectId(long inspectId) {
		this.inspectId = inspectId;
	}

	public void setInspectName(String inspectName) {
		this.inspectName = inspectName;
	}

	public void setInspectPhotoUrl(String inspectPhotoUrl) {
		this.inspectPhotoUrl = inspectPhotoUrl;
	}


}
