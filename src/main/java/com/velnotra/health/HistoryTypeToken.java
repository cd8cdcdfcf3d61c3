/*
 * Gives Gson the List<String> type that the stored search history JSON is read into.
 */
package com.velnotra.health;

import java.util.List;

class HistoryTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
    final DiseaseSearchActivity activity;

    HistoryTypeToken(DiseaseSearchActivity diseasesearchactivity) {
        activity = diseasesearchactivity;
    }
}
