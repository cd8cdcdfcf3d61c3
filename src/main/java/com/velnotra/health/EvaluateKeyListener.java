package com.velnotra.health;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velnotra.util.CommonUtil;
import android.content.Context;

class EvaluateKeyListener implements View.OnKeyListener {
   final HospitalEvaluateActivity owner;


   EvaluateKeyListener(HospitalEvaluateActivity caller) {
      this.owner = caller;
   }

   @Override
   public boolean onKey(View view, int code, KeyEvent event) {
      CommonUtil.logInfo("Test", "onKey called ,keyCode = " + code);
      // the enter key jumps to the last page and hides the keyboard
      if(code == KeyEvent.KEYCODE_ENTER) {
         // Returning true keeps the key out of the text field, and pageIndex is set first because
         // slidePage reads it for the indicator
         this.owner.pageIndex = 2;
         this.owner.slidePage(true);
         this.owner.ratingsPanel.setVisibility(View.VISIBLE);
         InputMethodManager imm = (InputMethodManager)this.owner.getSystemService(Context.INPUT_METHOD_SERVICE);
         imm.hideSoftInputFromWindow(this.owner.commentInput.getWindowToken(), 0);
         return true;
      } else {
         return false;
      }
   }
}
