// Stand-in for Umeng feedback's Reply: one message of a feedback conversation (text, or a file
// such as a photo, with its content type).
package com.umeng.fb.model;

public class Reply {

    public static final String CONTENT_TYPE_TEXT_REPLY = "text_reply";
    public static final String CONTENT_TYPE_IMAGE_REPLY = "image_reply";

    public final String content;
    public final String contentType;
    public final String filePath;
    boolean sent;

    Reply(String content, String contentType, String filePath) {
        this.content = content;
        this.contentType = contentType;
        this.filePath = filePath;
    }
}
