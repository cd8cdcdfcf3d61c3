// Stand-in for Umeng feedback's Conversation: keeps the user's replies; sync() "sends" those not
// sent yet (there is no feedback service) and tells the listener which they were.
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final List<Reply> replies = new ArrayList<Reply>();

    public synchronized void addUserReply(String content) {
        replies.add(new Reply(content, Reply.CONTENT_TYPE_TEXT_REPLY, null));
    }

    /**
     * A file reply (e.g. a photo): file is its path or uri, type its content type; audioDuration
     * counts only for audio.
     */
    public synchronized void addUserReply(String content, String file, String type, float audioDuration) {
        replies.add(new Reply(content, type, file));
    }

    public synchronized List<Reply> getReplyList() {
        return new ArrayList<Reply>(replies);
    }

    public void sync(SyncListener listener) {
        List<Reply> sent = new ArrayList<Reply>();
        synchronized (this) {
            for (Reply reply : replies) {
                if (!reply.sent) {
                    reply.sent = true;
                    sent.add(reply);
                }
            }
        }
        // The listener is called at once on the calling thread and never gets developer replies,
        // unlike the library, which answers after a round trip to its server.
        if (listener != null) {
            listener.onReceiveDevReply(new ArrayList<Reply>());
            listener.onSendUserReply(sent);
        }
    }
}
