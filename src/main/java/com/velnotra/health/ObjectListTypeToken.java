package com.velnotra.health;

import java.util.List;

import com.velnotra.client.model.QueryObject;

class ObjectListTypeToken extends com.a.a.c.a_2<List<QueryObject>> {
	private final QueryObjectSelectActivity owner;

	ObjectListTypeToken(QueryObjectSelectActivity owner) {
		this.owner = owner;
	}
}
