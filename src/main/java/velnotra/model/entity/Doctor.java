/*
 * Builds Doctor objects from JSON. buildDoctors parses the reply, walks its list array and hands
 * each element to buildDoctor, which copies each field with opt getters. The class is
 * Serializable, so its fields stay strings, ints and a string array.
 */
package velnotra.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生信息实体
 */
public class Doctor implements Serializable{
	/**
	 * Changing this value makes previously serialized Doctor data fail to deserialize.
	 */
	private static final long serialVersionUID = 8646306170654296373L;
	private String name;
	private String icon;
	private String url;
	private int id;
	private String hostitle;
	private String isFirst;
	private String protitle;
	private String disease[];
	
	public static Doctor buildDoctor(JSONObject json) {
		Doctor d = new Doctor();
		// Missing keys give empty strings and an id of 0 instead of errors.
		d.setIcon(json.optString("icon"));
		d.setName(json.optString("name"));
		d.setUrl(json.optString("url"));
		d.setHostitle(json.optString("hostitle"));
		d.setId(json.optInt("id"));
		d.setIsFirst(json.optString("isFirst"));
		d.setProtitle(json.optString("protitle"));
		JSONArray a = json.optJSONArray("disease");
		// disease stays null, not an empty array, when the array is missing or empty.
		if(a!=null && a.length()>0){
			String[] dl = new String[a.length()];
			for (int i = 0; i < a.length(); i++) {
				dl[i] = a.optString(i);
			}
			d.setDisease(dl);
		}
		return d;
	}
	
	public static List<Doctor> buildDoctors(String json){
		List<Doctor> list=new ArrayList<Doctor>();
		try {
			JSONObject obj=new JSONObject(json);
			// getJSONArray throws when list is missing or is not an array, so that case returns
			// null rather than an empty list.
			JSONArray array=obj.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item=array.getJSONObject(i);
				list.add(buildDoctor(item));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed element also discards the doctors built so far, and null is returned
			// instead of a partial list.
			list=null;
		}
		return list;
	}
	
	
	
	public String[] getDisease() {
		return disease;
	}
	public String getHostitle() {
		return hostitle;
	}
	public String getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	public String getIsFirst() {
		return isFirst;
	}
	public String getName() {
		return name;
	}
	public String getProtitle() {
		return protitle;
	}
	public String getUrl() {
		return url;
	}
	public void setDisease(String disease[]) {
		this.disease = disease;
	}
	public void setHostitle(String hostitle) {
		this.hostitle = hostitle;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProtitle(String protitle) {
		this.protitle = protitle;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
