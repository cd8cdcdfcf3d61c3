/*
 * Hides the detail screen's comment bar while the list scrolls down and shows it again when it
 * scrolls up or comes to rest. The owner's count holds the last first-visible row, and refreshing
 * records the last direction, which the idle state reads.
 */
package com.velnotra.health;

import android.widget.AbsListView;
import android.view.View;

class CommentScrollListener implements AbsListView.OnScrollListener {
   final HospitalDetailActivity owner;


   CommentScrollListener(HospitalDetailActivity caller) {
      this.owner = caller;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // Example: with count 3, a first visible row of 5 hides the bar, sets refreshing and stores
      // 5; a later 2 shows the bar and stores 2.
      if(firstVisibleItem > this.owner.count) {
         this.owner.commentLayout.setVisibility(View.INVISIBLE);
         this.owner.refreshing = true;
      } else if(firstVisibleItem >= this.owner.count) {
         return;
      } else {
         this.owner.commentLayout.setVisibility(View.VISIBLE);
         this.owner.refreshing = false;
      }

      this.owner.count = firstVisibleItem;
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      int visibility;
      switch(scrollState) {
      // Only the idle state changes visibility; 4 and 0 are INVISIBLE and VISIBLE, so the bar
      // stays hidden while refreshing is set.
      case 0:
         if(this.owner.commentLayout.getVisibility() == View.INVISIBLE) {
            if(this.owner.refreshing) {
               visibility = 4;
            } else {
               visibility = 0;
            }

            this.owner.commentLayout.setVisibility(visibility);
         }
         break;
      case 1:
         if(this.owner.commentLayout.getVisibility() == View.VISIBLE) {
            break;
         }
         break;
      case 2:
         if(this.owner.commentLayout.getVisibility() == View.VISIBLE) {
            break;
         }
      }

   }
}
