/*
 * Shows a fixed list of four habits and opens a plan detail screen when one is tapped. The rows
 * come from hard-coded maps, while the plans are read from a bundled JSON asset on each tap and
 * matched to rows by position.
 */
package com.velnotra.health;

import android.widget.ListView;

import com.velnotra.health.adapter.HabitAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import velnotra.app.habit.ui.HabitDetailActivity_;
import velnotra.model.entity.HabitPlan;

public class HabitSelectActivity extends BaseActivity {
    static final String PLANS_ASSET = "habit/plans.json";

    ListView listView;

    HabitAdapter habitAdapter;

    void loadHabits(List<Map<String,String>> dataList){
        // Each row is a map with icon, text and isCheck keys. isCheck holds the string "true" or
        // "false", not a boolean.
        Map<String, String> map = new HashMap<String, String>(3);
        map.put("icon", "http://img0.bdstatic.com/img/image/shouye/tpmlmxqd07.jpg");
        map.put("text", "早睡早起少生病");
        map.put("isCheck", "true");
        dataList.add(map);

        map = new HashMap<String, String>(3);
        map.put("icon", "http://img0.bdstatic.com/img/image/shouye/tpmlmxqd07.jpg");
        map.put("text", "21天去除黑眼圈");
        map.put("isCheck", "false");
        dataList.add(map);

        map = new HashMap<String, String>(3);
        map.put("icon", "http://img0.bdstatic.com/img/image/shouye/tpmlmxqd07.jpg");
        map.put("text", "每天坚持告别痘痘");
        map.put("isCheck", "true");
        dataList.add(map);

        map = new HashMap<String, String>(3);
        map.put("icon", "http://img0.bdstatic.com/img/image/shouye/tpmlmxqd07.jpg");
        map.put("text", "大姨妈专项接待");
        map.put("isCheck", "true");
        dataList.add(map);
    }

    public void onHabitSelected(Map<String, String> entry) {

    }

    void onHabitItemClick(int index) {
        // 打开该习惯的方案详情；附带的方案与列表同序
        String json;
        try {
            // The \A delimiter matches only the start of input, so next() returns the whole asset
            // as one string.
            json = new Scanner(getAssets().open(PLANS_ASSET), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            // A missing or unreadable asset leaves an empty string for buildHabits to parse.
            json = "";
        }
        List<HabitPlan> plans = HabitPlan.buildHabits(json);
        // The row position picks the plan, so plan n in the asset pairs with row n above. A null
        // plan list passes a null plan to the detail screen.
        HabitDetailActivity_.newIntentBuilder(this).setHabitPlan(plans == null ? null : plans.get(index)).start();
    }

    void initViews() {
        // Rows are added to the adapter's own list before the adapter is attached to the view.
        loadHabits(habitAdapter.getHabits());
        listView.setAdapter(habitAdapter);
    }
}
