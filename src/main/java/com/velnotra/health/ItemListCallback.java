/*
 * Gson type token describing List<QueryObject>, holding the QueryObjectFragment it was made for.
 */
package com.velnotra.health;

import com.velnotra.data.entity.QueryObject;

import java.util.List;

class ItemListCallback extends com.google.gson.reflect.TypeToken<List<QueryObject>>{
	
	final QueryObjectFragment host ;

	ItemListCallback(QueryObjectFragment host) {
		this.host = host;
	}
	
}
