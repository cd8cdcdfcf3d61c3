// Stand-in for Umeng's FeedbackAgent: there is no feedback service to talk to, so opening the
// feedback conversation only counts the request (getFeedbackRequests reads the count).
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    private static int feedbackRequests;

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
}
