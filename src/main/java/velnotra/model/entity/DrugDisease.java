/*
 * Turns a JSON reply's list array into DrugDisease objects, one per element, through
 * buildDrugDisease. The two static builders hold the only logic here; the rest are accessors for a
 * Serializable record of disease name, drug type id, picture, gender, age and rank.
 */
package velnotra.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用药分类的疾病信息实体类
 */
public class DrugDisease implements Serializable {
	private static final long serialVersionUID = -6917072074427573137L;
	private String disease;
	private int drugTypeId;
	private String pic;
	private int gender;
	private int age;
	private int rank;
	public static DrugDisease buildDrugDisease(JSONObject json) {
		DrugDisease d = new DrugDisease();
		// opt getters turn missing numbers into 0 and missing strings into empty ones, so a
		// gender, age or rank of 0 cannot be told apart from an absent value.
		d.setAge(json.optInt("age"));
		d.setDisease(json.optString("disease"));
		d.setDrugTypeId(json.optInt("drugTypeId"));
		d.setGender(json.optInt("gender"));
		d.setPic(json.optString("pic"));
		d.setRank(json.optInt("rank"));
		return d;
	}

	public static List<DrugDisease> buildDrugDiseaseList(String json) {
		List<DrugDisease> list = new ArrayList<DrugDisease>();
		try {
			JSONObject obj = new JSONObject(json);
			// A missing list, a non-object element or bad JSON throws JSONException, and the
			// method then returns null instead of a partial list.
			JSONArray array = obj.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				list.add(buildDrugDisease(item));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	public int getAge() {
		return age;
	}
	public String getDisease() {
		return disease;
	}
	public int getDrugTypeId() {
		return drugTypeId;
	}
	public int getGender() {
		return gender;
	}
	public String getPic() {
		return pic;
	}
	public int getRank() {
		return rank;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public void setDisease(String disease) {
		this.disease = disease;
	}
	public void setDrugTypeId(int drugTypeId) {
		this.drugTypeId = drugTypeId;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	
}
