/*
 * Gson type token subclass that captures List<String> for the department list; it also keeps the
 * handler that created it.
 */
package com.velnotra.health.home;

import java.util.List;

class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
    final ResponseHandler handler;

    StringListTypeToken(ResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
