/*
 * Keeps the health archive in app preferences as two JSON strings: a list of family members, and a
 * map from member id (as text) to that member's records. Every method decodes the JSON afresh
 * through a new AppPrefs, changes the decoded copy and writes the whole string back, so nothing is
 * cached between calls. New members and records get the current time in milliseconds as their id.
 * The user's own entry is built from the logged-in profile on each call and is never put in the
 * member list, but its records sit in the same map under the user id.
 */
package velnotra.app.healtharchive.controller;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.velnotra.client.UserPrefs;
import com.velnotra.data.entity.ArchiveDisease;
import com.velnotra.data.entity.Disease;
import com.velnotra.data.entity.MonthDisease;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import velnotra.model.UserInfoPrefs;
import velnotra.model.AppPrefs;
import velnotra.model.entity.CommItem;

/**
 * 健康档案的数据：家人（ArchiveDisease）和每个人的病历（CommItem，按成员id存放），都存在应用设置里。
 * 本人（id 与 userId 相同）的档案由登录用户的资料组成，不在家人列表中
 */
public class HealthDataController {

    /**
     * One shared instance, tied to the application context it was created with.
     */
    private static HealthDataController instance;

    private final Context context;

    private HealthDataController(Context context) {
        this.context = context;
    }

    /**
     * Only the application context of the caller is kept, so passing an activity is fine; the
     * instance is replaced whenever that application context differs from the held one.
     */
    public static synchronized HealthDataController getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new HealthDataController(app);
        }
        return instance;
    }

    /**
     * A fresh AppPrefs per call, so reads and writes always go through the current stored strings.
     */
    private AppPrefs prefs() {
        return new AppPrefs(context);
    }

    /**
     * 本人的档案；未登录时为null。性别、年龄未填时分别为-1
     */
    public ArchiveDisease getMyself() {
        UserInfoPrefs presenter = new UserInfoPrefs(context);
        String userId = presenter.userId().get();
        // Only a logged-in user whose id is all digits gets a self entry, because the id is later
        // compared as a long and used as the record key; otherwise the result is null.
        if (!new UserPrefs(context).userLogined().get() || !userId.matches("\\d+")) {
            return null;
        }
        ArchiveDisease self = new ArchiveDisease();
        self.setId(userId);
        self.setUserId(userId);
        self.setNickName(presenter.nickName().get());
        self.setPhoto(presenter.photo().get());
        // Non-positive stored values become -1, so an age of 0 also counts as unset.
        int sex = presenter.sex().value(-1);
        self.setSex(sex > 0 ? sex : -1);
        int age = presenter.age().value(-1);
        self.setAge(String.valueOf(age > 0 ? age : -1));
        // Month age is years times 12, e.g. 3 years gives 36; -1 stays -1 so sexAndAge leaves the
        // age out.
        self.setAgeMonth(String.valueOf(age > 0 ? age * 12 : -1));
        self.setInfo(describe(self));
        return self;
    }

    public List<ArchiveDisease> getFamilyMembers() {
        List<ArchiveDisease> members = JsonUtil.fromJson(prefs().familyMembers().get(),
                new TypeToken<List<ArchiveDisease>>() {}.getType());
        // A null decode becomes an empty list that callers can still add to and write back.
        return members == null ? new ArrayList<ArchiveDisease>() : members;
    }

    /**
     * 本人或某个家人；没有时为null
     */
    public ArchiveDisease getMember(long id) {
        // The self entry is checked first, then the stored family.
        ArchiveDisease self = getMyself();
        if (self != null && self.getIdLong() == id) {
            return self;
        }
        for (ArchiveDisease member : getFamilyMembers()) {
            if (member.getIdLong() == id) {
                return member;
            }
        }
        return null;
    }

    /**
     * 新成员（没有id）得到新id并排在最前，已有的成员原位替换
     */
    public ArchiveDisease saveMember(ArchiveDisease member) {
        List<ArchiveDisease> members = getFamilyMembers();
        // With no id the member gets the current time as id and goes to the front; an id not found
        // in the list also goes to the front, and a found one is replaced in place so the order is
        // kept.
        if (StringUtils.isEmpty(member.getId())) {
            member.setId(String.valueOf(System.currentTimeMillis()));
            members.add(0, member);
        } else {
            int index = indexOf(members, member.getIdLong());
            if (index < 0) {
                members.add(0, member);
            } else {
                members.set(index, member);
            }
        }
        // Set after the member is already in the list but before toJson, so the stored copy
        // carries the new description as well.
        member.setInfo(describe(member));
        prefs().familyMembers().put(JsonUtil.toJson(members));
        return member;
    }

    /**
     * 删除家人及其病历
     */
    public void deleteMember(long id) {
        List<ArchiveDisease> members = getFamilyMembers();
        int index = indexOf(members, id);
        if (index >= 0) {
            members.remove(index);
            prefs().familyMembers().put(JsonUtil.toJson(members));
        }
        // Records are removed even when no member with this id was stored. Each of the two strings
        // is rewritten only if something was actually removed from it.
        Map<String, List<CommItem>> records = allRecords();
        if (records.remove(String.valueOf(id)) != null) {
            prefs().sicknessRecords().put(JsonUtil.toJson(records));
        }
    }

    /**
     * 某人的病历，患病时间近的在前
     */
    public List<CommItem> getRecords(long memberId) {
        List<CommItem> records = allRecords().get(String.valueOf(memberId));
        records = records == null ? new ArrayList<CommItem>() : records;
        // Sorts newest first by comparing time as text in reverse, which matches time order for
        // zero-padded text such as yyyy-MM-dd; a null time compares as the text "null". The sort
        // works on the freshly decoded copy.
        Collections.sort(records, new Comparator<CommItem>() {
            @Override
            public int compare(CommItem a, CommItem b) {
                return String.valueOf(b.getTime()).compareTo(String.valueOf(a.getTime()));
            }
        });
        return records;
    }

    /**
     * 新病历（id为0）得到新id，已有的原位替换
     */
    public CommItem saveRecord(long memberId, CommItem record) {
        Map<String, List<CommItem>> all = allRecords();
        List<CommItem> records = all.get(String.valueOf(memberId));
        if (records == null) {
            records = new ArrayList<CommItem>();
            all.put(String.valueOf(memberId), records);
        }
        boolean replaced = false;
        // The loop does not stop at the first match, so every stored record with this id is
        // replaced. A non-zero id that is not found is appended, keeping its id.
        if (record.getId() != 0) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getId() == record.getId()) {
                    records.set(i, record);
                    replaced = true;
                }
            }
        } else {
            // A new record is appended at the end; time order is applied only when reading through
            // getRecords.
            record.setId(System.currentTimeMillis());
        }
        if (!replaced) {
            records.add(record);
        }
        prefs().sicknessRecords().put(JsonUtil.toJson(all));
        return record;
    }

    /**
     * 按患病月份归拢某人病历里的疾病（1到12月，同月同名的只算一次）
     */
    public List<MonthDisease> getMonthDiseases(long memberId) {
        // TreeMap keeps the months in ascending order, and each LinkedHashMap keeps first-seen
        // order. Because getRecords gives newest first, a disease's id comes from its most recent
        // record with that name.
        Map<Integer, Map<String, Disease>> months = new TreeMap<Integer, Map<String, Disease>>();
        for (CommItem record : getRecords(memberId)) {
            String time = record.getTime();
            // Only times starting with four digits, a dash and two digits count, and records with
            // no name are skipped. Characters 5 and 6 are the month, e.g. "yyyy-07-…" gives 7.
            if (time == null || !time.matches("\\d{4}-\\d{2}.*") || StringUtils.isEmpty(record.getName())) {
                continue;
            }
            int month = Integer.parseInt(time.substring(5, 7));
            Map<String, Disease> diseases = months.get(month);
            if (diseases == null) {
                diseases = new LinkedHashMap<String, Disease>();
                months.put(month, diseases);
            }
            if (!diseases.containsKey(record.getName())) {
                Disease disease = new Disease();
                disease.setId(record.getType());
                disease.setName(record.getName());
                diseases.put(record.getName(), disease);
            }
        }
        List<MonthDisease> result = new ArrayList<MonthDisease>();
        for (Map.Entry<Integer, Map<String, Disease>> entry : months.entrySet()) {
            MonthDisease monthDisease = new MonthDisease();
            monthDisease.setMonth(entry.getKey());
            monthDisease.setContentDiseases(new ArrayList<Disease>(entry.getValue().values()));
            result.add(monthDisease);
        }
        return result;
    }

    /**
     * 性别与年龄的说明，如“男 2岁3个月”；都未填时为空
     */
    public static String sexAndAge(int sex, int ageMonth) {
        // Sex 1 is 男, 2 is 女, anything else adds nothing.
        String text = sex == 1 ? "男" : sex == 2 ? "女" : "";
        if (ageMonth >= 0) {
            int year = ageMonth / 12;
            int month = ageMonth % 12;
            // Months are shown only under 3 years. For example, ageMonth 27 is 2 years 3 months,
            // giving "2岁3个月"; 40 gives "3岁"; 5 gives "5个月"; 24 gives "2岁".
            String age = year == 0 ? month + "个月" : year + "岁" + (year < 3 && month > 0 ? month + "个月" : "");
            // trim drops the leading space when there is no sex text.
            text = (text + " " + age).trim();
        }
        return text;
    }

    private static String describe(ArchiveDisease member) {
        // The self entry, whose id equals its userId, is named "自己" instead of by nickname.
        String name = member.getId().equals(member.getUserId()) ? "自己" : member.getNickName();
        // An empty month age counts as -1, so no age is shown.
        String sexAndAge = sexAndAge(member.getSex(), StringUtils.isEmpty(member.getAgeMonth()) ? -1
                : member.getAgeMonthInt());
        // Gives, e.g., "name (女 3岁)", or just the name when sex and age are both unset.
        return sexAndAge.length() == 0 ? name : name + " (" + sexAndAge + ")";
    }

    private static int indexOf(List<ArchiveDisease> members, long id) {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getIdLong() == id) {
                return i;
            }
        }
        return -1;
    }

    private Map<String, List<CommItem>> allRecords() {
        Map<String, List<CommItem>> records = JsonUtil.fromJson(prefs().sicknessRecords().get(),
                new TypeToken<Map<String, List<CommItem>>>() {}.getType());
        // An empty map when nothing is decoded, so saveRecord can still add a list to it.
        return records == null ? new LinkedHashMap<String, List<CommItem>>() : records;
    }
}
