/*
 * Item-click handler for the hospital detail comment list; tapping a row runs no action and leaves
 * the list as it is.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
   final HospitalDetailActivity owner;


   CommentItemClickListener(HospitalDetailActivity caller) {
      this.owner = caller;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
   }
}
