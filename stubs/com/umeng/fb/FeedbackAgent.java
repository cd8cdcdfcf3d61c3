// Stand-in for Umeng's FeedbackAgent: there is no feedback service to talk to, so the app's one
// default conversation and the user's contact details are kept while the app runs; opening the
// feedback conversation starts the stand-in ConversationActivity.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

    private static final Conversation defaultConversation = new Conversation();
    private static UserInfo userInfo;

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        context.startActivity(new Intent(context, ConversationActivity.class));
    }

    public Conversation getDefaultConversation() {
        return defaultConversation;
    }

    public UserInfo getUserInfo() {
        synchronized (FeedbackAgent.class) {
            return userInfo;
        }
    }

    public void setUserInfo(UserInfo info) {
        synchronized (FeedbackAgent.class) {
            userInfo = info;
        }
    }

    /**
     * Sends the contact details set with setUserInfo: there is no service, so they stay here.
     */
    public boolean updateUserInfo() {
        return getUserInfo() != null;
    }
}
