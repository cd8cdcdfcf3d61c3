/*
 * Gson type token for List<QueryObject>; being a subclass keeps the generic list type available at
 * runtime for parsing.
 */
package com.velnotra.health;

import com.velnotra.data.entity.QueryObject;

import java.util.List;

class RelativesListCallback extends com.google.gson.reflect.TypeToken<List<QueryObject>> {

    final QueryObjectSelectActivity activity_;

    RelativesListCallback(QueryObjectSelectActivity activity) {
        activity_ = activity;
    }
}
