/*
 * Turns server JSON about diseases into Disease objects. Each builder fills only the fields its
 * response carries and leaves the rest null, zero or false. The list builders (buildDiseases,
 * parseDKDiseases) keep the entries read before a failure. The single-object builders instead
 * throw away the partly filled object and return null on any exception. buildDiseaseDetail and
 * buildDiseaseDetailForInfo reuse buildDiseases for related diseases and hand medicines, photos,
 * articles, examine items and health care to the other entity classes' builders. DiseaseDistribute
 * holds plot data parsed from space-separated strings in the "distributes" array.
 */
package com.velnotra.data.entity;

import com.velnotra.util.ListRangeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import velnotra.model.entity.HealthCare;

public class Disease implements Serializable {

    @Override
    public String toString() {
        // Only the name is printed, so two diseases with the same name print alike; a Disease
        // never given a name prints "disease name:null".
        return "disease name:" + this.name;
    }

    /**
     * Public sentinel id; the builders below do not assign it and store 0 from optInt when
     * diseaseId is absent.
     */
    public static final int ID_NULL = -1;
    /**
     * Fixed stream version id; changing it makes previously serialized Disease objects fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 9038182961802229337L;
    /**
     * Filled from diseaseId with optInt, so a missing or non-numeric id becomes 0.
     */
    private int id;
    private String info;
    private List<DiseasePhoto> diseasePhotos;
    /**
     * Alternative names from "diseaseSlang"; stays null rather than an empty array when a builder
     * skips a missing or empty array.
     */
    private String[] diseaseSlangs;

    private String name;
    private String commonAge;
    /**
     * Kept as the raw string from the response; nothing here parses it as a number.
     */
    private String probality;
    private String[] symptoms;
    private String[] treatOffices;
    private String[] relatExamines;
    private String treatTime;

    private String therapy;
    private String xgzd;
    private String lcbx;
    private String pathogen;
    /**
     * These three flags are copied with optInt, so missing keys give 0; of the three, only
     * isAcuteDisease is interpreted, by isEmergency.
     */
    private int isAcuteDisease;
    private int hasDoctor;
    private int hasPrevent;
    /**
     * Set only by parseDKDiseases from the isExist value; every other builder leaves it false.
     */
    private boolean haveDetail;

    /**
     * Set only by buildDiseaseDetail; null for objects from the other builders.
     */
    private HealthCare healthCare;

    private List<DiseaseArticle> diseaseArticles;
    private List<Medicine> relateMedicines;
    private List<ExamineItem> examineItems;
    private List<Disease> relateDiseases;
    /**
     * One entry per element of the "distributes" array, filled by buildDiseaseDetail and
     * buildDiseaseDetailForInfo; null when that array is missing or empty.
     */
    private List<DiseaseDistribute> distributes;

    /**
     * Plot data for one distribution entry: token arrays cut from space-separated strings, plus
     * maxima computed from them by ListRangeUtil.parseMax. The builders in this class never set
     * status, so it stays 0 unless set elsewhere.
     */
    public static class DiseaseDistribute implements Serializable {

        private static final long serialVersionUID = -2786620563970492658L;
        /**
         * Read with optInt("sex"), so 0 when absent.
         */
        private int sex;
        /**
         * xCornidates come from planeX, xTcCornidates from plotAges and yCornidates from planeY.
         * Each is split on a single space, so "1 2 3" gives {"1","2","3"} and a double space
         * produces an empty token.
         */
        private String[] xCornidates;
        private String[] xTcCornidates;
        private String[] yCornidates;
        /**
         * xMax and yMax hold the parseMax result over the x and y tokens; they stay 0 if never
         * set.
         */
        private float xMax;
        private float yMax;
        private int status;

        public int getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public String[] getxCornidates() {
            return xCornidates;
        }

        public float getxMax() {
            return xMax;
        }

        public String[] getxTcCornidates() {
            return xTcCornidates;
        }

        public String[] getyCornidates() {
            return yCornidates;
        }

        public float getyMax() {
            return yMax;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setxCornidates(String[] xCornidates) {
            this.xCornidates = xCornidates;
        }

        public void setxMax(float xMax) {
            this.xMax = xMax;
        }

        public void setxTcCornidates(String[] xTcCornidates) {
            this.xTcCornidates = xTcCornidates;
        }

        public void setyCornidates(String[] yCornidates) {
            this.yCornidates = yCornidates;
        }

        public void setyMax(float yMax) {
            this.yMax = yMax;
        }
    }

    /**
     * Builds summary diseases (id, name, probability, common age, flags, slangs, symptoms) from an
     * array of disease objects. Returns null when ListRangeUtil.isNotEmpty rejects the array or
     * that check throws. Otherwise it returns a list, even if parsing stops partway.
     */
    public static List<Disease> buildDiseases(JSONArray array) {
        List<Disease> diseases;
        try {
            if (!ListRangeUtil.isNotEmpty(array)) return null;
            diseases = new ArrayList<>(array.length());
        } catch (Exception e) {
            return null;
        }
        try {
            // An element that is not a JSON object gives a null dJson, so the first optInt throws
            // NullPointerException. The catch below then returns what was already added: the array
            // [obj, 5, obj] yields a one-element list.
            for (int i = 0; i < array.length(); i++) {
                Disease disease = new Disease();
                JSONObject dJson = array.optJSONObject(i);
                disease.setId(dJson.optInt("diseaseId"));
                disease.setName(dJson.optString("diseaseName"));
                disease.setProbality(dJson.optString("probality"));
                disease.setCommonAge(dJson.optString("commonAge"));
                disease.setIsAcuteDisease(dJson.optInt("isAcuteDisease"));
                disease.setHasDoctor(dJson.optInt("hasDoctor"));
                disease.setHasPrevent(dJson.optInt("hasPrevent"));
                JSONArray slands = dJson.optJSONArray("diseaseSlang");
                if (ListRangeUtil.isNotEmpty(slands)) {
                    // The array is sized from the JSON length and then filled through the getter,
                    // which returns the same array just set, so the writes land in this Disease.
                    disease.setDiseaseSlangs(new String[slands.length()]);
                    for (int j = 0; j < slands.length(); j++) {
                        disease.getDiseaseSlangs()[j] = slands.optString(j);
                    }
                }
                JSONArray symptoms = dJson.optJSONArray("symptoms");
                if (ListRangeUtil.isNotEmpty(symptoms)) {
                    disease.setSymptoms(new String[symptoms.length()]);
                    for (int j = 0; j < symptoms.length(); j++) {
                        disease.getSymptoms()[j] = symptoms.optString(j);
                    }
                }
                diseases.add(disease);
            }
            return diseases;
        } catch (Exception e) {
            // keep the diseases parsed before the failure
            return diseases;
        }
    }

    /**
     * Expects a top-level object with a "list" array. Invalid JSON returns null; a missing "list"
     * passes null on to the array overload.
     */
    public static List<Disease> buildDiseases(String json) {

        try {
            JSONObject pJson = new JSONObject(json);
            return buildDiseases(pJson.optJSONArray("list"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Collected status is inferred from userId alone.
     */
    public static boolean buildCollectStatus(String json) {
        boolean isCollect = false;
        try {
            JSONObject obj = new JSONObject(json);
            // isNull is true both for a missing key and for JSON null, so only a present, non-null
            // userId yields true; malformed JSON leaves false through the empty catch.
            isCollect = !obj.isNull("userId");
        } catch (Exception e) {
        }
        return isCollect;
    }

    /**
     * Builder for the full detail page. It is all-or-nothing: any exception makes the whole result
     * null, even though the Disease was partly filled. A non-object element inside "distributes"
     * is one example. Nested builders that swallow their own errors, such as buildDiseases, do not
     * trigger this.
     */
    public static Disease buildDiseaseDetail(String json) {
        Disease disease = null;
        try {
            disease = new Disease();
            JSONObject dJson = new JSONObject(json);
            disease.setId(dJson.optInt("diseaseId"));
            disease.setName(dJson.optString("diseaseName"));
            disease.setProbality(dJson.optString("probality"));
            disease.setTreatTime(dJson.optString("hsjy"));
            disease.setInfo(dJson.optString("introduction"));
            // The same distribution parsing appears in buildDiseaseDetailForInfo, so the two views
            // produce identical plot data only while both copies match.
            JSONArray distributeArray = dJson.optJSONArray("distributes");
            if (distributeArray != null && distributeArray.length() > 0) {
                List<DiseaseDistribute> distributeList = new ArrayList<DiseaseDistribute>();
                for (int i = 0; i < distributeArray.length(); i++) {
                    JSONObject object = distributeArray.optJSONObject(i);
                    DiseaseDistribute distribute = new DiseaseDistribute();
                    distribute.setSex(object.optInt("sex"));
                    String xPlaceStr = object.optString("planeX");
                    // optString gives "" when planeX is missing, and "".split(" ") is a
                    // one-element array holding "", so the length check passes and parseMax still
                    // runs on it; "10 20 30" gives three tokens.
                    String[] xPlaceArray = xPlaceStr.split(" ");
                    distribute.setxCornidates(xPlaceArray);
                    if (xPlaceArray != null && xPlaceArray.length > 0) {
                        distribute.setxMax(ListRangeUtil.parseMax(xPlaceArray));
                    }
                    String yPlaceStr = object.optString("planeY");
                    String[] yPlaceArray = yPlaceStr.split(" ");
                    if (yPlaceArray != null && yPlaceArray.length > 0) {
                        distribute.setyMax(ListRangeUtil.parseMax(yPlaceArray));
                    }
                    // The y tokens are stored after their maximum is computed; the order does not
                    // matter because both steps read the same local array.
                    distribute.setyCornidates(yPlaceArray);
                    // plotAges tokens are kept as raw strings, and no maximum is computed for
                    // them.
                    distribute.setxTcCornidates(object.optString("plotAges").split(" "));
                    distributeList.add(distribute);
                }
                disease.setDistributes(distributeList);
            }
            // Despite the local name, this reads "symptoms" and fills symptoms; this builder does
            // not parse slang names.
            JSONArray diseaseSlangs = dJson.optJSONArray("symptoms");
            if (diseaseSlangs != null && diseaseSlangs.length() > 0) {
                disease.setSymptoms(new String[diseaseSlangs.length()]);
                for (int i = 0; i < diseaseSlangs.length(); i++) {
                    disease.getSymptoms()[i] = diseaseSlangs.optString(i);
                }
            }
            // Each office entry may be a plain string or an object. For example, ks_name "A" with
            // ks_photo "a.png" becomes "A&&a.png", so readers must split on "&&". A string element
            // or an empty object falls back to optString, which for an empty object yields its
            // JSON text "{}".
            JSONArray offices = dJson.optJSONArray("jzkses");
            if (offices != null && offices.length() > 0) {
                disease.setTreatOffices(new String[offices.length()]);
                for (int i = 0; i < offices.length(); i++) {
                    JSONObject jsonObject = offices.optJSONObject(i);
                    if (jsonObject == null || jsonObject.length() <= 0) {
                        disease.getTreatOffices()[i] = offices.optString(i);
                    } else {
                        // office name and photo joined by "&&"
                        String ks_name = jsonObject.optString("ks_name");
                        String ks_photo = jsonObject.optString("ks_photo");
                        disease.getTreatOffices()[i] = ks_name + "&&" + ks_photo;
                    }
                }
            }
            // Related examinations are copied as strings from "xgzds".
            JSONArray examines = dJson.optJSONArray("xgzds");
            if (examines != null && examines.length() > 0) {
                disease.setRelatExamines(new String[examines.length()]);
                for (int i = 0; i < examines.length(); i++) {
                    disease.getRelatExamines()[i] = examines.optString(i);
                }
            }
            // Each "indexs" element is passed to ExamineItem.buildItem as a string, so an object
            // element arrives as its JSON text.
            JSONArray examineItems = dJson.optJSONArray("indexs");
            if (examineItems != null && examineItems.length() > 0) {
                List<ExamineItem> items = new ArrayList<>();
                for (int i = 0; i < examineItems.length(); i++) {
                    items.add(ExamineItem.buildItem(examineItems.optString(i)));
                }
                disease.setExamineItems(items);
            }
            JSONArray relateDiseases = dJson.optJSONArray("relateDiseaseResponses");
            if (relateDiseases != null && relateDiseases.length() > 0) {
                // Related diseases go through buildDiseases, which returns a partial list instead
                // of throwing, so a bad related entry does not null out the detail.
                disease.setRelateDiseases(buildDiseases(relateDiseases));
            }
            JSONArray medicines = dJson.optJSONArray("drugs");
            if (medicines != null && medicines.length() > 0) {
                disease.setRelateMedicines(Medicine.buildMedicines(medicines));
            }
            // buildHealthCare is called even when "yfbj" and "bjjh" are absent, which passes
            // nulls, and when careInfo is missing, which passes "". How it treats those inputs is
            // up to that builder.
            JSONArray healthPlans = dJson.optJSONArray("yfbj");
            JSONObject describe = dJson.optJSONObject("bjjh");
            String healthNotes = dJson.optString("careInfo");
            HealthCare healthCare = HealthCare.buildHealthCare(healthPlans, describe, healthNotes);
            disease.setHealthCare(healthCare);
        } catch (Exception e) {
            // The partly filled object is discarded so that callers never see half a detail.
            disease = null;
        }
        return disease;
    }

    /**
     * Builder for the info view. It adds therapy, xgzd, lcbx, pathogen, introduction, flags,
     * slangs, photos and articles. It reads related diseases from "subDiseases" instead of
     * "relateDiseaseResponses". It sets no probability, treatment offices, examines, medicines or
     * health care, and any exception returns null.
     */
    public static Disease buildDiseaseDetailForInfo(String json) {
        Disease disease = null;
        try {
            disease = new Disease();
            JSONObject dJson = new JSONObject(json);
            disease.setId(dJson.optInt("diseaseId"));
            disease.setName(dJson.optString("diseaseName"));
            disease.setTherapy(dJson.optString("therapy"));
            disease.setXgzd(dJson.optString("xgzd"));
            disease.setLcbx(dJson.optString("lcbx"));
            disease.setPathogen(dJson.optString("pathogen"));
            disease.setInfo(dJson.optString("introduction"));
            disease.setIsAcuteDisease(dJson.optInt("isAcuteDisease"));
            disease.setHasDoctor(dJson.optInt("hasDoctor"));
            disease.setHasPrevent(dJson.optInt("hasPrevent"));
            JSONArray distributeArray = dJson.optJSONArray("distributes");
            if (distributeArray != null && distributeArray.length() > 0) {
                List<DiseaseDistribute> distributeList = new ArrayList<DiseaseDistribute>();
                for (int i = 0; i < distributeArray.length(); i++) {
                    JSONObject object = distributeArray.optJSONObject(i);
                    DiseaseDistribute distribute = new DiseaseDistribute();
                    distribute.setSex(object.optInt("sex"));
                    String xPlaceStr = object.optString("planeX");
                    String[] xPlaceArray = xPlaceStr.split(" ");
                    distribute.setxCornidates(xPlaceArray);
                    if (xPlaceArray != null && xPlaceArray.length > 0) {
                        distribute.setxMax(ListRangeUtil.parseMax(xPlaceArray));
                    }
                    String yPlaceStr = object.optString("planeY");
                    String[] yPlaceArray = yPlaceStr.split(" ");
                    if (yPlaceArray != null && yPlaceArray.length > 0) {
                        distribute.setyMax(ListRangeUtil.parseMax(yPlaceArray));
                    }
                    distribute.setyCornidates(yPlaceArray);
                    distribute.setxTcCornidates(object.optString("plotAges").split(" "));
                    distributeList.add(distribute);
                }
                disease.setDistributes(distributeList);
            }
            JSONArray slangs = dJson.optJSONArray("diseaseSlang");
            if (slangs != null && slangs.length() > 0) {
                disease.setDiseaseSlangs(new String[slangs.length()]);
                for (int i = 0; i < slangs.length(); i++) {
                    disease.getDiseaseSlangs()[i] = slangs.optString(i);
                }
            }
            JSONArray diseaseSlangs = dJson.optJSONArray("symptoms");
            if (diseaseSlangs != null && diseaseSlangs.length() > 0) {
                disease.setSymptoms(new String[diseaseSlangs.length()]);
                for (int i = 0; i < diseaseSlangs.length(); i++) {
                    disease.getSymptoms()[i] = diseaseSlangs.optString(i);
                }
            }
            // Non-object elements become null entries in the photo list rather than failing this
            // builder.
            JSONArray diseasePhotos = dJson.optJSONArray("diseasePhotos");
            if (diseasePhotos != null && diseasePhotos.length() > 0) {
                disease.setDiseasePhotos(DiseasePhoto.buildDiseasePhotos(diseasePhotos));
            }
            JSONArray relateDiseases = dJson.optJSONArray("subDiseases");
            if (relateDiseases != null && relateDiseases.length() > 0) {
                disease.setRelateDiseases(buildDiseases(relateDiseases));
            }
            JSONArray diseaseArticles = dJson.optJSONArray("articles");
            if (diseaseArticles != null && diseaseArticles.length() > 0) {
                disease.setDiseaseArticles(DiseaseArticle.buildDiseaseArticles(diseaseArticles));
            }
        } catch (Exception e) {
            disease = null;
        }
        return disease;
    }

    /**
     * Fills only treatOffices, relatExamines and examineItems. id stays 0 and name null, so the
     * result carries no identity of its own. Any exception returns null.
     */
    public static Disease buildDiseaseDetailForAnalysis(String json) {
        Disease disease = null;
        try {
            disease = new Disease();
            JSONObject dJson = new JSONObject(json);
            JSONArray offices = dJson.optJSONArray("jzkses");
            if (offices != null && offices.length() > 0) {
                disease.setTreatOffices(new String[offices.length()]);
                for (int i = 0; i < offices.length(); i++) {
                    JSONObject jsonObject = offices.optJSONObject(i);
                    if (jsonObject == null || jsonObject.length() <= 0) {
                        disease.getTreatOffices()[i] = offices.optString(i);
                    } else {
                        String ks_name = jsonObject.optString("ks_name");
                        String ks_photo = jsonObject.optString("ks_photo");
                        disease.getTreatOffices()[i] = ks_name + "&&" + ks_photo;
                    }
                }
            }
            JSONArray examines = dJson.optJSONArray("xgzds");
            if (examines != null && examines.length() > 0) {
                disease.setRelatExamines(new String[examines.length()]);
                for (int i = 0; i < examines.length(); i++) {
                    disease.getRelatExamines()[i] = examines.optString(i);
                }
            }
            JSONArray examineItems = dJson.optJSONArray("indexs");
            if (examineItems != null && examineItems.length() > 0) {
                List<ExamineItem> items = new ArrayList<>();
                for (int i = 0; i < examineItems.length(); i++) {
                    items.add(ExamineItem.buildItem(examineItems.optString(i)));
                }
                disease.setExamineItems(items);
            }

        } catch (Exception e) {
            disease = null;
        }
        return disease;
    }

    /**
     * Reads the same fields as one element in buildDiseases, but from a single object. A null
     * dJson throws inside the try and returns null instead of propagating.
     */
    public static Disease buildDiseaseForCards(JSONObject dJson) {
        Disease disease = null;
        try {
            disease = new Disease();
            disease.setId(dJson.optInt("diseaseId"));
            disease.setName(dJson.optString("diseaseName"));
            disease.setProbality(dJson.optString("probality"));
            disease.setCommonAge(dJson.optString("commonAge"));
            disease.setIsAcuteDisease(dJson.optInt("isAcuteDisease"));
            disease.setHasDoctor(dJson.optInt("hasDoctor"));
            disease.setHasPrevent(dJson.optInt("hasPrevent"));
            JSONArray slands = dJson.optJSONArray("diseaseSlang");
            if (slands != null && slands.length() > 0) {
                disease.setDiseaseSlangs(new String[slands.length()]);
                for (int j = 0; j < slands.length(); j++) {
                    disease.getDiseaseSlangs()[j] = slands.optString(j);
                }
            }
            JSONArray symptoms = dJson.optJSONArray("symptoms");
            if (symptoms != null && symptoms.length() > 0) {
                disease.setSymptoms(new String[symptoms.length()]);
                for (int i = 0; i < symptoms.length(); i++) {
                    disease.getSymptoms()[i] = symptoms.optString(i);
                }
            }
        } catch (Exception e) {
            disease = null;
        }
        return disease;
    }

    /**
     * Minimal list builder: id, name and whether a detail page exists. It returns a partial list
     * on failure and null for a rejected array.
     */
    public static List<Disease> parseDKDiseases(JSONArray array) {
        List<Disease> diseases;
        try {
            if (!ListRangeUtil.isNotEmpty(array)) return null;
            diseases = new ArrayList<>(array.length());
        } catch (Exception e) {
            return null;
        }
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject dJson = array.optJSONObject(i);
                Disease disease = new Disease();
                disease.setId(dJson.optInt("diseaseId"));
                disease.setName(dJson.optString("diseaseName"));
                // optString turns a numeric 1 into "1", so both 1 and "1" set true; a missing key
                // gives "" and false.
                if (dJson.optString("isExist").equals("1")) disease.setHaveDetail(true);
                else disease.setHaveDetail(false);
                diseases.add(disease);
            }
            return diseases;
        } catch (Exception e) {
            // keep the diseases parsed before the failure
            return diseases;
        }
    }

    /**
     * Like buildDiseaseForCards but without the flags or slang names; returns null on any
     * exception.
     */
    public static Disease buildSimpleDisease(JSONObject dJson) {
        Disease disease = null;
        try {
            disease = new Disease();
            disease.setId(dJson.optInt("diseaseId"));
            disease.setName(dJson.optString("diseaseName"));
            disease.setProbality(dJson.optString("probality"));
            disease.setCommonAge(dJson.optString("commonAge"));
            JSONArray symptoms = dJson.optJSONArray("symptoms");
            if (symptoms != null && symptoms.length() > 0) {
                disease.setSymptoms(new String[symptoms.length()]);
                for (int i = 0; i < symptoms.length(); i++) {
                    disease.getSymptoms()[i] = symptoms.optString(i);
                }
            }
        } catch (Exception e) {
            disease = null;
        }
        return disease;
    }

    /**
     * Maps each diseaseName to its diseaseId. A duplicate name keeps the last id, and a missing
     * name becomes an "" key. Unlike the list builders, this is all-or-nothing.
     */
    public static Map<String, Long> buildUserMedicalHistory(String json) {
        Map<String, Long> disases = null;
        try {
            disases = new HashMap<>();
            JSONObject data = new JSONObject(json);
            JSONArray diseases = data.optJSONArray("list");
            // A missing "list" makes diseases null, and a non-object element makes obj null;
            // either throws NullPointerException, and the whole map becomes null.
            for (int i = 0; i < diseases.length(); i++) {
                JSONObject obj = diseases.optJSONObject(i);
                disases.put(obj.optString("diseaseName"), obj.optLong("diseaseId"));
            }
        } catch (Exception e) {
            disases = null;
        }
        return disases;
    }

    /**
     * Returns null, never an empty list, when "diseases" is absent, not an array, or empty;
     * element order is kept.
     */
    public static List<String> buildDiseaseNames(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("diseases")) {
                JSONArray diseaseNames = object.optJSONArray("diseases");
                if (diseaseNames != null && diseaseNames.length() > 0) {
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < diseaseNames.length(); i++) {
                        names.add(diseaseNames.optString(i));
                    }
                    return names;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads "subDiseases". Invalid JSON returns null; a missing key passes null on to
     * buildDiseases.
     */
    public static List<Disease> buildDSubDiseases(String json) {
        try {
            JSONObject data = new JSONObject(json);
            JSONArray subDiseases = data.optJSONArray("subDiseases");
            return buildDiseases(subDiseases);
        } catch (Exception e) {
            return null;
        }
    }

    public String getCommonAge() {
        return commonAge;
    }

    public List<DiseaseArticle> getDiseaseArticles() {
        return diseaseArticles;
    }

    public List<DiseasePhoto> getDiseasePhotos() {
        return diseasePhotos;
    }

    public String[] getDiseaseSlangs() {
        return diseaseSlangs;
    }

    public List<DiseaseDistribute> getDistributes() {
        return distributes;
    }

    public List<ExamineItem> getExamineItems() {
        return examineItems;
    }

    public int getHasDoctor() {
        return hasDoctor;
    }

    public int getHasPrevent() {
        return hasPrevent;
    }

    public HealthCare getHealthCare() {
        return healthCare;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getIsAcuteDisease() {
        return isAcuteDisease;
    }

    public String getLcbx() {
        return lcbx;
    }

    public String getName() {
        return name;
    }

    public String getPathogen() {
        return pathogen;
    }

    public String getProbality() {
        return probality;
    }

    public String[] getRelatExamines() {
        return relatExamines;
    }

    public List<Disease> getRelateDiseases() {
        return relateDiseases;
    }

    public List<Medicine> getRelateMedicines() {
        return relateMedicines;
    }

    public String[] getSymptoms() {
        return symptoms;
    }

    public String getTherapy() {
        return therapy;
    }

    public String[] getTreatOffices() {
        return treatOffices;
    }

    public String getTreatTime() {
        return treatTime;
    }

    public String getXgzd() {
        return xgzd;
    }

    /**
     * Only the exact value 1 counts, so 0, 2 or a missing flag all give false.
     */
    public boolean isEmergency() {
        return isAcuteDisease == 1;
    }

    public boolean isHaveDetail() {
        return haveDetail;
    }

    public void setCommonAge(String commonAge) {
        this.commonAge = commonAge;
    }

    public void setDiseaseArticles(List<DiseaseArticle> diseaseArticles) {
        this.diseaseArticles = diseaseArticles;
    }

    public void setDiseasePhotos(List<DiseasePhoto> diseasePhotos) {
        this.diseasePhotos = diseasePhotos;
    }

    public void setDiseaseSlangs(String[] diseaseSlangs) {
        this.diseaseSlangs = diseaseSlangs;
    }

    public void setDistributes(List<DiseaseDistribute> distributes) {
        this.distributes = distributes;
    }

    public void setExamineItems(List<ExamineItem> examineItems) {
        this.examineItems = examineItems;
    }

    public void setHasDoctor(int hasDoctor) {
        this.hasDoctor = hasDoctor;
    }

    public void setHasPrevent(int hasPrevent) {
        this.hasPrevent = hasPrevent;
    }

    public void setHaveDetail(boolean haveDetail) {
        this.haveDetail = haveDetail;
    }

    public void setHealthCare(HealthCare healthCare) {
        this.healthCare = healthCare;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsAcuteDisease(int isAcuteDisease) {
        this.isAcuteDisease = isAcuteDisease;
    }

    public void setLcbx(String lcbx) {
        this.lcbx = lcbx;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPathogen(String pathogen) {
        this.pathogen = pathogen;
    }

    public void setProbality(String probality) {
        this.probality = probality;
    }

    public void setRelatExamines(String[] relatExamines) {
        this.relatExamines = relatExamines;
    }

    public void setRelateDiseases(List<Disease> relateDiseases) {
        this.relateDiseases = relateDiseases;
    }

    public void setRelateMedicines(List<Medicine> relateMedicines) {
        this.relateMedicines = relateMedicines;
    }

    public void setSymptoms(String[] symptoms) {
        this.symptoms = symptoms;
    }

    public void setTherapy(String therapy) {
        this.therapy = therapy;
    }

    public void setTreatOffices(String[] treatOffices) {
        this.treatOffices = treatOffices;
    }

    public void setTreatTime(String treatTime) {
        this.treatTime = treatTime;
    }

    public void setXgzd(String xgzd) {
        this.xgzd = xgzd;
    }

    /**
     * Follows the same steps as buildDSubDiseases, with the same null results.
     */
    public static List<Disease> parseSubDiseases(String json) {
        try {
            JSONObject data = new JSONObject(json);
            JSONArray subDiseases = data.optJSONArray("subDiseases");
            return buildDiseases(subDiseases);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Public mutable flag with no accessor. The builders here never set it, so it stays false
     * unless a caller sets it, and it is serialized with the object.
     */
    public boolean onlyShowName;
}
