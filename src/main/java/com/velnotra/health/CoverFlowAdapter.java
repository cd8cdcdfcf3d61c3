/*
 * Feeds the FancyCoverFlow with one card per entry of the activity's results list. It reads the
 * activity's lists directly and keeps no copy of its own, so any change to them shows only after
 * notifyDataSetChanged. Cards passed back by the cover flow are rebound instead of rebuilt, and
 * each card is tinted by its position. clearResults empties every list that ResultHandler fills
 * before a new reply is parsed.
 */
package com.velnotra.health;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.velnotra.client.model.Disease;

class CoverFlowAdapter extends at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter {
    final SymptomSearchActivity activity;

    CoverFlowAdapter(SymptomSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Sixteen tints, picked in getCoverFlowItem by position modulo the array length.
     */
    private String[] colors = {
            "#f66767",
            "#f68267",
            "#f4966c",
            "#f3ae54",
            "#f6cc67",
            "#67d6f6",
            "#67b4f6",
            "#6799f6",
            "#6782f6",
            "#6a67f6",
            "#8267f6",
            "#a067f6",
            "#c567f6",
            "#f289a8",
            "#f667bb",
            "#f66796"
    };

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
        SymptomCardView cardView;

        if (convertView == null) {
            cardView = ExamineResultView.create(activity);
        } else {
            // A recycled view is reused and rebound below; the cast holds as long as every card
            // handed out here is a SymptomCardView.
            cardView = (SymptomCardView) convertView;
        }
        // Position 17 gives 17 % 16 = 1, the second color, so the tints repeat every sixteen
        // cards.
        cardView.bind(getResultAt(position), Color.parseColor(colors[position % colors.length]));
        return cardView;
    }

    public Disease getResultAt(int i) {
        return activity.results.get(i);
    }

    public void clearResults() {
        activity.symptomNames.clear();
        activity.results.clear();
        activity.symptomFlags.clear();
        // sortedSymptoms stays null until SymptomSearchActivity.toggleFilter first builds it,
        // hence the check.
        if (activity.sortedSymptoms != null) {
            activity.sortedSymptoms.clear();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activity.results.size();
    }

    @Override
    public Object getItem(int position) {
        return getResultAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
