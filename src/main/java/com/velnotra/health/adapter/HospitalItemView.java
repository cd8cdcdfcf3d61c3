/*
 * One hospital row showing name, departments, phone state and star rating, plus the actions behind
 * its buttons. bind stores the hospital and query that handleClick later uses, so a row must be
 * bound before any click. Child views are null here and are filled in by HospitalItemViewImpl once
 * its layout is inflated. Calls with several numbers go through an action sheet whose
 * PhoneSheetListener reads back this row's hospital.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.umeng.analytics.MobclickAgent;
import com.velnotra.client.model.Hospital;
import com.velnotra.health.ClinicShopTabActivity;
import com.velnotra.health.DirectRouteActivity_;
import com.velnotra.health.HospitalDetailActivity_;
import com.velnotra.health.MainTabActivity;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.StringUtils;

class HospitalItemView extends LinearLayout {
	/**
	 * The hospital last bound; clicks and the phone sheet act on it.
	 */
	Hospital hospital;
	Context context;
	TextView nameView;
	TextView summaryView;
	TextView addressView;
	TextView phoneView;
	TextView tagsView;
	LinearLayout callLayout;
	LinearLayout routeLayout;
	LinearLayout detailLayout;
	LinearLayout bookLayout;
	RatingBar ratingBar;
	ImageView phoneIcon;
	/**
	 * The search keyword from the adapter, passed to the detail screen as the selected clinic.
	 */
	String query;
	/**
	 * Shared by both action sheets; it reads the number list from this row's hospital when a
	 * button is pressed.
	 */
	private ActionSheet.ActionSheetListener sheetListener = new PhoneSheetListener(this);

	public HospitalItemView(Context context) {
		super(context);
		this.context = context;
		CommonUtil.logInfo("Test", "context:" + context);
	}

	void handleClick(View view) {
		switch (view.getId()) {
		// Detail and book go to the same screen, with the hospital and the query.
		case R.id.detail: // 医院详情
		case R.id.book:
			MobclickAgent.onEvent(context, "yiyuanxiangq");
			HospitalDetailActivity_.intentFor(context).withHospital(hospital)
					.withSelectedClinic(query).start();
			break;
		case R.id.call:// 拨打医院电话
			String tel = hospital.getTel();
			// Several numbers are separated by ";": "111;222" gives a sheet with two buttons,
			// "111" and "222".
			if (StringUtils.isNotEmpty(tel) && tel.contains(";")) {
				// The sheet needs a fragment manager, so only these two host activities show it;
				// any other context gets no sheet.
				if (context instanceof MainTabActivity) {
					ActionSheet
							.createBuilder(
									context,
									((MainTabActivity) context)
											.getSupportFragmentManager())
							.setCancelButtonTitle("取消")
							.setOtherButtonTitles(tel.split(";"))
							.setCancelableOnTouchOutside(true)
							.setListener(sheetListener).show();

				} else if (context instanceof ClinicShopTabActivity) {
					ActionSheet
							.createBuilder(
									context,
									((ClinicShopTabActivity) context)
											.getSupportFragmentManager())
							.setCancelButtonTitle("取消")
							.setOtherButtonTitles(tel.split(";"))
							.setCancelableOnTouchOutside(true)
							.setListener(sheetListener).show();
				}
			} else {

				// A single number is dialled directly with ACTION_CALL.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ tel));
				context.startActivity(intent);
			}
			break;
		case R.id.route:
			// Routes to the hospital's coordinates.
			DirectRouteActivity_.intent(context)
					.endLatitude(hospital.getLatitude())
					.endLongitude(hospital.getLongitude()).start();
			break;
		}
	}

	public void bind(String query, final Hospital hospital, int position) {
		this.hospital = hospital;
		this.query = query;
		String str = hospital.getName();
		// Names longer than 10 characters keep the first 10 plus "...".
		if (str != null && str.length() > 10)
			str = str.substring(0, 10) + "...";
		nameView.setText(str);
		if (CommonUtil.isListEmpty(hospital.getDepartments())) {
			tagsView.setVisibility(View.GONE);
		} else {
			tagsView.setVisibility(View.VISIBLE);
			StringBuilder sbDeparts = new StringBuilder();
			// Each department gets two trailing spaces and the last character is removed, so
			// ["A","B"] becomes "A  B ".
			for (String depart : hospital.getDepartments()) {
				sbDeparts.append(depart + "  ");
			}
			sbDeparts.deleteCharAt(sbDeparts.length() - 1);
			tagsView.setText(sbDeparts.toString());
		}

		// Without a phone number the phone text is greyed, the call area is disabled and a
		// missing-phone icon is shown.
		if (StringUtils.isEmpty(hospital.getTel())) {
			phoneView.setTextColor(getResources()
					.getColor(R.color.textcolor_gray));
			callLayout.setEnabled(false);
			phoneIcon.setImageResource(R.drawable.phone_miss);
		} else {
			phoneView.setTextColor(getResources().getColor(R.color.main_blue));
			callLayout.setEnabled(true);
			phoneIcon.setImageResource(R.drawable.phone);

		}
		// The star level is stored at ten times the rating; 45 shows 4.5.
		ratingBar.setRating(hospital.getStarLevel() / 10.0f);
	}
}
