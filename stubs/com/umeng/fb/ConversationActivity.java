// Stand-in for Umeng feedback's ConversationActivity, the screen startFeedbackActivity opens: it
// lists the replies of the default conversation, sends the typed text as a new reply (empty text
// is not sent) and closes with its back view. There is no feedback service, so no answers come.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.velnotra.health.R;

public class ConversationActivity extends Activity {

    private Conversation conversation;
    private ArrayAdapter<String> adapter;
    private EditText replyContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_fb_activity_conversation);
        conversation = new FeedbackAgent(this).getDefaultConversation();
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.umeng_fb_reply_list)).setAdapter(adapter);
        replyContent = (EditText) findViewById(R.id.umeng_fb_reply_content);
        showReplies();
        findViewById(R.id.umeng_fb_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = replyContent.getText().toString().trim();
                if (content.isEmpty()) {
                    return;
                }
                conversation.addUserReply(content);
                conversation.sync(null);
                replyContent.setText("");
                showReplies();
            }
        });
        findViewById(R.id.umeng_fb_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showReplies() {
        adapter.clear();
        for (Reply reply : conversation.getReplyList()) {
            adapter.add(reply.content);
        }
    }
}
