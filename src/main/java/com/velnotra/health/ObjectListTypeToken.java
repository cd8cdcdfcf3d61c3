package com.velnotra.health;

import java.util.List;

import com.velnotra.client.model.QueryObject;

class ObjectListTypeToken extends com.google.gson.reflect.TypeToken<List<QueryObject>> {
	private final QueryObjectSelectActivity owner;

	ObjectListTypeToken(QueryObjectSelectActivity owner) {
		this.owner = owner;
	}
}
