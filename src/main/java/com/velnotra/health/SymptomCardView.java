/*
 * One cover flow card that shows a disease's probability, name and symptoms, plus an underlined
 * link label, on a background tinted by the caller. The constructor does not assign the view
 * fields, so they must be set before bind is called.
 */
package com.velnotra.health;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.model.Disease;
import com.velnotra.util.DensityUtils;

class SymptomCardView extends LinearLayout {
    TextView percentText;

    TextView nameText;

    TextView learnMoreText;

    TextView symptomsText;

    LinearLayout container;

    public SymptomCardView(Context context) {
        super(context);
        // The card has a fixed size of 220 by 220 dp, converted to pixels for the screen density,
        // and uses the cover flow's own LayoutParams type.
        setLayoutParams(new at.technikum.mti.fancycoverflow.FancyCoverFlow.LayoutParams(DensityUtils.dpToPx(context, 220),
                DensityUtils.dpToPx(context, 220)));
    }

    public void bind(Disease data, int color) {
        // The container's background must be a GradientDrawable for this cast to work; the same
        // tinted instance also becomes the card's background.
        GradientDrawable drawable = (GradientDrawable) container.getBackground();
        drawable.setColor(color);
        setBackgroundDrawable(drawable);
        percentText.setText(data.getProbability() + "%");
        nameText.setText(data.getDiseaseName());

        String[] symptoms = data.getSymptoms();
        if (symptoms != null && symptoms.length > 0) {
            StringBuilder symptomText = new StringBuilder();
            for (int i = 0; i < symptoms.length; i++) {
                symptomText.append(symptoms[i]);
                if (i < symptoms.length - 1) {
                    // Symptoms are joined with a full-width comma, with none after the last, so a,
                    // b and c become a，b，c.
                    symptomText.append("，");
                }
            }
            symptomsText.setText(symptomText.toString());
        }else {
            // A null or empty symptom array shows a fixed no-symptoms text instead.
            symptomsText.setText("暂无症状");
        }

        learnMoreText.setText(Html.fromHtml("<u>了解更多</u>"));
    }
}
