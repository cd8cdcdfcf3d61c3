/*
 * Parses a reply's list array into named, ranked groups, each holding CommItem features built by
 * parseFeature. parseAllFeatures drives the walk. Any failure inside it, including a group with no
 * features array, turns the whole result into null.
 */
package velnotra.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeatureList implements Serializable {
	private static final long serialVersionUID = -149361282681304702L;
	private String name;
	private String rank;
	private ArrayList<CommItem> features;
	public static ArrayList<FeatureList> parseAllFeatures(String json){
		ArrayList<FeatureList> result;
		try {
			result = new ArrayList<FeatureList>();
			JSONObject json2 = new JSONObject(json);
			JSONArray json3 = json2.optJSONArray("list");
			// A missing list array ends the loop at once and yields an empty list, not null.
			for (int i = 0; json3 != null && i < json3.length(); i++) {
				FeatureList feature = new FeatureList();
				feature.setFeatures(parseFeatures(json3.optJSONObject(i).optJSONArray("features")));
				feature.setName(json3.optJSONObject(i).optString("name"));
				feature.setRank(json3.optJSONObject(i).optString("rank"));
				result.add(feature);
			}
		} catch (Exception e) {
			result = null;
		}
		return result;
	}
	
	public static CommItem parseFeature(JSONObject json){
		CommItem feature = new CommItem();
		// The CommItem's count receives the feature id and its content receives the url.
		feature.setCount(json.optInt("id"));
		feature.setName(json.optString("name"));
		feature.setIconUrl(json.optString("img"));
		feature.setContent(json.optString("url"));
		return feature;
	}
	
	public static ArrayList<CommItem> parseFeatures(JSONArray jsonArray){
		ArrayList<CommItem> features = new ArrayList<CommItem>();
		// jsonArray must not be null. When called from parseAllFeatures, a null array throws and
		// is caught there.
		for (int i = 0; i < jsonArray.length(); i++) {
			features.add(parseFeature(jsonArray.optJSONObject(i)));
		}
		return features;
	}
	public ArrayList<CommItem> getFeatures() {
		return features;
	}
	public String getName() {
		return name;
	}
	public String getRank() {
		return rank;
	}
	public void setFeatures(ArrayList<CommItem> features) {
		this.features = features;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	
}
