/*
 * Shows a list of symptom strings as checkable tags in a flow layout within a MainTabActivity.
 * newInstance keeps the tags on a field and in the arguments. onCreateView inflates the layout and
 * finds tagLayout, and onActivityCreated then adds one view per tag, so the layout must exist
 * before the tags are added. A tap on any tag goes to one TagClickListener, which reads the tapped
 * view's tag to learn the symptom.
 */
package com.velnotra.health.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.velnotra.health.MainTabActivity;
import com.velnotra.health.R;
import com.velnotra.health.adapter.PagedFragmentAdapter;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.DensityUtils;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

import java.util.ArrayList;
import java.util.List;

public class SymptomTagFragment extends Fragment {


    /**
     * A single listener is shared by every tag view.
     */
    private View.OnClickListener tagClickListener = new TagClickListener(this);
    MainTabActivity activity;

    FlowLayout tagLayout;

    List<String> tags;

    PagedFragmentAdapter tagSource;

    /**
     * Each view stores its text as its view tag, which the click listener reads back. It gets 8dp
     * margins on every side (4dp converted to pixels, then doubled).
     */
    private CheckedTextView addTagView(String tag) {

        CheckedTextView view = new CheckedTextView(activity);
        view.setBackgroundResource(R.drawable.label_selector);

        view.setTextAppearance(activity, R.style.SymptomHotKeywordSelectorLight);

        // Set after the text appearance, so this color state list replaces any color the style
        // sets.
        view.setTextColor(getResources().getColorStateList(R.color.hot_keyword_color_light));

        view.setGravity(Gravity.CENTER);

        view.setText(tag);
        view.setTag(tag);
        view.setOnClickListener(tagClickListener);
        FlowLayoutParams params = new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT);
        int padding = DensityUtils.dpToPx(activity, 4);

        params.topMargin = 2 * padding;
        params.bottomMargin = 2 * padding;

        params.leftMargin = 2 * padding;
        params.rightMargin = 2 * padding;
        view.setLayoutParams(params);

        tagLayout.addView(view);
        return view;
    }

    /**
     * The tags are also kept in the arguments, so a fragment the system recreates shows them.
     */
    public static SymptomTagFragment newInstance(List<String> tags, PagedFragmentAdapter tagSource) {
        SymptomTagFragment fragment = new SymptomTagFragment();
        fragment.tags = tags;
        Bundle args = new Bundle();
        // The bundle gets a copy, so later changes to the caller's list do not reach the
        // arguments; the field still refers to the caller's list.
        args.putStringArrayList("tags", new ArrayList<String>(tags));
        fragment.setArguments(args);
        fragment.tagSource = tagSource;
        return fragment;
    }

    /**
     * 设置热门关键字标签
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainTabActivity) getActivity();
        if (tags == null) {
            tags = getArguments().getStringArrayList("tags");
        }
        // A null or empty list adds no views and leaves the layout empty.
        if (!CommonUtil.isListEmpty(tags)) {
            for (int i = 0; i < tags.size(); i++) {
                CommonUtil.logInfo("Test", "loop item:" + tags.get(i));
                addTagView(tags.get(i));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached and the layout params from its
        // XML are not applied.
        View view = inflater.inflate(R.layout.fragment_flow_symptom_tag, null);
        tagLayout = (FlowLayout) view.findViewById(R.id.tagLayout);
        return view;
    }
}
