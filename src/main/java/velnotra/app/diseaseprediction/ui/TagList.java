/*
 * Shows a comma-separated string as tappable tags in a FlowLayout and reads it back. fill rebuilds
 * the tags from the string, add appends one trimmed entry that is not blank and not already
 * present, tapping a tag removes it, and join writes the remaining tags back with the same
 * separator. The layout's children are the only state, and every child must be a TextView for
 * contains and join to read them.
 */
package velnotra.app.diseaseprediction.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.util.DensityUtils;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

/**
 * 以逗号分隔的条目在流式布局中显示为标签，点标签删除该条目
 */
class TagList {

    static final String SEPARATOR = ",";

    /**
     * Existing tags are cleared first, so a null string leaves the layout empty. For example, "a,
     * b,,a" yields the tags "a" and "b".
     */
    static void fill(FlowLayout flowLayout, String selectedStr) {
        flowLayout.removeAllViews();
        if (selectedStr != null) {
            for (String entry : selectedStr.split(SEPARATOR)) {
                add(flowLayout, entry);
            }
        }
    }

    /**
     * 空白和已有的条目不再添加
     */
    static boolean add(final FlowLayout flowLayout, String entry) {
        entry = entry.trim();
        if (entry.length() == 0 || contains(flowLayout, entry)) {
            return false;
        }
        TextView tag = new TextView(flowLayout.getContext());
        tag.setBackgroundResource(R.drawable.selector_symptom_tag);
        tag.setTextAppearance(flowLayout.getContext(), R.style.txt_gray_light_normal);
        tag.setGravity(Gravity.CENTER);
        tag.setText(entry);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flowLayout.removeView(view);
            }
        });
        FlowLayoutParams params = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dp2px(flowLayout.getContext(), 4);
        params.setMargins(margin, margin, margin, margin);
        flowLayout.addView(tag, params);
        return true;
    }

    /**
     * Compares against each child's current text exactly, so the match is case-sensitive.
     */
    static boolean contains(FlowLayout flowLayout, String entry) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            if (entry.equals(((TextView) flowLayout.getChildAt(i)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tags "a" and "b" give "a,b", and no tags give an empty string.
     */
    static String join(FlowLayout flowLayout) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            joined.append(i > 0 ? SEPARATOR : "").append(((TextView) flowLayout.getChildAt(i)).getText());
        }
        return joined.toString();
    }
}
