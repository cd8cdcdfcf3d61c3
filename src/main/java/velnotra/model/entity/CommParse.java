/*
 * Turns JSON server replies into typed content on a Result. Each static parser calls Result.parse,
 * takes the content object, pulls the needed arrays out with lenient opt getters and stores the
 * converted value back with setContent. bodyPartIds yields a fixed 14-slot id table, hotSearch and
 * symptomsByIndex yield string arrays, and parseSearch yields a map from the SEARCH_ITEM keys to
 * lists of string arrays. Any exception during conversion leaves the Result's content null, so
 * callers test the content rather than catching errors.
 */
package velnotra.model.entity;

import com.velnotra.util.ListRangeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CommParse {
	
	/**
	 * Map keys produced by parseSearch. The reply's "depts" and "assayIndexs" arrays are stored
	 * under the offices and indexs keys instead of their own names.
	 */
	public static final String SEARCH_ITEM_SYMPTOM = "symptoms";
	public static final String SEARCH_ITEM_DISEASE = "diseases";
	public static final String SEARCH_ITEM_MEDICINE = "medicines";
	public static final String SEARCH_ITEM_HOSPITAL = "hospitals";
	public static final String SEARCH_ITEM_OFFICE = "offices";
	public static final String SEARCH_ITEM_INDEX = "indexs";
	/**
	 * Key of the entry whose first array holds the query id and whose optional second array lists
	 * the result kinds in rank order.
	 */
	public static final String SEARCH_ITEM_QUERYID_RANK = "rank";

	/**
	 * 解析部位信息{"result":"[0-无错误]","errorDesc":{},"des":"获取指定科室的具体信息",
	 *"content":{"list": [{"id":5,"position":1,"photo":"imgurl"},
	 * {"id":10,"position":2,"photo":"imgurl"}],"total":0,"offset":0,"limit":0}
	 **/
	
	public static Result bodyPartIds(String json){
		Result res = Result.parse(json);
		try {
			JSONObject content = (JSONObject)res.getContent();
			// Content is cleared before any check, so every early return hands back null content
			// rather than the raw JSON object.
			res.setContent(null);
			if (content==null)return res;
			JSONArray list = content.optJSONArray("list");
			if (list==null || list==null)return res;
			// Fourteen slots. Positions 4 and 9 each fill two slots and every other position fills
			// one, so positions 1 to 12 together cover slots 0 to 13. Slots with no matching
			// position stay 0, and a repeated position keeps the last id.
			int[] pos_ids = new int[14];
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				int position = item.optInt("position");
				int id = item.optInt("id");
				String photo = item.optString("photo"); //图片地址，可能没有
				//部位和科室的对应关系
				if(position==4){
					pos_ids[12]=id;
					pos_ids[6]=id;
				} 
				else if(position==5) pos_ids[9]=id;
				else if(position==6) pos_ids[3]=id;
				else if(position==7) pos_ids[4]=id;
				else if(position==8) pos_ids[10]=id;
				else if(position==9){
					pos_ids[11]=id;
					pos_ids[5]=id;
				}
				else if(position==10) pos_ids[13]=id;
				else if(position==11) pos_ids[7]=id;
				else if(position==12) pos_ids[8]=id;
				else if(position>=1 && position<=12) pos_ids[position-1]=id;
			}
			res.setContent(pos_ids);
		} catch (Exception e) {
			res.setContent(null);
		}
		return res;
	}

	
	/**
	 * 解析热搜词信息
	 * @param json
	 * @return
	 */
	public static Result hotSearch(String json){
		Result res = Result.parse(json);
		try {
			JSONObject content = (JSONObject)res.getContent();
			res.setContent(null);
			if (content==null)return res;
			JSONArray list = content.optJSONArray("hot_search");
			if (list==null ||list.length()<=0)return res;
			String[] hotsearchs = new String[list.length()];
			for (int i = 0; i < list.length(); i++) {
				hotsearchs[i] = list.optString(i);
			}
			res.setContent(hotsearchs);
		} catch (Exception e) {
			res.setContent(null);
		}
		return res;
	}
	
	/**
	 * 解析搜索信息
	 * @param json
	 * @return key-type,value-items
	 */
	public static Result<Map<String, List<String[]>>> parseSearch(String json){
		Result res = Result.parse(json);
		try {
			// Unlike the other parsers, content is not cleared first, so when
			// ListRangeUtil.isValid rejects it the Result is returned as Result.parse built it.
			JSONObject content = (JSONObject)res.lastContent();
			if (!ListRangeUtil.isValid(content))return res;
			Map<String, List<String[]>> vars = new HashMap<String, List<String[]>>();

			//疾病，嵌套slang_diseases口语化词语，和interpretation_diseases通俗化词语
			JSONArray diss = content.optJSONArray("diseases");
			List<String[]> disList = new ArrayList<String[]>();
			if (ListRangeUtil.isValid(diss)) {
				for (int i = 0; i < diss.length(); i++) {
					// Each disease becomes {name, slang, interpretation}, with the last two empty
					// until the lookup objects below fill them by name.
					disList.add(new String[]{diss.optString(i),"",""});
				}
				vars.put(SEARCH_ITEM_DISEASE, disList);
			}
			JSONObject item = content.optJSONObject("slang_diseases");
			if (ListRangeUtil.isValid(item)) {
				// Runs over an empty list when there are no diseases, so slang entries without a
				// matching disease name are dropped.
				for (String[] item2 : disList) {
					if (item.has(item2[0])) {
						item2[1] = item.optString(item2[0]);
					}
				}
			}
			item = content.optJSONObject("interpretation_diseases");
			if (ListRangeUtil.isValid(item)) {
				for (String[] item2 : disList) {
					if (item.has(item2[0])) {
						item2[2] = item.optString(item2[0]);
					}
				}
			}
			
			//症状，嵌套slang_symptoms口语化词语，和interpretation_symptoms通俗化词语
			diss = content.optJSONArray("symptoms");
			// A fresh list is needed here, because the disease list is already stored in vars and
			// adding to it would mix symptoms into the diseases.
			disList = new ArrayList<String[]>();
			if (ListRangeUtil.isValid(diss)) {
				for (int i = 0; i < diss.length(); i++) {
					disList.add(new String[]{diss.optString(i),"",""});
				}
				vars.put(SEARCH_ITEM_SYMPTOM, disList);
			}
			item = content.optJSONObject("slang_symptoms");
			if (ListRangeUtil.isValid(item)) {
				for (String[] item2 : disList) {
					if (item.has(item2[0])) {
						item2[1] = item.optString(item2[0]);
					}
				}
			}
			item = content.optJSONObject("interpretation_symptoms");
			if (ListRangeUtil.isValid(item)) {
				for (String[] item2 : disList) {
					if (item.has(item2[0])) {
						item2[2] = item.optString(item2[0]);
					}
				}
			}
			
			//医院搜索
			diss = content.optJSONArray("hospitals");
			if (ListRangeUtil.isValid(diss)) {
				disList = new ArrayList<String[]>();
				for (int i = 0; i < diss.length(); i++) {
					// getString throws on a non-string element, which fails the whole parse and
					// leaves content null; the same holds for depts and medicines.
					disList.add(new String[]{diss.getString(i)});
				}
				vars.put(SEARCH_ITEM_HOSPITAL, disList);
			}
			//科室搜索
			diss = content.optJSONArray("depts");
			if (ListRangeUtil.isValid(diss)) {
				disList = new ArrayList<String[]>();
				for (int i = 0; i < diss.length(); i++) {
					disList.add(new String[]{diss.getString(i)});
				}
				vars.put(SEARCH_ITEM_OFFICE, disList);
			}
			//化验指标搜索
			diss = content.optJSONArray("assayIndexs");
			if (ListRangeUtil.isValid(diss)) {
				disList = new ArrayList<String[]>();
				Map<String, Integer> m = new HashMap<String, Integer>();
				for (int i = 0; i < diss.length(); i++) {
					JSONObject v = diss.optJSONObject(i);
					// Each index row is {id, name, jydl}, with the numeric id turned into text.
					String vid = String.valueOf(v.optInt("id"));
					String vjy = v.optString("jydl");
					String vname = v.optString("name");
					// m holds the list position of the first row with each name, and i equals that
					// position because every iteration adds exactly one row. For two rows named A
					// with jydl x and then y, the first becomes A（x） and the second A（y）.
					if(m.containsKey(vname)){
						//若存在同名称的生化指标，则作括号区分显示,并在前面的指标后面补上括号住区分描述
						int k = m.get(vname);
						String[] vk = disList.get(k);
						vk[1]=vk[1]+"（"+vk[2]+"）";
						vname=vname+"（"+vjy+"）";
					} else {
						m.put(vname, i);
					}
					disList.add(new String[]{vid, vname,vjy});
				}
				vars.put(SEARCH_ITEM_INDEX, disList);
			}
			//药物搜索
			diss = content.optJSONArray("medicines");
			if (ListRangeUtil.isValid(diss)) {
				disList = new ArrayList<String[]>();
				for (int i = 0; i < diss.length(); i++) {
					disList.add(new String[]{diss.getString(i)});
				}
				vars.put(SEARCH_ITEM_MEDICINE, disList);
			}
			
			//默认的排序返回值
			disList = new ArrayList<String[]>();
			// The rank entry is always stored, even when the reply has no rank array. Element 0
			// holds qid, or an empty string if it is missing.
			disList.add(new String[]{content.optString("qid")});
			diss = content.optJSONArray("rank");
			if(ListRangeUtil.isValid(diss)){
				String[] ranks = new String[diss.length()];
				for(int i=0;i<ranks.length;i++){
					String te = diss.optString(i);
					// Renames the reply's kind names to the keys used above, so each rank entry
					// matches a key of vars.
					if(te.equals("assayIndexs")) te="indexs";
					else if(te.equals("depts")) te="offices";
					ranks[i] = te;
				}
				disList.add(ranks);
			}
			vars.put(SEARCH_ITEM_QUERYID_RANK, disList);
			res.setContent(vars);
		} catch (Exception e) {
			res.setContent(null);
		}
		return res;
	}
	
	
	/**
	 * 解析化验项目相关症状的信息
	 * @param json
	 * @return
	 */
	public static Result symptomsByIndex(String json){
		// Same steps as hotSearch, but reads the strings from the content's list array.
		Result res = Result.parse(json);
		try {
			JSONObject content = (JSONObject)res.getContent();
			res.setContent(null);
			if (content==null)return res;
			JSONArray list = content.optJSONArray("list");
			if (list==null ||list.length()<=0)return res;
			String[] hotsearchs = new String[list.length()];
			for (int i = 0; i < list.length(); i++) {
				hotsearchs[i] = list.optString(i);
			}
			res.setContent(hotsearchs);
		} catch (Exception e) {
			res.setContent(null);
		}
		return res;
	}
	
}
