package com.velnotra.health;

import com.a.a.c.a_2;
import com.velnotra.client.model.Comment;

import java.util.List;

/**
 * used by HospitalCommentHandler to parse the commentList array into List<Comment>
 */
class HospitalCommentListTypeToken extends a_2<List<Comment>> {
   final HospitalCommentHandler owner;


   HospitalCommentListTypeToken(HospitalCommentHandler caller) {
      this.owner = caller;
   }
}
