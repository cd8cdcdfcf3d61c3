/*
 * Feeds DiseaseChooseSymptomActivity's results list to the cover flow. Count, items and views all
 * read that list live, so the activity has to call notifyDataSetChanged after each change to it.
 */
package com.velnotra.health;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * The chooser's disease cards, in the reply's order, coloured as the symptom results colour them.
 */
class DiseaseCardAdapter extends at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter {
    private static final String[] COLORS = {"#f66767", "#f4966c", "#f6cc67", "#67d6f6", "#6799f6", "#8267f6", "#c567f6", "#f667bb"};

    final DiseaseChooseSymptomActivity activity;

    DiseaseCardAdapter(DiseaseChooseSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast back to SymptomCardView; a new one comes from
        // ExamineResultView.create.
        SymptomCardView cardView = convertView == null ? ExamineResultView.create(activity) : (SymptomCardView) convertView;
        // Colours cycle by position through the eight entries: position 9 gives 9 % 8 = 1, the
        // second colour.
        cardView.bind(activity.results.get(position), Color.parseColor(COLORS[position % COLORS.length]));
        return cardView;
    }

    @Override
    public int getCount() {
        return activity.results.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a different disease after each refresh.
        return position;
    }
}
