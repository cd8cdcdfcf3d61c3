/*
 * Applies comment-list replies to HospitalCommentActivity. Each message hides the loading dialog
 * and ends any pull-to-refresh. On status 200 the commentList array becomes Comment objects
 * appended to the shared adapter, and the first reply also sets the header's three ratings from
 * commentIndex. Other statuses go to the activity's handleError.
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

class HospitalCommentHandler extends Handler {
   final HospitalCommentActivity owner;


   HospitalCommentHandler(HospitalCommentActivity caller) {
      this.owner = caller;
   }

   @Override
   public void handleMessage(Message msg) {
      this.owner.dismissLoadingDialog();
      Result result = (Result)msg.obj;
      switch(msg.what) {
      case R.id.data_commentRetrive:
         // the comment list row sets refreshList once it is bound, which may come after the reply
         if(this.owner.refreshList != null) {
            this.owner.refreshList.onRefreshComplete();
         }
         CommonUtil.logInfo("Test", "data_commentRetrive result:" + result.getData());
         if(result.getStatus() == 200) {
            try {
               JSONObject json = new JSONObject(result.getData());
               JSONArray commentJsonArray = json.getJSONArray("commentList");
               this.owner.comments = (List)JsonUtil.fromJson(commentJsonArray.toString(), new HospitalCommentListTypeToken(this).getType());
               // the rating summary is only filled in on the first load
               if(this.owner.firstLoad) {
                  JSONObject commentIndex = json.getJSONObject("commentIndex");
                  // Indices arrive as ten times the rating, so 42 becomes 4.2.
                  this.owner.headerAdapter.setRatings((float)commentIndex.getInt("effective") / 10.0F, (float)commentIndex.getInt("waitTime") / 10.0F, (float)commentIndex.getInt("service") / 10.0F);
                  this.owner.firstLoad = false;
               }
            } catch (JSONException e) {
               // On a parse error, comments keeps its last value, and that value is still appended
               // below.
               ;
            }

            // An empty page adds nothing, so the row count that loadComments checks stays
            // unchanged.
            if(!CommonUtil.isListEmpty(this.owner.comments)) {
               this.owner.commentAdapter.addRecords(this.owner.comments);
            }
            break;
         } else {
            this.owner.handleError(result);
         }
      default:
      }
   }
}
