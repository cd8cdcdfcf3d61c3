/*
 * Shows a disease's symptom tags and related examination tags in two flow layouts, reading the
 * data from the host DiseaseDetailActivity. initViews fills both layouts and hides the sections
 * that have no data. onVisible may then place a guide overlay in the window, with arrows lined up
 * on whichever layouts are still shown. The two buttons open a self-check screen or a report
 * screen, passing the disease name, id and index list. The host activity has to be a
 * DiseaseDetailActivity, or the cast in initViews fails.
 */
package com.velnotra.health.home;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.client.model.Disease;
import com.velnotra.client.model.InspectItem;
import com.velnotra.health.DiseaseDetailActivity;
import com.velnotra.health.ExamineDetailActivity_;
import com.velnotra.health.IndexSelfCheckActivity_;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.DensityUtils;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

import java.util.ArrayList;
import java.util.List;

public class ExamineItemsFragment extends BaseFragment {

    TextView emptyHint;

    FlowLayout symptomLayout;

    FlowLayout diagnosisLayout;

    TextView emptyView;

    LinearLayout footerBar;

    Disease examineData;
    String[] symptoms;
    private List<InspectItem> items;
    DiseaseDetailActivity hostActivity;

    void initViews() {
        // An analytics event is recorded on every call.
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "jiancha");
        hostActivity = (DiseaseDetailActivity) getActivity();
        examineData = hostActivity.getDiseaseInfo();
        symptoms = examineData.getExtraSymptoms();
        // When symptoms is null or empty, the hint is shown and the symptom layout is GONE, which
        // showGuideOverlay later checks.
        if (symptoms != null && symptoms.length > 0) {
            emptyHint.setVisibility(View.GONE);
            addSymptomTags(symptoms, symptomLayout);
        } else {
            emptyHint.setVisibility(View.VISIBLE);
            symptomLayout.setVisibility(View.GONE);
        }
        addDiagnosisTags();
    }

    private void addSymptomTags(String[] symptoms, FlowLayout layout) {
        // Three tags fit per row. For example, at 3 px per dp the padding is 12 px, so on a 1080
        // px screen (1080 - 48) / 3 = 344 and each tag is 344 - 48 = 296 px wide. With its 48 px
        // right margin each tag uses 344 px, and three use 1032 px.
        int padding = DensityUtils.dpToPx(hostActivity, 4);
        int width = (DensityUtils.getScreenWidth(hostActivity)
                - padding * 4) / 3;
        width = width - (padding * 4);
        for (int i = 0; i < symptoms.length; i++) {
            TextView tagView = new TextView(hostActivity);
            tagView.setBackgroundResource(R.drawable.bg_tag_symptom);
            // A new drawable is fetched for each tag and given explicit bounds, because
            // setCompoundDrawables draws using the bounds already set on it.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_tag_symptom);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tagView.setCompoundDrawables(null, drawable, null, null);
            tagView.setCompoundDrawablePadding(DensityUtils.dpToPx(hostActivity, 4));
            tagView.setOnClickListener(new HospitalClickListener(this));
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextColor(getResources().getColor(R.color.pink_heavy));
            tagView.setText(symptoms[i]);
            // Each tag carries its index into symptoms.
            tagView.setTag(i);
            FlowLayoutParams lp = new FlowLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, padding * 4, 0);
            layout.addView(tagView, lp);
        }
    }

    private void addDiagnosisTags() {
        int padding = DensityUtils.dpToPx(hostActivity, 4);
        int width = (DensityUtils.getScreenWidth(hostActivity)
                - padding * 4) / 3;
        // Uses the same 344 px slot as the symptom tags in the 1080 px example: a 284 px width
        // plus a 60 px right margin, and a 48 px bottom margin between rows.
        width = width - (padding * 5);
        String[] examine = examineData.getRelatedNames();
        if (examine != null && examine.length > 0) {
            // Every name is parsed into an InspectItem before any view is built, and the list is
            // kept in items. Each click listener receives its own item.
            items = new ArrayList<InspectItem>();
            for (int i = 0; i < examine.length; i++) {
                InspectItem inspectItem = InspectItem.parse(examine[i]);
                items.add(inspectItem);
            }
            for (int i = 0; i < items.size(); i++) {
                InspectItem item = items.get(i);
                TextView tagView = new TextView(hostActivity);
                tagView.setBackgroundResource(R.drawable.bg_tag_examine);
                tagView.setOnClickListener(new ExamineItemClickListener(this,item));
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tagView.setGravity(Gravity.CENTER);
                tagView.setTextColor(getResources().getColor(R.color.pink_heavy));
                tagView.setText(item.getInspectName());
                tagView.setTag(i);
                FlowLayoutParams lp = new FlowLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, padding * 5, padding * 4);
                diagnosisLayout.addView(tagView, lp);
            }
        } else {
            // With no related names, the examination list and the footer bar are both hidden.
            emptyView.setVisibility(View.VISIBLE);
            diagnosisLayout.setVisibility(View.GONE);
            footerBar.setVisibility(View.GONE);
        }
        // The footer bar is also hidden whenever the index list is empty, even if tags are shown,
        // because both buttons pass that list on.
        if (CommonUtil.isListEmpty(examineData.getIndexes())) {
            footerBar.setVisibility(View.GONE);
        }
    }

    private void showGuideOverlay() {
        // When both layouts are GONE there is nothing to point at, so no overlay is added.
        if (symptomLayout.getVisibility() == View.GONE &&
                diagnosisLayout.getVisibility() == View.GONE) {
            return;
        }
        // A stored flag from the user manager suppresses the overlay when it is true; this method
        // only reads it.
        boolean visible = hostActivity.getUserManager().noticeDiseaseDetail().get();
        if (visible) {
            return;
        }
        // The overlay is added straight to the window manager on top of the activity. It fills the
        // screen from the top-left corner and is not focusable.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        WindowManager root = (WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE);
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        lp.format = PixelFormat.RGBA_8888; // 背景透明
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        final View overlay = LayoutInflater.from(hostActivity).inflate(R.layout.view_disease_examine_notice, null);
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        ImageView symptomArrow = (ImageView) overlay.findViewById(R.id.image_arrow_symptom_details);
        if (symptomLayout.getVisibility() == View.GONE) {
            symptomArrow.setVisibility(View.GONE);
        } else {
            int[] locations = new int[2];
            symptomLayout.getLocationOnScreen(locations);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) symptomArrow.getLayoutParams();
            // The arrow is placed from the layout's on-screen y minus a fixed offset in raw
            // pixels. For example, a layout at y = 600 gives a top margin of 400.
            layoutParams.topMargin = locations[1] - 200;
            symptomArrow.setLayoutParams(layoutParams);
        }
        ImageView diagnosisArrow = (ImageView) overlay.findViewById(R.id.image_arrow_check_items);
        if (diagnosisLayout.getVisibility() == View.GONE) {
            diagnosisArrow.setVisibility(View.GONE);
        } else {
            int[] locations = new int[2];
            diagnosisLayout.getLocationOnScreen(locations);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) diagnosisArrow.getLayoutParams();
            // Same method for the examination arrow, with an offset of 170. A layout at y = 900
            // gives a top margin of 730.
            layoutParams.topMargin = locations[1] - 170;
            diagnosisArrow.setLayoutParams(layoutParams);
        }
        // Tapping the hint content hands the window manager and the overlay to the dismiss
        // listener, so it can remove the view it added.
        overlay.findViewById(R.id.container_hint_content).setOnClickListener(new ExamineItemsHintDismissListener(this,root,overlay));
        root.addView(overlay, lp);
    }


    @Override
    public void onVisible() {
        // Runs on each onVisible call, so the checks in showGuideOverlay decide whether anything
        // appears.
        showGuideOverlay();
    }

    void onButtonClick(View view) {
        // Both targets get the disease id as a string, built by concatenation, along with the name
        // and the index list.
        switch (view.getId()) {
            case R.id.btn_examine:
                //跳转做检查
                IndexSelfCheckActivity_.
                        intentBuilder(hostActivity).
                        setDiseaseName(examineData.getDiseaseName()).
                        setDiseaseId(examineData.getDiseaseId() + "").
                        setExamineItems(examineData.getIndexes()).
                        start();
                break;
            case R.id.btn_detailed_result:
                //跳转报告解读
                ExamineDetailActivity_.intentFor(hostActivity).
                        setDiseaseName(examineData.getDiseaseName()).
                        setDiseaseId(examineData.getDiseaseId() + "").
                        setExamineItems(examineData.getIndexes()).start();
                break;
        }
    }
}
