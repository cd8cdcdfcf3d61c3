/*
 * Holds one symptom entry and the static parsers that turn server JSON into symptom lists,
 * symptom-query maps and feature lists. parseInitedSymptoms and parseGeneralSymptoms(String) first
 * build a lookup from "slangs" with parseSlangSymptoms. They pass that lookup to
 * parseGeneralSymptoms(JSONArray, Map) and parseChildSymptoms, which use it to set each symptom's
 * slang and to switch its type to TYPE_DK. parseFeatures builds Feature objects, each holding its
 * option symptoms plus a trailing "none of these" option. In every public parser, any exception
 * thrown while reading the JSON leaves the Result with null content instead of propagating.
 */
package velnotra.model.entity;

import com.velnotra.util.ListRangeUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.data.entity.Disease;
import com.velnotra.data.entity.ExamineCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type field says how a symptom was produced: general and child symptoms start as
 * TYPE_GENERAL, DK list entries are TYPE_DK_SUB, feature options are TYPE_FEATURE, and any of the
 * first or last kind becomes TYPE_DK when the server marks it with isDKSymptom 1.
 */
public class Symptom implements Serializable {
    public static final String TYPE_INIT = "Init";
    public static final String TYPE_MAIN = "Main";
    public static final String TYPE_DK = "DK";
    public static final String TYPE_FEATURE = "Feature";
    public static final String TYPE_DELIVER = "Deliver";
    public static final String TYPE_GENERAL = "General";
    public static final String TYPE_DK_ALL_NO = "DK_All_No";
    public static final String TYPE_DK_SUB = "DK_Sub";

    // 症状名称
    private String name;

    // 俗名
    private String slang;
    private boolean isDK;

    // 症状描述
    private String desc;

    // 子症状标识
    private boolean isSon;

    // 症状类型, 默认为 Init
    private String type = TYPE_INIT;

    // 当前症状的所选特征
    private List<String> selectedFeatures;

    public boolean initItem;
    public int featureIndex;

    // 所属特征名
    private String featureName;
    private String featureType;

    // 是否有特征
    private boolean hasFeature;

    private List<Symptom> childSymptoms;

    public Symptom() {
        super();
    }

    public Symptom(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    /**
     * Prefers the colloquial name for display and falls back to the formal name when slang is null
     * or empty.
     */
    public String getDisplay() {
        return StringUtils.isNotEmpty(slang) ? slang : name;
    }

    public String getDesc() {
        return desc;
    }

    public String getSlang() {
        return slang;
    }

    public String getType() {
        return type;
    }

    public boolean isDK() {
        return isDK;
    }

    public boolean isSon() {
        return isSon;
    }

    public List<String> getSelectedFeatures() {
        return selectedFeatures;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSlang(String slang) {
        this.slang = slang;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDK(boolean isDK) {
        this.isDK = isDK;
    }

    public void setIsSon(boolean isSon) {
        this.isSon = isSon;
    }

    public void setSelectedFeatures(List<String> selectedFeatures) {
        this.selectedFeatures = selectedFeatures;
    }

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getFeatureName() {
        return featureName;
    }

    public boolean hasFeature() {
        return hasFeature;
    }

    public void setHasFeature(boolean hasFeature) {
        this.hasFeature = hasFeature;
    }

    public List<Symptom> getChildSymptoms() {
        return childSymptoms;
    }

    public void setChildSymptoms(List<Symptom> childSymptoms) {
        this.childSymptoms = childSymptoms;
    }

    /**
     * 解析初始化症状数据
     * 
     * <pre>
     * 返回的 map 包含
     * 		dk					dkSymptoms
     * 		dkDisease			dkSymptomDiseases
     * 		general				symptomGroup
     * 		disease				diseases
     * 		index				moreDiseaseIndexes
     * </pre>
     */
    public static Result<Map<String, List>> parseInitedSymptoms(String rawData) {
        Result<Map<String, List>> result = Result.parse(rawData);
        try {
            // When the Result holds no JSON payload, it is returned as Result.parse produced it,
            // without a map.
            JSONObject json = (JSONObject) result.lastContent();
            if (json == null) {
                return result;
            }
            Map<String, List> map = new HashMap<String, List>();
            // parseDKSymptoms calls getJSONArray, so an entry that is not an array throws, and the
            // catch then nulls the whole content.
            map.put("dk", parseDKSymptoms(json.optJSONArray("dkSymptoms")));
            map.put("dkDisease", Disease.parseDKDiseases(json.optJSONArray("dkSymptomDiseases")));

            // The slang lookup must exist before the general symptoms are parsed, because both the
            // parent and child parsers read it to set slang and the DK type.
            Map<String, String> slangSymptoms = parseSlangSymptoms(json.optJSONObject("slangs"));

            map.put("general", parseGeneralSymptoms(json.optJSONArray("symptomGroup"), slangSymptoms));
            map.put("disease", Disease.buildDiseases(json.optJSONArray("diseases")));
            map.put("index", ExamineCategory.buildExamineCategorys(json.optJSONArray("moreDiseaseIndexes")));

            // Every map value can be null when its JSON key is missing or empty, because the list
            // parsers return null rather than an empty list in that case.
            result.setContent(map);
            return result;
        } catch (Exception e) {
            // A failure in any single section discards the whole map, so callers see either all
            // sections or null content.
            result.setContent(null);
        }
        return result;
    }

    /**
     * 解析症状查询数据
     * 
     * <pre>
     * 返回的 map 包含
     * 		dkDisease			dkSymptomDiseases
     * 		general				symptomGroup
     * 		disease				diseases
     * 		hasFeatrue			hasSubSymptomMap
     * 		index				moreDiseaseIndexes
     * </pre>
     */
    public static Result<Map<String, List>> parseGeneralSymptoms(String rawData) {
        // Same flow as parseInitedSymptoms, but without the "dk" list and with an extra
        // "hasFeatrue" entry.
        Result<Map<String, List>> result = Result.parse(rawData);
        try {
            JSONObject json = (JSONObject) result.lastContent();
            if (json == null) {
                return result;
            }
            Map<String, List> map = new HashMap<String, List>();
            map.put("dkDisease", Disease.parseDKDiseases(json.optJSONArray("dkSymptomDiseases")));

            Map<String, String> slangSymptoms = parseSlangSymptoms(json.optJSONObject("slangs"));

            map.put("general", parseGeneralSymptoms(json.optJSONArray("symptomGroup"), slangSymptoms));
            map.put("disease", Disease.buildDiseases(json.optJSONArray("diseases")));

            // Callers must read this entry with the exact key "hasFeatrue".
            map.put("hasFeatrue", parseHasFeatrue(json.optJSONObject("hasSubSymptomMap")));
            map.put("index", ExamineCategory.buildExamineCategorys(json.optJSONArray("moreDiseaseIndexes")));

            result.setContent(map);
        } catch (Exception e) {
            result.setContent(null);
        }
        return result;
    }

    // 症状名 -> "俗名:isDKSymptom", 仅保留有俗名或 isDKSymptom 为 1 的项
    private static Map<String, String> parseSlangSymptoms(JSONObject json) {
        // Returns null rather than an empty map when the object is null or empty, and the callers
        // check for null before looking anything up.
        Map<String, String> slangSymptoms = null;
        if (json != null && json.length() > 0) {
            slangSymptoms = new HashMap<String, String>(json.length());
            Iterator<?> it = json.keys();
            while (it.hasNext()) {
                JSONObject item = json.optJSONObject(it.next().toString());
                String name = item.optString("name");
                String slang = item.optString("slang");
                int isDKSymptom = item.optInt("isDKSymptom");
                if (StringUtils.isNotEmpty(slang) || isDKSymptom == 1) {
                    // Both facts are packed into one value, "slang:flag", and split apart again by
                    // the general and child parsers. For example, slang "tummy ache" with flag 0
                    // is stored as "tummy ache:0", while no slang with flag 1 is stored as ":1".
                    slangSymptoms.put(name, slang + ":" + isDKSymptom);
                }
            }
        }
        return slangSymptoms;
    }

    /**
     * Each array item supplies its name from "atomSymptom" and an optional child-name array from
     * "wholeSymptoms". Returns null for a null or empty array.
     */
    private static List<Symptom> parseGeneralSymptoms(JSONArray json, Map<String, String> slangSymptoms) {
        List<Symptom> list = null;
        if (json != null && json.length() > 0) {
            list = new ArrayList<Symptom>(json.length());
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.optJSONObject(i);
                Symptom model = new Symptom();
                // TYPE_GENERAL is the default and is replaced only when the slang lookup carries
                // flag 1.
                model.setType(TYPE_GENERAL);
                model.setName(item.optString("atomSymptom"));
                String _slang = null;

                if (slangSymptoms != null) {
                    _slang = slangSymptoms.get(model.getName());
                }

                if (StringUtils.isNotEmpty(_slang)) {
                    // String.split keeps a leading empty piece, so ":1" gives ["", "1"]: the slang
                    // is left unset because piece 0 is empty, and the type becomes TYPE_DK because
                    // piece 1 is 1.
                    String[] slang = _slang.split(":");
                    if (StringUtils.isNotEmpty(slang[0])) {
                        model.setSlang(slang[0]);
                    }
                    if (Integer.parseInt(slang[1]) == 1) {
                        model.setType(TYPE_DK);
                    }
                }

                JSONArray childJsonArray = item.optJSONArray("wholeSymptoms");

                // Children are attached only when "wholeSymptoms" is non-empty, so childSymptoms
                // stays null for symptoms without children.
                if (ListRangeUtil.isNotEmpty(childJsonArray)) {
                    List<Symptom> childList = parseChildSymptoms(childJsonArray, slangSymptoms);
                    model.setChildSymptoms(childList);
                }

                list.add(model);
            }
        }
        return list;
    }

    /**
     * Each child comes from a plain string element rather than an object. It is marked isSon, and
     * the slang lookup decodes its slang and type the same way as for its parent.
     */
    private static List<Symptom> parseChildSymptoms(JSONArray json, Map<String, String> slangSymptoms) {
        List<Symptom> list = null;
        if (ListRangeUtil.isNotEmpty(json)) {
            list = new ArrayList<Symptom>(json.length());
            for (int i = 0; i < json.length(); i++) {
                Symptom model = new Symptom();
                model.setIsSon(true);
                model.setType(TYPE_GENERAL);
                model.setName(json.optString(i));
                String _slang = null;

                if (slangSymptoms != null) {
                    _slang = slangSymptoms.get(model.getName());
                }

                if (StringUtils.isNotEmpty(_slang)) {
                    String[] slang = _slang.split(":");
                    if (StringUtils.isNotEmpty(slang[0])) {
                        model.setSlang(slang[0]);
                    }
                    if (Integer.parseInt(slang[1]) == 1) {
                        model.setType(TYPE_DK);
                    }
                }
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Wraps a single map, from symptom name to whether its value is 1, in a one-element list so it
     * fits the map's List-typed values. Returns null for an empty object.
     */
    private static List<Map<String, Boolean>> parseHasFeatrue(JSONObject json) {
        List<Map<String, Boolean>> list = null;
        if (ListRangeUtil.isNotEmpty(json)) {
            list = new ArrayList<Map<String, Boolean>>();
            Map<String, Boolean> map = new HashMap<String, Boolean>();
            Iterator<?> it = json.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                map.put(key, json.optInt(key) == 1);
            }
            list.add(map);
        }
        return list;
    }

    /**
     * The input is an array of arrays, and every inner item is flattened into one list of
     * TYPE_DK_SUB symptoms. The initial capacity counts only the outer groups, and the list grows
     * as needed.
     */
    private static List<Symptom> parseDKSymptoms(JSONArray json) throws JSONException {
        List<Symptom> list = null;
        if (json != null && json.length() > 0) {
            list = new ArrayList<Symptom>(json.length());
            for (int i = 0; i < json.length(); i++) {
                JSONArray classicItems = json.getJSONArray(i);
                for (int j = 0; j < classicItems.length(); j++) {
                    JSONObject item = classicItems.optJSONObject(j);
                    Symptom model = new Symptom();
                    model.setType(TYPE_DK_SUB);
                    model.setName(item.optString("symptomName"));
                    // Only the string "1" marks a child, and any other value, including a missing
                    // key, gives isSon false.
                    if (item.optString("isChild").equals("1")) {
                        model.setIsSon(true);
                    } else {
                        model.setIsSon(false);
                    }
                    list.add(model);
                }
            }
        }
        return list;
    }

    /**
     * 解析特征列表 list, 每项的 moreSubSymptomDetailList 为特征症状
     * 
     * <pre>
     * moreSubSymptomDetailList
     * {
     * 		symptom					症状名称
     * 		desc					描述
     * 		isDKSymptom				1 时类型为 TYPE_DK, 否则为 TYPE_FEATURE
     * }
     * </pre>
     * 
     * 注: 每个特征末尾追加一项, 症状名称为空: <i>&quot;&quot;</i>, 对应描述为: 都不是,
     * type 为 <b>TYPE_FEATURE</b>
     */
    public static Result<List<Feature>> parseFeatures(String rawData) {
        Result<List<Feature>> result = Result.parse(rawData);
        try {
            JSONObject json = (JSONObject) result.lastContent();
            // If the payload is empty, the content is left as Result.parse produced it and is not
            // replaced with a list.
            if (ListRangeUtil.isNotEmpty(json)) {
                JSONArray array = json.optJSONArray("list");
                List<Feature> list = new ArrayList<Feature>(array.length());

                for (int i = 0; i < array.length(); i++) {
                    json = array.optJSONObject(i);
                    Feature feature = new Feature();
                    feature.setId(json.optInt("id"));
                    feature.setName(json.optString("name"));
                    feature.setProbality(json.optInt("probality"));
                    feature.setStatus(json.optInt("status"));
                    feature.setType(json.optString("subSymptomType"));

                    JSONArray detail = json.optJSONArray("moreSubSymptomDetailList");
                    // A feature whose detail list is missing or empty is dropped from the result
                    // entirely, not added with no options.
                    if (ListRangeUtil.isNotEmpty(detail)) {
                        List<Symptom> deatils = new ArrayList<Symptom>(detail.length());
                        for (int j = 0; j < detail.length(); j++) {
                            json = detail.optJSONObject(j);
                            Symptom symptom = new Symptom();
                            symptom.setName(json.optString("symptom"));
                            symptom.setDesc(json.optString("desc"));
                            // Integer.valueOf throws when "isDKSymptom" is missing or not numeric,
                            // and the catch then turns the whole feature list into null.
                            symptom.setType(Integer.valueOf(json.optString("isDKSymptom")) == 1 ? TYPE_DK : TYPE_FEATURE);

                            symptom.setFeatureName(feature.getName());
                            symptom.setFeatureType(feature.getType());

                            deatils.add(symptom);
                        }
                        // This catch-all option has an empty name and no featureName, only the
                        // feature type. It is appended after the server options, so it is always
                        // the last detail.
                        Symptom symptom = new Symptom("", Symptom.TYPE_FEATURE);
                        symptom.setDesc("都不是");
                        symptom.setFeatureType(feature.getType());
                        deatils.add(symptom);

                        feature.setDetails(deatils);
                        list.add(feature);
                    }

                }
                result.setContent(list);
            }
        } catch (Exception e) {
            result.setContent(null);
        }
        return result;
    }

    /**
     * Describes one feature group, with its id, name, subSymptomType, probality and status, and
     * owns the list of selectable option symptoms built by parseFeatures.
     */
    public static class Feature implements Serializable {
        private static final long serialVersionUID = -1365051520904160391L;

        private int id;
        private String name;
        private String type;
        private int probality;
        private int status;

        private List<Symptom> details;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getProbality() {
            return probality;
        }

        public int getStatus() {
            return status;
        }

        public List<Symptom> getDetails() {
            return details;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setProbality(int probality) {
            this.probality = probality;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDetails(List<Symptom> details) {
            this.details = details;
        }
    }

}
