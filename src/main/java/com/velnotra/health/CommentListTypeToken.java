package com.velnotra.health;

import com.a.a.c.a_2;
import com.velnotra.client.model.Comment;

import java.util.List;

/**
 * used by CommentHandler to parse the commentList array into List<Comment>
 */
class CommentListTypeToken extends a_2<List<Comment>> {
   final CommentHandler owner;


   CommentListTypeToken(CommentHandler caller) {
      this.owner = caller;
   }
}
