/*
 * Row view for one examine item. It shows the item's name, description, probability as a
 * percentage, the reference range and a remark. Tapping the underlined range opens a popup with
 * the full range text. The popup is built in the constructor, and a subclass assigns the view
 * fields after inflation. bindRecord also records this row's check box and range view in maps the
 * caller passes in, keyed by list position.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnotra.client.model.ExamineItem;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.StringUtils;

import java.util.Map;

class RecordItemView extends LinearLayout {

	TextView nameView;
	CheckedTextView checkBox;
	TextView percentView;
	TextView normalValueView;
	TextView detailView;
	TextView remarkView;
	TextView headerView;
	TextView titleView;
	LinearLayout detailLayout;

	/**
	 * One popup per row view, shared with PopupClickListener through this field.
	 */
	PopupWindow popupWindow;

	TextView popupText;

	private Context context;

	public RecordItemView(Context context) {
		super(context);
		this.context = context;
		initPopup();
	}

	private void initPopup() {
		// The popup is always still null when the constructor calls this, so it is built once per
		// view.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(context);
			popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background is set so that outside touches, allowed just below, can dismiss the
			// popup.
			popupWindow.setBackgroundDrawable(new ColorDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupText = new TextView(context);
			popupText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			int dp5 = DensityUtils.dpToPx(context, 5);
			popupText.setPadding(dp5, dp5, dp5, dp5);
			popupText.setBackgroundColor(getResources().getColor(
					R.color.popup_bg_color));
			popupText.setTextColor(getResources().getColor(
					R.color.popup_text_color));
			popupText.setGravity(Gravity.CENTER);
			popupWindow.setContentView(popupText);
		}

	}

	/**
	 * 绑定单项数据
	 * 
	 * @param item
	 */
	public void bindRecord(Map<Integer, TextView> valueMap,
			Map<Integer, CheckedTextView> checkViewMapMap, ExamineItem item,
			int position, ExamineRecordAdapter mAdapter) {
		CommonUtil.logInfo("Test", "bind called pos" + position);
		// The view last bound at a position is stored there, and its entry under any earlier
		// position is dropped.
		if (checkViewMapMap != null) {
			// Example: a view last bound at position 2 and now bound at 7 loses entry 2, and 7
			// then maps to it.
			checkViewMapMap.values().remove(checkBox);
			checkViewMapMap.put(position, checkBox);
		}

		if (valueMap != null) {
			valueMap.values().remove(normalValueView);
			valueMap.put(position, normalValueView);
		}
		nameView.setText(item.getIndexName());
		detailView.setText(item.getDescription());
		// Probability is a fraction: 0.1234 shows as "12.34%", using the default locale's decimal
		// separator.
		percentView.setText(String.format("%.2f", item.getProbability() * 100)
				+ "%");
		String temp = "正常:" + item.getReferRange() + item.getMeasureUnits();
		// The row shows at most 30 characters, while the popup receives the full text held in
		// temp.
		normalValueView.setText(temp.length() > 30 ? temp.substring(0, 30)
				: temp);
		CommonUtil.logInfo("Test", "item.getInfo:" + item.getIndexDesc());
		remarkView
				.setText(StringUtils.isEmpty(item.getIndexDesc()) ? context
						.getString(R.string.common_desc_nodata) : item
						.getIndexDesc());
		// The movement method lets a long remark scroll inside its own view.
		remarkView.setMovementMethod(ScrollingMovementMethod.getInstance());
		// setFlags replaces every paint flag with underline only, so antialiasing is switched back
		// on afterwards.
		normalValueView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		normalValueView.getPaint().setAntiAlias(true);
		final String txt = temp;
		// Each bind installs a fresh listener carrying this item's untruncated range text.
		normalValueView.setOnClickListener(new PopupClickListener(this, txt));
		// The box is checked whenever the remark is not visible, whether it is gone or invisible.
		checkBox.setChecked(remarkView.getVisibility() == View.VISIBLE ? false
				: true);

	}

}
