/*
 * Shows one hospital: a list header with level, name, three ratings and department tags, and below
 * it a pull-to-refresh list of comments loaded one page at a time. initView builds the header,
 * wires the list and requests the first page. Replies arrive at CommentHandler, and the refresh,
 * scroll and item listeners call back into this activity. onButtonClick handles rating (logging in
 * first if needed), calling and navigation. The rating and login results return through
 * onActivityResult under request codes 109 and 101. hospital must be set before initView runs.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.ServiceApi;
import com.velnotra.client.model.Comment;
import com.velnotra.client.model.Hospital;
import com.velnotra.health.adapter.RecordAdapter;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import android.util.TypedValue;

public class HospitalDetailActivity
  extends BaseActivity
{
  List<Comment> evaluations;

  PullToRefreshListView listView;

  TextView callButton;

  TextView navigateText;

  TextView rateText;

  LinearLayout commentLayout;

  ServiceApi api;

  RecordAdapter adapter;

  Hospital hospital;

  String searchKey;

  private TextView levelText;
  private TextView nameText;

  CheckedTextView expandToggle;

  FlowLayout tagFlow;

  RatingBar environmentRating;

  RatingBar attitudeRating;

  RatingBar effectRating;

  private View header;
  private RelativeLayout levelLayout;

  LinearLayout addressLayout;

  private View divider;
  /**
   * The page number sent with each comment request. loadMore treats 0 as having no data.
   */
  int page = 1;
  int count = 0;
  boolean loaded = false;
  boolean refreshing = false;

  @SuppressLint({ "HandlerLeak" })
  Handler handler = new CommentHandler(this);

  /**
   * Handles the choice made in the phone-number sheet that onButtonClick shows for several
   * numbers.
   */
  private com.baoyz.actionsheet.ActionSheet.ActionSheetListener actionListener = new CallPhoneSheetListener(this);

  /**
   * The color and size are set after setTextAppearance so that they override the style's values.
   * The text is also stored as the view's tag, and the tag is inserted at index with a 5 dp margin
   * on every side.
   */
  private TextView addTag(String text, int index)
  {
    TextView tagView = new TextView(this);
    tagView.setTextAppearance(this, R.style.txt_gray_light_normal);
    tagView.setTextColor(getResources().getColor(R.color.gray_dark));
    tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
    tagView.setText(text);
    tagView.setTag(text);
    int k = DensityUtils.dip2px(this, 5.0F);
    FlowLayoutParams layoutParams = new FlowLayoutParams(-2, -2);
    layoutParams.setMargins(k, k, k, k);
    this.tagFlow.addView(tagView, index, layoutParams);
    return tagView;
  }

  /**
   * The header is inflated without a parent because it is attached later as a list header view.
   * The layout listener clamps the tag flow once its line count is known, and the toggle expands
   * or collapses it afterwards.
   */
  private void initHeader()
  {
    this.header = LayoutInflater.from(this).inflate(R.layout.view_hospital_detail_head, null);
    this.levelText = ((TextView)this.header.findViewById(R.id.tvRank));
    this.nameText = ((TextView)this.header.findViewById(R.id.tvName));
    this.effectRating = ((RatingBar)this.header.findViewById(R.id.rb_fwtd));
    this.environmentRating = ((RatingBar)this.header.findViewById(R.id.rb_zlxg));
    this.attitudeRating = ((RatingBar)this.header.findViewById(R.id.rb_ddsj));
    this.expandToggle = ((CheckedTextView)this.header.findViewById(R.id.ctvCommon));
    this.tagFlow = ((FlowLayout)this.header.findViewById(R.id.flowLayout));
    this.levelLayout = ((RelativeLayout)this.header.findViewById(R.id.rlTop));
    this.addressLayout = ((LinearLayout)this.header.findViewById(R.id.llFirstHide));
    this.divider = this.header.findViewById(R.id.vLine1);
    this.tagFlow.getViewTreeObserver().addOnGlobalLayoutListener(new FlowLayoutLineListener(this));
    this.expandToggle.setOnClickListener(new FlowExpandClickListener(this));
  }

  private void initList()
  {
    this.listView.setOnRefreshListener(new CommentRefreshListener(this));
    this.listView.setOnItemClickListener(new CommentItemClickListener(this));
    this.listView.setOnScrollListener(new CommentScrollListener(this));
    // The header is added before setAdapter, because older ListView versions reject addHeaderView
    // once an adapter is set.
    this.listView.getRefreshableView().addHeaderView(this.header);
    this.listView.setAdapter(this.adapter);
  }

  void onButtonClick(View v)
  {
    switch (v.getId())
    {
    // When not logged in, login is opened with request 101, and an OK result goes on to the rating
    // screen.
    case R.id.tvRate:
      if (isLoggedIn())
        HospitalEvluateActivity_.intentFor(this).setHospital(this.hospital).startForResult(109);
      else
        LoginActivity_.intentBuilder(this).startForResult(101);
      break;
    case R.id.tvTel:
      // initView disables the call button when tel is empty. For a value such as "123;456", the
      // sheet lists 123 and 456, and a single number is dialled directly with ACTION_CALL.
      String tel = this.hospital.getTel();
      // Several numbers are separated by ';' and offered in a sheet
      if ((StringUtils.isNotEmpty(tel)) && (tel.contains(";")))
        com.baoyz.actionsheet.ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消")
          .setOtherButtonTitles(tel.split(";")).setCancelableOnTouchOutside(true).setListener(this.actionListener).show();
      else
        startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + tel)));
      break;
    case R.id.tvNavi:
      // The hospital's coordinates are passed as the route's end point.
      DirectRouteActivity_.intent(this)
        .endLatitude(this.hospital.getLatitude())
        .endLongitude(this.hospital.getLongitude()).start();
    }
  }

  void initView()
  {
    setTitle("医院详情");
    initHeader();
    initList();
    // The level row is shown only for a non-empty level other than "未知". The name is set only in
    // that case.
    if ((!StringUtils.isEmpty(this.hospital.getLevel())) && (!"未知".equals(this.hospital.getLevel())))
    {
      this.levelLayout.setVisibility(View.VISIBLE);
      this.divider.setVisibility(View.VISIBLE);
      this.levelText.setText("医院等级:" + this.hospital.getLevel());
      this.nameText.setText(this.hospital.getName());
    }
    else
    {
      this.levelLayout.setVisibility(View.GONE);
      this.divider.setVisibility(View.GONE);
    }
    Drawable callIcon;
    if (StringUtils.isEmpty(this.hospital.getTel()))
    {
      this.callButton.setEnabled(false);
      this.callButton.setTextColor(getResources().getColor(R.color.gray));
      callIcon = getResources().getDrawable(R.drawable.ic_hospital_call_disabled);
    }
    else
    {
      this.callButton.setEnabled(true);
      this.callButton.setTextColor(getResources().getColor(R.color.gray_heavy));
      callIcon = getResources().getDrawable(R.drawable.ic_hospital_call);
    }
    // setCompoundDrawables draws nothing without bounds, so the icon's bounds are set to its
    // minimum size first.
    callIcon.setBounds(0, 0, callIcon.getMinimumWidth(), callIcon.getMinimumHeight());
    this.callButton.setCompoundDrawables(callIcon, null, null, null);
    // Departments are inserted in list order at their own index, so tag k sits at position k in
    // the flow.
    if (!CommonUtil.isListEmpty(this.hospital.getDepartments()))
      for (int k = 0; k < this.hospital.getDepartments().size(); k++)
        addTag((String)this.hospital.getDepartments().get(k), k);
    loadMore();
  }

  /**
   * Blocks the calling thread for 1000 ms before asking for the next page.
   */
  void delayRefresh()
  {
    SystemClock.sleep(1000L);
    loadMore();
  }

  /**
   * Decides whether another page is needed. Worked examples: 0 rows always goes to the server, 20
   * rows also requests the current page, and 23 rows stops with a toast and ends the refresh.
   */
  void loadMore()
  {
    if (this.page == 0)
    {
      this.listView.onRefreshComplete();
      showNoDataToast();
    }
    // A page holds 10 comments; a partly filled one means there is no more
    else if ((this.adapter.getCount() > 0) && (this.adapter.getCount() % 10 != 0))
    {
      showLongToast("暂时没有内容了");
      this.listView.onRefreshComplete();
    }
    else
    {
      showLoadingDialog(null);
      // The reply is delivered to CommentHandler through handler.
      this.api.loadComments(this.hospital.getId(), this.page, this.searchKey, this.handler);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The new comment arrives as JSON under KEY_DATA and is parsed into a Comment. A JSONException
    // leaves the list unchanged.
    if ((requestCode == 109) && (resultCode == Activity.RESULT_OK))
      try
      {
        Comment comment = JsonUtil.fromJson(new JSONObject(data.getStringExtra("KEY_DATA")).toString(), Comment.class);
        // addRecord drops the last row for the new one, so the page number still fits the rows.
        this.adapter.addRecord(comment);
      }
      catch (JSONException e)
      {
      }
    else if ((requestCode == 101) && (resultCode == Activity.RESULT_OK))
      HospitalEvluateActivity_.intentFor(this).setHospital(this.hospital).startForResult(109);
  }

}
