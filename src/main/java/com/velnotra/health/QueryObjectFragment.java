/*
 * Creates a query object from a gender and an age chosen on three wheels. The wheel listeners
 * write genderIndex, ageIndex and monthIndex, and the age listener enables the month wheel only
 * for the first three ages. On confirm, handleClick turns these into a sex code and an age in
 * months and rejects a pair already in the saved list. It then puts the new object first in the
 * preference JSON and returns it as the activity result.
 */
package com.velnotra.health;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.view.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryObjectFragment extends BaseActivity {

    WheelPicker genderPicker;

    WheelPicker agePicker;

    WheelPicker monthPicker;

    Button submitButton;

    ImageView closeView;

    /**
     * Order matters: handleClick maps indexes 0, 1 and 2 to sex codes -1, 1 and 2.
     */
    public final static String[] GENDER_OPTIONS = new String[]{"不限性别", "男", "女"};
    /**
     * The one-item placeholder the month wheel starts with; AgeWheelListener reads any one-item
     * list as a placeholder.
     */
    public final static String[] AGE_OPTIONS = new String[]{"不限年龄"};

    int genderIndex;

    int ageIndex;

    int monthIndex;

    /**
     * Set in handleClick: -1 for no limit, 1 or 2 for the two genders.
     */
    private int genderValue = 0;

    /**
     * Age in months, with -1 meaning no limit.
     */
    private int queryMonth = 0;

    /**
     * For ages the list is a no-limit entry followed by 0 to 99 years (101 items), so index minus
     * 1 is the age in years. Otherwise monthType 0 or 2 gives one placeholder, 1 gives twelve
     * labels 0 to 11 (index equals month), and any other type gives an empty list.
     */
    ArrayList<String> buildOptions(boolean isAge, int monthType) {
        ArrayList<String> options = new ArrayList<String>();
        if (isAge) {
            options.add("不限年龄");
            for (int i = 0; i <= 99; i++) {
                options.add(i + " 岁");
            }
        } else {
            if (monthType == 0) {
                options.add("不限年龄");
            } else if (monthType == 2) {
                options.add("月份不设");
            } else if (monthType == 1) {
                for (int i = 0; i <= 11; i++) {
                    options.add(i + " 月");
                }
            }
        }
        return options;
    }

    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                if (genderIndex == 0) {
                    genderValue = -1;
                }
                if (genderIndex == 1) {
                    genderValue = 1;
                }
                if (genderIndex == 2) {
                    genderValue = 2;
                }
                // Index 0 means no limit. For index 3 with month index 5 the result is (3-1)*12+5
                // = 29; for index 40 it is 39*12 = 468, because the month is ignored past index 3.
                if (ageIndex == 0) {
                    queryMonth = -1;
                } else if (ageIndex == 1 || ageIndex == 2 || ageIndex == 3) {
                    // Month index 0 adds nothing, so this branch gives the same result as the
                    // general formula.
                    if (monthIndex == 0) {
                        queryMonth = (ageIndex - 1) * 12;
                    } else {
                        queryMonth = (ageIndex - 1) * 12 + monthIndex;
                    }
                } else {
                    queryMonth = (ageIndex - 1) * 12;
                }

                QueryObject qo = new QueryObject();
                qo.setAgeMonth(queryMonth);
                qo.setSex(genderValue);
                qo.setTimeInMillius(System.currentTimeMillis());

                // The saved list is parsed from JSON on every confirm; a null result becomes a new
                // empty list.
                List<QueryObject> qos = JsonUtil.fromJson(AppContext.getUserPrefs().queryObjects().get(),
                        new TypeToken<List<QueryObject>>() {
                        }.getType());

                if (qos == null) {
                    qos = new ArrayList<QueryObject>();
                }

                if (!CommonUtil.isListEmpty(qos)) {
                    boolean exists = false;
                    for (QueryObject item : qos) {
                        // Duplicates are judged on sex and age months only, so the timestamp never
                        // tells two entries apart.
                        if (item.getSex() == qo.getSex() && item.getAgeMonth() == qo.getAgeMonth()) {
                            exists = true;
                            break;
                        }
                    }

                    if (exists) {
                        showToast("不能添加重复的查询对象");
                        // break leaves the switch, so the screen stays open and nothing is saved
                        // or returned.
                        break;
                    }
                }

                // The newest entry goes first.
                qos.add(0, qo);

                CommonUtil.logInfo("Test", "add item ,JsonUtil.toJson(qos):" + JsonUtil.toJson(qos));

                // A fully unrestricted pair (-1, -1) is not written to preferences, but it is
                // still returned to the caller below.
                if (queryMonth != -1 || genderValue != -1) {
                    AppContext.getUserPrefs().queryObjects().put(JsonUtil.toJson(qos));
                    showToast("成功创建查询对象");
                }

                setResult(RESULT_OK, new Intent().putExtra("queryObject", qo));

                finish();
                break;
            case R.id.ivIcon:
                finish();
                break;
        }
    }

    /**
     * Must run after the wheels are bound. Data is set before the defaults, and the index fields
     * mirror the defaults, so handleClick reads the shown values even if no wheel is moved.
     */
    void initPickers() {
        genderPicker.setData(new ArrayList<String>(Arrays.asList(GENDER_OPTIONS)));
        genderPicker.setMoveNumber(1);
        agePicker.setData(buildOptions(true, 0));
        agePicker.setMoveNumber(10);
        monthPicker.setData(new ArrayList<String>(Arrays.asList(AGE_OPTIONS)));
        monthPicker.setMoveNumber(3);
        monthPicker.setDefault(0);

        // With a query object already selected, the wheels start at the second gender (index 2)
        // and age index 39, which is 38 years by buildOptions; otherwise both start at no limit.
        // The month wheel keeps its placeholder either way.
        if (StringUtils.isNotBlank(getUserManager().selectedQueryObject().get())) {
            genderPicker.setDefault(2);
            agePicker.setDefault(39);
            genderIndex = 2;
            ageIndex = 39;
        } else {
            genderPicker.setDefault(0);
            agePicker.setDefault(0);
            genderIndex = 0;
            ageIndex = 0;
        }

        genderPicker.setOnSelectListener(new GenderWheelListener(this));

        agePicker.setOnSelectListener(new AgeWheelListener(this));

        monthPicker.setOnSelectListener(new MonthWheelListener(this));

        // Starts disabled and only AgeWheelListener enables it, so it stays disabled for the
        // preset age index 39 as well.
        monthPicker.setEnable(false);
    }
}
