/*
 * Gson type token subclass that captures List<Hospital>, so getType can deserialize hospital
 * arrays; it also keeps the handler that created it.
 */
package com.velnotra.health.home;

import java.util.List;

import com.velnotra.client.model.Hospital;

class HospitalListTypeToken extends com.google.gson.reflect.TypeToken<List<Hospital>> {
    final ResponseHandler handler;

    HospitalListTypeToken(ResponseHandler handler) {
        super();
        this.handler = handler;
    }

}
