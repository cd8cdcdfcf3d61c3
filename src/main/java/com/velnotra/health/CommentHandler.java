/*
 * Applies the comment-list reply to the hospital detail screen. Each message first hides the
 * loading dialog, and a comment reply also ends the pull-to-refresh. On status 200 the JSON
 * commentList becomes comments appended to the adapter, the three rating bars are filled from
 * commentIndex, and the address layout is made visible. Any other status goes to the activity's
 * handleError.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;

class CommentHandler extends Handler {
   final HospitalDetailActivity owner;


   CommentHandler(HospitalDetailActivity caller) {
      this.owner = caller;
   }

   @Override
   public void handleMessage(Message msg) {
      this.owner.dismissLoadingDialog();
      Result result = (Result)msg.obj;
      switch(msg.what) {
      case R.id.data_commentRetrive:
         this.owner.listView.onRefreshComplete();
         CommonUtil.logInfo("Test", "data_commentRetrive result:" + result.getData());
         if(result.getStatus() == 200) {
            try {
               JSONObject json = new JSONObject(result.getData());
               JSONArray commentJsonArray = json.getJSONArray("commentList");
               this.owner.evaluations = (List)JsonUtil.fromJson(commentJsonArray.toString(), new CommentListTypeToken(this).getType());
               // the rating summary is only filled in once
               if(!this.owner.loaded) {
                  JSONObject commentIndex = json.getJSONObject("commentIndex");
                  // Server indices are ten times the star value, so 35 becomes 3.5 stars.
                  this.owner.environmentRating.setRating((float)commentIndex.getInt("effective") / 10.0F);
                  this.owner.attitudeRating.setRating((float)commentIndex.getInt("waitTime") / 10.0F);
                  this.owner.effectRating.setRating((float)commentIndex.getInt("service") / 10.0F);
                  this.owner.loaded = true;
               }
            } catch (JSONException e) {
               // A malformed reply still reaches the append below, which uses whatever evaluations
               // holds at that point.
               ;
            }

            if(!CommonUtil.isListEmpty(this.owner.evaluations)) {
               this.owner.adapter.addRecords(this.owner.evaluations);
            }

            if(this.owner.addressLayout.getVisibility() != View.VISIBLE) {
               this.owner.addressLayout.setVisibility(View.VISIBLE);
            }

            // Returning here keeps a successful reply away from handleError.
            return;
         }

         this.owner.handleError(result);
      default:
      }
   }
}
