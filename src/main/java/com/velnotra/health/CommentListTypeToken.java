/*
 * Captures the List of Comment type so Gson can turn the commentList array into Comment objects.
 */
package com.velnotra.health;

import com.google.gson.reflect.TypeToken;
import com.velnotra.client.model.Comment;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<Comment>> {
   final CommentHandler owner;


   CommentListTypeToken(CommentHandler caller) {
      this.owner = caller;
   }
}
