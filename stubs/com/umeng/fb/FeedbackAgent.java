// Stand-in for Umeng's FeedbackAgent: there is no feedback service to talk to, so opening the
// feedback conversation only counts the request (getFeedbackRequests reads the count). The app's
// one default conversation and the user's contact details are kept while the app runs.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

    private static int feedbackRequests;
    private static final Conversation defaultConversation = new Conversation();
    private static UserInfo userInfo;

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
        synchronized (FeedbackAgent.class) {
            feedbackRequests++;
        }
    }

    public static synchronized int getFeedbackRequests() {
        return feedbackRequests;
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
