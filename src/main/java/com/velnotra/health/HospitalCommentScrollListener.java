/*
 * Hides the comment screen's bottom bar while the list scrolls down and shows it when the list
 * scrolls up or stops. The activity's scrollY holds the last first-visible row to tell the
 * direction. An unchanged row returns early without updating scrollY.
 */
package com.velnotra.health;

import android.widget.AbsListView;
import android.view.View;

class HospitalCommentScrollListener implements AbsListView.OnScrollListener {
   final HospitalCommentActivity owner;

   HospitalCommentScrollListener(HospitalCommentActivity comment) {

      this.owner = comment;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if(firstVisibleItem > owner.scrollY) {
         owner.bottomBar.setVisibility(View.INVISIBLE);
      } else if(firstVisibleItem >= owner.scrollY) {
         return;
      } else {
         owner.bottomBar.setVisibility(View.VISIBLE);
      }

      owner.scrollY = firstVisibleItem;
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      switch(scrollState) {
      // The idle state (0) always brings a hidden bar back; the touch and fling states change
      // nothing.
      case 0:
         if(owner.bottomBar.getVisibility() == View.INVISIBLE) {
            owner.bottomBar.setVisibility(View.VISIBLE);
         }
         break;
      case 1:
         if(owner.bottomBar.getVisibility() == View.VISIBLE) {
            break;
         }
         break;
      case 2:
         if(owner.bottomBar.getVisibility() == View.VISIBLE) {
            break;
         }
      }

   }
}
