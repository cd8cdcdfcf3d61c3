/*
 * Holds a fixed table of body parts and, for each part, named groups of symptoms, and answers
 * lookups by part index and group index. getPartAt maps a touch on the body picture to a part
 * index, which then indexes PARTS and GROUPS. An index outside the tables throws
 * ArrayIndexOutOfBoundsException.
 */
package com.velnotra.health.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Body parts and their symptoms, grouped, for the body map, a part's symptom list and the common
 * symptoms of the symptom chooser. A part's index is its id. One instance per application.
 */
public class SymptomHelper {
    private static SymptomHelper instance_;

    /** Part of the body map's back picture for the chest and belly bands. */
    static final int PART_BACK = 4;
    static final int PART_WAIST = 5;

    private static final String[] PARTS = {"头部", "颈部", "胸部", "腹部", "背部", "腰臀部", "上肢", "下肢", "全身"};

    /** Per part, its groups as "group:symptom,symptom,…". */
    private static final String[][] GROUPS = {
            {"头:头痛,头晕", "眼耳鼻:鼻塞,流涕,打喷嚏,鼻痒,嗅觉减退", "面部:面色苍白"},
            {"咽喉:咽痛,咽部异物感,声音嘶哑,吞咽困难"},
            {"胸:胸痛,胸闷,心悸", "呼吸:咳嗽,咳痰,气喘,呼吸困难"},
            {"上腹:上腹痛,反酸,嗳气,恶心", "下腹:腹痛,腹泻,呕吐"},
            {"背:肌肉酸痛", "呼吸:咳嗽,气喘"},
            {"腰:肌肉酸痛", "排尿:多尿"},
            {"手臂:肌肉酸痛,乏力"},
            {"腿:肌肉酸痛,乏力"},
            {"体温:发热,低热,盗汗", "全身:乏力,消瘦,多饮"}
    };

    private SymptomHelper() {
    }

    /**
     * The context is not used; every call returns the same instance.
     */
    public static synchronized SymptomHelper getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new SymptomHelper();
        }
        return instance_;
    }

    /**
     * Arrays.asList gives a fixed-size list, so adding to it or removing from it throws
     * UnsupportedOperationException.
     */
    public List<String> getPartNames() {
        return Arrays.asList(PARTS);
    }

    public String getPartName(int part) {
        return PARTS[part];
    }

    public List<String> getGroups(int part) {
        List<String> groups = new ArrayList<String>();
        for (String group : GROUPS[part]) {
            // The text before the first colon is the group name; for example, 头:头痛,头晕 gives 头.
            groups.add(group.substring(0, group.indexOf(':')));
        }
        return groups;
    }

    public List<String> getGroupSymptoms(int part, int group) {
        String text = GROUPS[part][group];
        // The same entry gives [头痛, 头晕], again as a fixed-size list.
        return Arrays.asList(text.substring(text.indexOf(':') + 1).split(","));
    }

    /**
     * Every symptom of the whole-body part, shown as the common ones.
     */
    public List<String> getCommonSymptoms() {
        List<String> symptoms = new ArrayList<String>();
        // PARTS.length - 1 is 8, the last part; its two groups give six symptoms in table order.
        for (int i = 0; i < GROUPS[PARTS.length - 1].length; i++) {
            symptoms.addAll(getGroupSymptoms(PARTS.length - 1, i));
        }
        return symptoms;
    }

    /**
     * The part under a point of the body picture, given as fractions of its width and height (a
     * standing figure facing out, arms at its sides); -1 outside the picture. The chest and belly
     * bands are the back and waist on the back picture.
     */
    public int getPartAt(float x, float y, boolean back) {
        if (x < 0 || x > 1 || y < 0 || y > 1) {
            return -1;
        }
        if (y < 0.13f) {
            return 0;
        }
        if (y < 0.18f) {
            return 1;
        }
        // Above 0.55 the outer 30% on each side counts as an arm, so this check comes before the
        // torso bands. Example: (0.2, 0.3) gives 6, and (0.5, 0.3) gives 2 on the front and 4 on
        // the back.
        if (y < 0.55f && (x < 0.3f || x > 0.7f)) {
            return 6;
        }
        if (y < 0.36f) {
            return back ? PART_BACK : 2;
        }
        if (y < 0.55f) {
            return back ? PART_WAIST : 3;
        }
        // Everything from 0.55 down counts as legs, so part 8 never comes from this method.
        return 7;
    }
}
