/*
 * Lists one body part's symptoms in an expandable list fed by SymptomHelper, with a side list of
 * all part names for switching parts. showPart is the single place that sets partIndex, partId,
 * the title and the list contents, so the part can change without restarting the screen. A symptom
 * click goes through BodyPartSymptomClickListener to chooseSymptom, which opens
 * DiseaseChooseSymptomActivity_ with the symptom and queryObject.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velnotra.data.DataProvider;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.adapter.GroupedStringAdapter;
import com.velnotra.health.adapter.GroupedStringAdapterImpl;
import com.velnotra.health.helper.SymptomHelper;

import java.util.List;

/**
 * One body part's symptoms, grouped and all expanded. The name opens the list of parts on the
 * right, where another part can be picked; a symptom opens the symptom chooser with it.
 */
public class BodyPartActivity extends BaseActivity {
    int partId;
    int partIndex;
    int sex;
    String partName;
    QueryObject queryObject;
    DataProvider dataProvider;
    LinearLayout llBlank;
    ExpandableListView elvContent;
    CheckedTextView ctvName;
    ListView lvRight;
    SimpleDraweeView ivTop;
    SymptomHelper symptomHelper;
    GroupedStringAdapter adapter;

    void afterViews() {
        symptomHelper = SymptomHelper.getInstance_(this);
        // When no query object was passed in, one is built from sex, with a sex of 0 turned into
        // -1; BodyActivity passes one of its own.
        if (queryObject == null) {
            queryObject = new QueryObject(-1, 0, null, sex == 0 ? -1 : sex);
        }
        // The adapter is attached before showPart fills it. The side list uses the same
        // getPartNames order that showPart treats as part indexes, so a row position is a part
        // index.
        adapter = GroupedStringAdapterImpl.create(this);
        elvContent.setAdapter(adapter);
        elvContent.setOnChildClickListener(new BodyPartSymptomClickListener(this));
        lvRight.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, symptomHelper.getPartNames()));
        ivTop.setImageResource(R.drawable.body_part);
        showPart(partIndex);
    }

    private void showPart(int index) {
        partIndex = index;
        // partId is overwritten with the index, so the two stay equal after any switch.
        partId = index;
        partName = symptomHelper.getPartName(index);
        setTitle(partName);
        ctvName.setText(partName);
        List<String> groups = symptomHelper.getGroups(index);
        adapter.setGroups(groups);
        // Children are set group by group and each group is expanded, so the list opens fully;
        // when there are no groups, llBlank shows instead.
        for (int i = 0; i < groups.size(); i++) {
            adapter.setChildren(symptomHelper.getGroupSymptoms(index, i), i);
            elvContent.expandGroup(i);
        }
        llBlank.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void onNameClick() {
        // The checked state of the name doubles as the open state of the side list.
        ctvName.setChecked(!ctvName.isChecked());
        lvRight.setVisibility(ctvName.isChecked() ? View.VISIBLE : View.GONE);
    }

    void onRightItemClick(int position) {
        // Closes the side list and unchecks the name before switching, so both match the new part.
        ctvName.setChecked(false);
        lvRight.setVisibility(View.GONE);
        showPart(position);
    }

    void chooseSymptom(String symptom) {
        DiseaseChooseSymptomActivity_.intent(this).symptom(symptom).queryObject(queryObject).start();
    }
}
