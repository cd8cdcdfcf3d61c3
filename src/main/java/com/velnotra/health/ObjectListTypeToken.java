/*
 * Carries the full generic type List<QueryObject> so Gson can parse the stored JSON list into
 * QueryObject elements.
 */
package com.velnotra.health;

import java.util.List;

import com.velnotra.data.entity.QueryObject;

class ObjectListTypeToken extends com.google.gson.reflect.TypeToken<List<QueryObject>> {
	private final QueryObjectSelectActivity owner;

	ObjectListTypeToken(QueryObjectSelectActivity owner) {
		this.owner = owner;
	}
}
