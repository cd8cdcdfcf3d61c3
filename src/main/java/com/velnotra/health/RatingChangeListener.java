/*
 * Turns each rating-bar change on the hospital evaluation page into a short label, shown in a
 * popup under the bar and closed again after 500 ms. Each of the three bars (rb_zlxg, rb_ddsj,
 * rb_fwtd) maps its rating to one of five labels.
 */
package com.velnotra.health;

import android.widget.RatingBar;

import com.velnotra.util.CommonUtil;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final HospitalEvaluateActivity outer;

    RatingChangeListener(HospitalEvaluateActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        rating = ratingBar.getRating();
        CommonUtil.logInfo("Test", "rate:" + rating);
        String text = null;
        // The popup is closed before reuse, so each change shows it again with the new label.
        outer.clinicPopup.dismiss();
        switch (ratingBar.getId()) {
            case R.id.rb_zlxg:
                // Each threshold is an inclusive upper bound: 2.5 falls to the third label and 4.5
                // to the fifth.
                if (rating <= 1)
                    text = "病情恶化";
                else if (rating <= 2)
                    text = "无效果";
                else if (rating <= 3)
                    text = "康复稳定";
                else if (rating <= 4)
                    text = "效果好康复快";
                else
                    text = "效果好花钱少";
                break;
            case R.id.rb_ddsj:
                if (rating <= 1)
                    text = "3小时以上";
                else if (rating <= 2)
                    text = "1小时以上";
                else if (rating <= 3)
                    text = "30分钟";
                else if (rating <= 4)
                    text = "10分钟";
                else
                    text = "5分钟以内";
                break;
            case R.id.rb_fwtd:
                if (rating <= 1)
                    text = "态度恶劣";
                else if (rating <= 2)
                    text = "态度冷淡";
                else if (rating <= 3)
                    text = "态度良好";
                else if (rating <= 4)
                    text = "服务周到";
                else
                    text = "温馨亲切";
                break;
            // An unknown bar id leaves text null, and the popup shows with that.
            default:
                break;
        }
        outer.popupText.setText(text);
        // Offset a quarter of the bar's width to the right and 75 px up from the bar's bottom-left
        // corner.
        outer.clinicPopup.showAsDropDown(ratingBar,
                ratingBar.getWidth() / 4, -75);
        outer.submitHandler.postDelayed(new DismissPopupRunnable(this), 500);

    }

}
