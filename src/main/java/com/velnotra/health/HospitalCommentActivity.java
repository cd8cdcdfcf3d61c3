/*
 * Shows a hospital's comments under a header with its ratings, and lets the user navigate to, call
 * or rate the hospital. initViews wires the header adapter, whose inner list adapter receives the
 * comment rows, then posts a first load 200 ms later. loadComments asks the service for the
 * current page, and HospitalCommentHandler appends the reply. Rating needs a login: request 101
 * goes to login, and request 109 opens the rating screen, whose result adds the new comment
 * locally.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.ServiceApi;
import com.velnotra.client.model.Comment;
import com.velnotra.client.model.Hospital;
import com.velnotra.health.adapter.DoctorDetailView;
import com.velnotra.health.adapter.RecordAdapter;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.view.pinnedheaderlistview.PinnedHeaderListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalCommentActivity extends BaseActivity {
   TextView summaryText;
   PinnedHeaderListView commentList;
   public PullToRefreshListView refreshList;
   TextView countText;
   LinearLayout bottomBar;
   TextView headerText;
   Hospital hospital;
   String clinicName;
   ServiceApi commentService;
   RecordAdapter commentAdapter;
   DoctorDetailView headerAdapter;
   List<Comment> comments;
   /**
    * Last first-visible row seen by the scroll listener, used to tell the scroll direction for the
    * bottom bar.
    */
   int scrollY = 0;
   /**
    * Page passed to the service; 0 means nothing is requested and only the no-data toast shows.
    */
   public int pageIndex = 1;
   /**
    * Cleared by the handler after the first reply, so header ratings and the delayed initial load
    * happen once.
    */
   boolean firstLoad = true;
   @SuppressLint({"HandlerLeak"})
   Handler handler = new HospitalCommentHandler(this);


   /**
    * Example: 23 rows give a remainder of 3 and stop further requests, while 20 rows give 0 and
    * fetch page pageIndex.
    */
   private void loadComments() {
      if(this.pageIndex == 0) {
         this.refreshList.onRefreshComplete();
         this.showNoDataToast();
      } else {
         // a page with fewer than 10 comments was the last one
         if(this.commentAdapter.getCount() > 0 && this.commentAdapter.getCount() % 10 != 0) {
            this.showLongToast("暂时没有内容了");
            this.refreshList.onRefreshComplete();
            return;
         }

         this.showLoadingDialog((String)null);
         this.commentService.loadComments(this.hospital.getId(), this.pageIndex, this.clinicName, this.handler);
      }

   }

   public void finishRefreshDelayed() {
      // Blocks the calling thread for one second before reloading.
      SystemClock.sleep(1000L);
      this.reloadComments();
   }

   public void reloadComments() {
      this.loadComments();
   }

   void handleClick(View view) {
      switch(view.getId()) {
      case R.id.tvNavi:
         DirectRouteActivity_.intentBuilder(this).endLatitude(this.hospital.getLatitude()).endLongitude(this.hospital.getLongitude()).start();
         break;
      case R.id.tvRate:
         if(this.isLoggedIn()) {
            // Request 109 brings the new comment back to onActivityResult.
            HospitalEvluateActivity_.intentFor(this).setHospital(this.hospital).startForResult(109);
         } else {
            LoginActivity_.intentBuilder(this).startForResult(101);
         }
         break;
      case R.id.tvTel:
         // An empty number only shows a toast; otherwise a dialog titled with the number offers
         // call and cancel buttons.
         String phone = this.hospital.getTel();
         if(StringUtils.isEmpty(phone)) {
            this.showLongToast("无电话");
         } else {
            (new AlertDialog.Builder(this)).setTitle("           " + phone).setPositiveButton("呼叫", new CallPhoneDialogListener(this, phone)).setNegativeButton("取消", new CancelCallListener(this)).create().show();
         }
      }

   }

   void initViews() {
      this.setTitle(this.hospital.getName());
      this.commentList.setOnScrollListener(new HospitalCommentScrollListener(this));
      this.headerAdapter = new DoctorDetailView(this, this.hospital);
      // Rows added to commentAdapter appear inside the header adapter's list, so both must come
      // from the same DoctorDetailView.
      this.commentAdapter = this.headerAdapter.listAdapter;
      this.commentList.setAdapter(this.headerAdapter);
      this.handler.postDelayed(new HospitalCommentLoadTask(this), 200L);
   }

   public void loadInitialComments() {
      if(this.firstLoad) {
         this.loadComments();
      }

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // on RESULT_OK the returned comment is added locally; addRecord drops the last row for it, so
      // pageIndex still fits the rows
      if(requestCode == 109 && resultCode == RESULT_OK) {
         try {
            JSONObject json = new JSONObject(data.getStringExtra("KEY_DATA"));
            Comment comment = (Comment)JsonUtil.fromJson(json.toString(), Comment.class);
            this.commentAdapter.addRecord(comment);
         } catch (JSONException e) {
            ;
         }
      }  else if (requestCode == 101 && resultCode == RESULT_OK) {
         // After a successful login the rating screen opens, as if rating had been tapped.
         HospitalEvluateActivity_.intentFor(this).setHospital(this.hospital).startForResult(109);
      }

   }
}
