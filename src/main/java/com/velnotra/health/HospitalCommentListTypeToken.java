/*
 * Captures the List of Comment type so Gson can decode the commentList array into Comment objects
 * for HospitalCommentHandler.
 */
package com.velnotra.health;

import com.google.gson.reflect.TypeToken;
import com.velnotra.client.model.Comment;

import java.util.List;

class HospitalCommentListTypeToken extends TypeToken<List<Comment>> {
   final HospitalCommentHandler owner;


   HospitalCommentListTypeToken(HospitalCommentHandler caller) {
      this.owner = caller;
   }
}
