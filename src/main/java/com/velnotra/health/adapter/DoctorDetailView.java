/*
 * Adapter for a hospital detail screen, split into four pinned sections whose rows are all built
 * from one layout. Section 0 has only a header showing the hospital level, and sections 1 to 3
 * have one row each. Each row shows one of three blocks: department tags in a flow layout, three
 * rating bars fed by setRatings, or a pull-to-refresh list backed by listAdapter. The context
 * passed in must be a HospitalCommentActivity, because the constructor casts it and bindListView
 * writes that activity's refreshList.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.model.Hospital;
import com.velnotra.health.HospitalCommentActivity;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.DensityUtils;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;
import com.velnotra.view.pinnedheaderlistview.PinnedHeaderAdapter;

public class DoctorDetailView extends PinnedHeaderAdapter {

	Context context;
	HospitalCommentActivity activity;
	private LayoutInflater inflater;
	private Hospital detailInfo; // 医生详情
	public RecordAdapter listAdapter;

	public DoctorDetailView(Context context, Hospital detailInfo) {
		this.context = context;
		// The cast throws ClassCastException for any other kind of context, so the adapter can
		// only be built from that activity.
		activity = (HospitalCommentActivity) context;
		this.detailInfo = detailInfo;
		inflater = LayoutInflater.from(context);
		// One RecordAdapter is created per adapter and handed to the list view every time section
		// 3 is bound, so its data survives row recycling.
		listAdapter = new RecordAdapter(context);
	}

	/**
	 * 添加标签到布局
	 */
	private CheckedTextView addTagView(FlowLayout parent, String text, int pos) {
		CheckedTextView view = new CheckedTextView(context);
		view.setTextAppearance(context, R.style.btn_text_style_big);
		view.setTextColor(context.getResources().getColor(R.color.med_blue));
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		view.setText(text);
		// The tag repeats the text, so the department name can be read back from the view itself.
		view.setTag(text);
		view.setOnClickListener(new EmptyClickListener(this));
		int margin5 = DensityUtils.dpToPx(context, 5);
		FlowLayoutParams fl = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		fl.setMargins(margin5, margin5, margin5, margin5);
		// Inserting at pos keeps the tags in list order; pos must not exceed the child count,
		// which holds because getItemView clears the layout and then adds from 0 upward.
		parent.addView(view, pos, fl);

		return view;
	}

	@Override
	public int getSectionCount() {
		// Section 0 holds the level header, followed by departments, ratings and comments.
		return 4;
	}

	@Override
	public int getCountForSection(int section) {

		// Section 0 returns no rows, so only its header appears; every other section has exactly
		// one row.
		return section == 0 ? 0 : 1;
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hospital_detail_content,
					null);
			holder = new ViewHolder(this);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.line_desc);
			holder.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.tag_item_detail);
			holder.listView = (PullToRefreshListView) convertView.findViewById(R.id.price_list_view);
			holder.tagLayout = (FlowLayout) convertView
					.findViewById(R.id.tag_view);
			holder.checkBox = (CheckedTextView) convertView
					.findViewById(R.id.check_item);
			holder.listView = (PullToRefreshListView) convertView.findViewById(R.id.price_list_view);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.simple_rating);
			holder.effectBar = (RatingBar) convertView
					.findViewById(R.id.effect_rating);
			holder.attitudeBar = (RatingBar) convertView
					.findViewById(R.id.attitude_rating);
			// The holder rides on the view's tag, so a recycled row skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each branch sets the visibility of all three blocks, because a recycled row may last
		// have been bound to a different section.
		if (section == 1) {
			holder.container.setVisibility(View.VISIBLE);
			holder.detailLayout.setVisibility(View.GONE);
			holder.listView.setVisibility(View.GONE);
			holder.tagLayout.getViewTreeObserver().addOnGlobalLayoutListener(
					new ExpandLayoutListener(this, holder));
			// The listeners receive the holder, which ties them to this row's tag layout and check
			// box.
			holder.checkBox.setOnClickListener(new ExpandToggleListener(this,
					holder));
			// A rebound row starts from no tags, so each department shows once.
			holder.tagLayout.removeAllViews();
			// When the department list is empty, the flow layout stays empty after the clear
			// above.
			if (!CommonUtil.isListEmpty(detailInfo.getDepartments())) {
				for (int i = 0; i < detailInfo.getDepartments().size(); ++i) {
					addTagView(holder.tagLayout, detailInfo.getDepartments()
							.get(i), i);
				}
			}
		} else if (section == 2) {
			holder.container.setVisibility(View.GONE);
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.listView.setVisibility(View.GONE);
			// The ratings come from setRatings and are 0 until it has been called.
			holder.ratingBar.setRating(firstRating);
			holder.attitudeBar.setRating(secondRating);
			holder.effectBar.setRating(thirdRating);
		} else if (section == 3) {
			holder.container.setVisibility(View.GONE);
			holder.detailLayout.setVisibility(View.GONE);
			holder.listView.setVisibility(View.VISIBLE);
			// Rebinding points the activity's refreshList at whichever list view this row now
			// holds.
			bindListView(holder.listView);
		}

		return convertView;
	}

	private void bindListView(PullToRefreshListView listView) {
		activity.refreshList = listView;
		listView.setOnRefreshListener(new PullRefreshListener(this,listView));

		listView.setOnItemClickListener(new EmptyItemClickListener(this));
		listView.setAdapter(listAdapter);
	}

	@Override
	public View getHeaderView(int section, View convertView, ViewGroup parent) {

		// The header layout is inflated only when there is no view to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hospital_detail_head,
					null);
		}

		RelativeLayout hrLayout = (RelativeLayout) convertView
				.findViewById(R.id.star_view);
		TextView headerText = (TextView) convertView
				.findViewById(R.id.header_item_text);
		// Section 0 shows the star layout with the level text and hides the plain title.
		if (section == 0) {
			hrLayout.setVisibility(View.VISIBLE);
			headerText.setVisibility(View.GONE);
			TextView hpDegreeText = (TextView) convertView
					.findViewById(R.id.hp_degree_text);
			hpDegreeText.setText(detailInfo.getLevel());
		} else {
			hrLayout.setVisibility(View.GONE);
			headerText.setVisibility(View.VISIBLE);
			Drawable drawable = null;
			if (section == 1) {
				drawable = context.getResources().getDrawable(R.drawable.gooddo);
				headerText.setText("擅长科室");

			} else if (section == 2) {
				drawable = context.getResources().getDrawable(R.drawable.txt_logo);
				headerText.setText("用户打分");

			} else if (section == 3) {
				drawable = context.getResources().getDrawable(R.drawable.star);
				headerText.setText("用户评价");
			}
			// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
			// drawable's minimum size; only sections 1 to 3 assign one, matching the four
			// sections.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			headerText.setCompoundDrawables(drawable, null, null, null);
		}
		
		return convertView;
	}

	@Override
	public Object getItem(int section, int position) {
		// Rows carry no item objects, since they are built from detailInfo and the rating fields.
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	/**
	 * Ratings for the three bars in section 2, in the order first, attitude, effect.
	 */
	private float firstRating;
	private float secondRating;
	private float thirdRating;

	/**
	 * Rebinds the rows, so section 2 shows the new values.
	 */
	public void setRatings(float first, float second, float third) {
		this.firstRating = first;
		this.secondRating = second;
		this.thirdRating = third;
		// The fields are set before the refresh, so the rebind reads the new values.
		notifyDataSetChanged();
	}
}
