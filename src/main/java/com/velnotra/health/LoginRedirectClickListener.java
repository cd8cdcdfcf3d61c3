/*
 * Click handler that opens the login screen for a result with request code 102, so the result
 * returns to the owning activity.
 */
package com.velnotra.health;

import android.view.View;

class LoginRedirectClickListener implements View.OnClickListener {
   final BaseActivity owner;


   LoginRedirectClickListener(BaseActivity caller) {
      this.owner = caller;
   }

   @Override
   public void onClick(View v) {
      LoginActivity_.intentBuilder(this.owner).startForResult(102);
   }
}
