/*
 * Drives paging of the detail screen's comment list from pull gestures. Pulling down stamps the
 * last-updated label, resets to page 1 and schedules a reload. Pulling up moves to the next page
 * before the same delayed reload.
 */
package com.velnotra.health;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
   final HospitalDetailActivity owner;


   CommentRefreshListener(HospitalDetailActivity caller) {
      this.owner = caller;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
      String label = DateUtils.formatDateTime(this.owner.getApplicationContext(), System.currentTimeMillis(), 524305);
      refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
      this.owner.page = 1;
      // page 1 replaces the rows instead of being appended to them
      this.owner.adapter.clear();
      this.owner.delayRefresh();
   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
      // A page of 0 is left as it is, so pulling up never moves off it.
      if(this.owner.page != 0) {
         this.owner.page++;
      }

      this.owner.delayRefresh();
   }
}
