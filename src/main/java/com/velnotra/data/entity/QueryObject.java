/*
 * Describes a person being queried, with age in months, sex and a display name, and maps that age
 * to an age group. isEqual treats two objects as the same when their timeInMillius values match.
 */
package com.velnotra.data.entity;

import com.velnotra.util.StringUtils;

import java.io.Serializable;

public class QueryObject implements Serializable {
    private static final long serialVersionUID = -7220047446667193999L;
    private long id;
    private long timeInMillius;
    private String name;
    private int sex;
    private int ageMonth;
    public boolean checked;

    public QueryObject() {
    }

    public QueryObject(int ageMonth, long timeInMillius, String name, int sex) {
        this.ageMonth = ageMonth;
        this.timeInMillius = timeInMillius;
        this.name = name;
        this.sex = sex;
    }

    /**
     * Zero is shown as "0.0"; any other value becomes its plain decimal text, so 18 gives "18".
     * The instance getAgeStr applies the same rule to ageMonth.
     */
    public static String getAgeStr(int ageMonth) {
        return ageMonth == 0 ? "0.0" : ageMonth + "";
    }

    public int getAgeMonth() {
        return ageMonth;
    }

    public String getAgeStr() {
        return ageMonth == 0 ? "0.0" : ageMonth + "";
    }

    /**
     * Groups by month ranges: 0 to 3 gives 1, 4 to 35 gives 2, 36 to 119 gives 3, 120 to 215 gives
     * 4, 216 to 599 gives 5, 600 to 779 gives 6, and 780 to 1115 gives 7. Negative ages and ages
     * of 1116 months or more give -1. For example, 40 months gives 3.
     */
    public int getAgeType() {
        int ageType = -1;
        if (ageMonth >= 0) {
            if (ageMonth >= 0 && ageMonth < 4) {
                ageType = 1;
            } else if (ageMonth < 3 * 12) {
                ageType = 2;
            } else if (ageMonth < 10 * 12) {
                ageType = 3;
            } else if (ageMonth < 18 * 12) {
                ageType = 4;
            } else if (ageMonth < 50 * 12) {
                ageType = 5;
            } else if (ageMonth < 65 * 12) {
                ageType = 6;
            } else if (ageMonth < 93 * 12) {
                ageType = 7;
            }

        }
        return ageType;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public long getTimeInMillius() {
        return timeInMillius;
    }

    /**
     * Compares only timeInMillius, ignoring name, sex and age; a null argument throws
     * NullPointerException.
     */
    public boolean isEqual(QueryObject item2) {
        return this.timeInMillius == item2.timeInMillius;
    }


    public void setAgeMonth(int ageMonth) {
        this.ageMonth = ageMonth;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds "nickname sex age". Sex 1 gives 男, any other value except -1 gives 女, and -1 leaves
     * sex out; an ageMonth of -1 leaves age out. Under 12 months the age is shown in months, from
     * 12 to 35 as years plus leftover months (14 gives 1岁2月, 24 gives 2岁), and from 36 on as whole
     * years only.
     */
    public void setName(String nickName, int sex, int ageMonth) {
        String name = nickName + " ";
        if (sex != -1) {
            String sexStr = sex == 1 ? "男 " : "女 ";
            name += sexStr;
        }
        if (ageMonth != -1) {
            String age;
            if (ageMonth < 12) {
                age = ageMonth + "个月";
            } else if (ageMonth < 12 * 3 && ageMonth >= 12) {
                age = ageMonth / 12 + "岁";
                if (ageMonth % 12 != 0) {
                    age = ageMonth / 12 + "岁" + ageMonth % 12 + "月";
                }
            } else {
                age = ageMonth / 12 + "岁";
            }
            name += age;
        }
        this.name = !StringUtils.isNotBlank(name) ? null : name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTimeInMillius(long timeInMillius) {
        this.timeInMillius = timeInMillius;
    }

    @Override
    public String toString() {
        return "QueryObject{" +
                "timeInMillius=" + timeInMillius +
                ", name='" + name + '\'' +
                ", sex=" + sex +
                ", ageMonth=" + ageMonth +
                '}';
    }
}
