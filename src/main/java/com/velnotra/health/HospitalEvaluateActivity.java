/*
 * Lets a user rate a hospital on three bars, pick a clinic and write a comment across a three-page
 * flipper, then submit it. initViews attaches the shared rating listener and the enter-key
 * listener, builds the clinic popup and lays out tags from the hospital's departments. Swipes and
 * the enter key move pageIndex between 0 and 2, and slidePage moves the flipper and indicator to
 * match. Publishing checks every field and sends the comment, with the reply going to
 * submitHandler. While evaluated is false, back and menu presses raise a confirm dialog.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.model.Hospital;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.DataCache;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.StringUtils;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.util.TypedValue;
import android.view.Gravity;

public class HospitalEvaluateActivity extends BaseActivity {
   /**
    * Clinic list taken from the hospital's departments. addClinicTags may append the other-clinic
    * label to it, and loadClinicTags removes its entries from the cached clinics.
    */
   private List<String> selectedClinics;
   CheckBox anonymousCheck;
   RatingBar waitTimeRating;
   RatingBar serviceRating;
   RatingBar effectivenessRating;
   EditText commentInput;
   CheckedTextView tipView;
   FlowLayout clinicTagLayout;
   Hospital hospital;
   ServiceApi commentService;
   /**
    * Must be non-empty before publishing; it is cleared whenever the tag list is rebuilt.
    */
   public String clinicName;
   /**
    * While false, back and menu presses show the unfinished dialog instead of leaving.
    */
   boolean evaluated = false;
   TextView scoreLabel;
   ViewFlipper pager;
   LinearLayout ratingsPanel;
   LinearLayout pageIndicator;
   PopupWindow clinicPopup;
   TextView popupText;
   /**
    * Current flipper page, kept between 0 and 2 by the touch handler.
    */
   int pageIndex = 0;
   String otherClinicLabel = "+其他科室";
   /**
    * X position of the last ACTION_DOWN, compared on ACTION_UP to tell the swipe direction.
    */
   private float touchStartX;
   private List<String> availableClinics;
   RatingBar.OnRatingBarChangeListener ratingChangeListener = new RatingChangeListener(this);
   @SuppressLint("HandlerLeak")
   Handler submitHandler = new CommentResultHandler(this);


   /**
    * Inserts the tag at position i in clinicTagLayout. It is padded by one dpToPx(5) unit
    * vertically and two horizontally, with that unit as margin on every side; the tag's text also
    * serves as its view tag.
    */
   private CheckedTextView addClinicTag(String tag, int i) {
      CheckedTextView versionTab = new CheckedTextView(this);
      versionTab.setTextColor(this.getResources().getColor(R.color.gray_heavy));
      versionTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
      versionTab.setTextAppearance(this, R.style.txt_gray_light_normal);
      versionTab.setBackgroundResource(R.drawable.selector_clinic_tag);
      versionTab.setText(tag);
      versionTab.setTag(tag);
      versionTab.setOnClickListener(new HospitalEvaluateClinicTagClickListener(this, versionTab));
      int padding = DensityUtils.dpToPx(this, 5.0F);
      versionTab.setPadding(padding * 2, padding, padding * 2, padding);
      FlowLayoutParams params = new FlowLayoutParams(-2, -2);
      params.setMargins(padding, padding, padding, padding);
      this.clinicTagLayout.addView(versionTab, i, params);
      return versionTab;
   }

   /**
    * The other-clinic label is appended only to a non-empty list, so the cached-key fallback gets
    * no such tag. Example: departments [A, B] become [A, B, other], and three tags are placed at
    * positions 0 to 2.
    */
   private void addClinicTags(List<String> clinicKeys) {
      int i;
      if(!CommonUtil.isListEmpty(clinicKeys) && !clinicKeys.contains(this.otherClinicLabel)) {
         clinicKeys.add(this.otherClinicLabel);
      }

      // without clinics of its own the hospital shows all cached clinics
      if(CommonUtil.isListEmpty(clinicKeys) && !CommonUtil.isListEmpty(DataCache.cacheKeys)) {
         clinicKeys = DataCache.cacheKeys;
      }

      if(!CommonUtil.isListEmpty(clinicKeys)) {
         for(i = 0; i < clinicKeys.size(); ++i) {
            this.addClinicTag((String)clinicKeys.get(i), i);
         }

      }
   }

   void handleClick(View view) {
      switch(view.getId()) {
      case R.id.tvPublish:
         boolean anonymous = this.anonymousCheck.isChecked();
         // Ratings are stored as ten times the stars, rounded: 3.5 gives 35, and an empty bar
         // gives 0, which blocks publishing.
         int effectiveness = Math.round(this.effectivenessRating.getRating() * 10.0F);
         int service = Math.round(this.serviceRating.getRating() * 10.0F);
         int waitTime = Math.round(this.waitTimeRating.getRating() * 10.0F);
         String content = this.commentInput.getText().toString();
         if (!StringUtils.isEmpty(this.clinicName) && effectiveness != 0 && service != 0 && waitTime != 0
                  && !StringUtils.isEmpty(content)) {
            // Content over 140 characters is refused with a toast, and nothing is sent.
            if (content.length() > 140) {

               showLongToast("评价内容最多140字");
            } else {
               this.showLoadingDialog("发表评论中...");
               CommonUtil.logInfo("Test", "rate value :" + effectiveness
                        + " ,fwtd" + service + " ,ddsj" + waitTime);
               this.commentService.insertComment(this.hospital.getId(), content, this.clinicName, effectiveness, service,
                        waitTime, anonymous, this.submitHandler);
            }
         } else {
            this.showUnfinishedDialog();
         }
         break;
      case R.id.ctvChoose:
         this.tipView.setVisibility(View.GONE);
         this.clinicTagLayout.setVisibility(View.VISIBLE);
         // Tags are rebuilt from scratch and clinicName is cleared, so a clinic must be picked
         // again before publishing.
         this.clinicTagLayout.removeAllViews();
         this.addClinicTags(this.selectedClinics);
         this.clinicName = null;
      }

   }

   @Override
   public void onNegativeButtonClicked(int responseCode) {
      // Any negative button finishes the activity, including the discard choice of the unfinished
      // dialog.
      this.finish();
   }

   void initViews() {
      this.setTitle("医院评价");
      this.effectivenessRating.setOnRatingBarChangeListener(this.ratingChangeListener);
      this.waitTimeRating.setOnRatingBarChangeListener(this.ratingChangeListener);
      this.serviceRating.setOnRatingBarChangeListener(this.ratingChangeListener);
      this.commentInput.setOnKeyListener(new EvaluateKeyListener(this));
      this.initPopup();
      // The departments list itself is kept and passed on, so the other-clinic label added by
      // addClinicTags lands in it too.
      this.selectedClinics = this.hospital.getDepartments();
      this.addClinicTags(this.selectedClinics);
   }

   public void showUnfinishedDialog() {
      this.showConfirmDialog((String)null, "您的就诊(科室、评分、评价)未填写，需要填写完", "继续评价", "放弃评价", 113);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The back key is consumed in both branches, so it never closes the screen by itself;
      // leaving goes through the dialog.
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         if(!this.evaluated) {
            this.showUnfinishedDialog();
         }

         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      // While evaluated is false, every menu item, including the home button, is intercepted.
      if(!this.evaluated) {
         this.showUnfinishedDialog();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // i is the last page index; action 0 is ACTION_DOWN and 1 is ACTION_UP.
      byte i = 2;
      switch(event.getAction()) {
         case 0:
            this.touchStartX = event.getX();
            break;
         case 1:
            // a horizontal swipe of more than 120px flips the page
            if (event.getX() - this.touchStartX > 120.0F) {
               if (this.pageIndex != 0) {
                  this.pageIndex = this.pageIndex > 0 ? this.pageIndex - 1 : 0;
                  this.slidePage(false);
               }
            } else if (event.getX() - this.touchStartX < -120.0F && this.pageIndex != i) {
               this.pageIndex = this.pageIndex < i ? this.pageIndex + 1 : i;
               this.slidePage(true);
            }
            break;
      }

      return super.onTouchEvent(event);
   }

   /**
    * Each call moves the flipper by one child in the given direction, then redraws the indicator
    * for the current pageIndex.
    */
   void slidePage(boolean left) {
      if(left) {
         this.pager.showNext();
         this.updatePageIndicator(this.pageIndex);
      } else {
         this.pager.showPrevious();
         this.updatePageIndicator(this.pageIndex);
      }

   }

   /**
    * Dot i is marked selected only when it equals selected. The ratings panel is VISIBLE (0) on
    * page 2 and INVISIBLE (4) elsewhere.
    */
   private void updatePageIndicator(int selected) {
      int cnt = this.pageIndicator.getChildCount();

      for(int i = 0; i < cnt; ++i) {
         this.pageIndicator.getChildAt(i).setBackgroundResource(selected == i?R.drawable.dot_selected:R.drawable.dot_normal);
      }

      this.ratingsPanel.setVisibility(selected == 2?0:4);
   }

   /**
    * Creates the popup only once. Both of its sizes are WRAP_CONTENT (-2), and its text view is
    * centered with app colors.
    */
   private void initPopup() {
      if(this.clinicPopup == null) {
         this.clinicPopup = new PopupWindow(this);
         this.clinicPopup.setWidth(-2);
         this.clinicPopup.setHeight(-2);
         this.clinicPopup.setBackgroundDrawable(new ColorDrawable());
         this.clinicPopup.setFocusable(true);
         this.clinicPopup.setOutsideTouchable(true);
         this.popupText = new TextView(this);
         this.popupText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
         this.popupText.setBackgroundColor(this.getResources().getColor(R.color.app_main));
         this.popupText.setTextColor(this.getResources().getColor(R.color.gray_heavy));
         this.popupText.setGravity(Gravity.CENTER);
         this.clinicPopup.setContentView(this.popupText);
         this.clinicPopup.setOnDismissListener(new RatingPopupDismissListener(this));
      }

   }

   /**
    * The first call copies the cached clinic keys and drops those already in selectedClinics. Each
    * call then inserts the remaining tags at positions starting from 0, ahead of any tags already
    * laid out.
    */
   final void loadClinicTags() {
      if(this.availableClinics == null) {
         this.availableClinics = new ArrayList<>();
         List<String> keys = DataCache.cacheKeys;
         if(!CommonUtil.isListEmpty(keys)) {
            Iterator<String> removclinics = keys.iterator();

            while(removclinics.hasNext()) {
               String key = removclinics.next();
               this.availableClinics.add(key);
            }
         }

         CommonUtil.logInfo("Test", "removclinics size:" + this.availableClinics.size());
         this.availableClinics.removeAll(this.selectedClinics);
         CommonUtil.logInfo("Test", "after remove ,removclinics size:" + this.availableClinics.size());
      }

      for(int i = 0; i < this.availableClinics.size(); ++i) {
         this.addClinicTag((String)this.availableClinics.get(i), i);
      }

   }

   @Override
   public void onPositiveButtonClicked(int responseCode) {
      super.onPositiveButtonClicked(responseCode);
   }

   @Override
   public void onNeutralButtonClicked(int responseCode) {
   }
}
