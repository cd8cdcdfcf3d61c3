/*
 * Shows a male or female figure that the user can zoom, turn over and tap. The state lives in sex
 * and backSide, and every change goes through showBody, which redraws the tabs and pictures from
 * those two fields. Taps arrive through SyncListener, SymptomHelper maps them to a body part, and
 * BodyPartActivity_ opens for that part.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.velnotra.core.ServiceProvider;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.helper.SymptomHelper;
import com.velnotra.view.SyncListener;
import com.velnotra.view.TouchImageView;

/**
 * Body map: the first two tabs pick the sex (1 male, 2 female), the third turns the figure between
 * its front and back picture. A tap on the figure opens that part's symptoms.
 */
public class BodyActivity extends BaseActivity implements SyncListener {
    CheckedTextView tabFirst;
    CheckedTextView tabSecond;
    CheckedTextView tabThird;
    TouchImageView imageViewerFront;
    TouchImageView imageViewerBack;
    ImageView imageView;
    ServiceProvider serviceProvider;
    /**
     * Starts at 1, so the male figure shows first; showBody acts only on 1 and 2.
     */
    int sex = 1;
    /**
     * false shows the front picture.
     */
    boolean backSide;

    void afterViews() {
        setTitle("人体部位");
        // Linked both ways, so the two pictures zoom and pan together.
        imageViewerFront.linkWith(this, imageViewerBack);
        imageViewerBack.linkWith(this, imageViewerFront);
        showBody();
    }

    void selectSex(int sex) {
        this.sex = sex;
        showBody();
    }

    void turnBody() {
        backSide = !backSide;
        showBody();
    }

    private void showBody() {
        tabFirst.setChecked(sex == 1);
        tabSecond.setChecked(sex == 2);
        tabThird.setChecked(backSide);
        // The third tab is labelled with the side it turns to: 背面 while the front shows, 正面 while
        // the back shows.
        tabThird.setText(backSide ? "正面" : "背面");
        // The sex picks the figure image. The two viewers swap by visibility, and INVISIBLE rather
        // than GONE lets the hidden one keep its layout size.
        imageView.setImageResource(sex == 1 ? R.drawable.body_male : R.drawable.body_female);
        imageViewerFront.setVisibility(backSide ? View.INVISIBLE : View.VISIBLE);
        imageViewerBack.setVisibility(backSide ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onImageTap(TouchImageView view, float x, float y) {
        SymptomHelper symptomHelper = SymptomHelper.getInstance_(this);
        // The back flag tells the helper which side's map to read the coordinates against. A
        // negative part means the tap hit no part, and the tap is ignored.
        int part = symptomHelper.getPartAt(x, y, view == imageViewerBack);
        if (part < 0) {
            return;
        }
        // The part number is passed as both partId and partIndex, and the new query object carries
        // the current sex.
        BodyPartActivity_.builder(this).withPartId(part).withPartIndex(part)
                .withPartName(symptomHelper.getPartName(part)).withSex(sex)
                .withQueryObject(new QueryObject(-1, 0, null, sex)).start();
    }
}
