/*
 * Receives the comment-submission reply on the main thread and, on success, closes the evaluation
 * page and returns the response data to its caller.
 */
package com.velnotra.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.util.CommonUtil;

class CommentResultHandler extends Handler {

    final HospitalEvaluateActivity activity;

    CommentResultHandler(HospitalEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only this message code is handled; any other falls through untouched.
            case R.id.data_insertComment:
                activity.dismissLoadingDialog();
                Result result = (Result) msg.obj;
                // Status 200 marks the page evaluated, returns RESULT_OK with the response data
                // under KEY_DATA, and finishes; any other status goes to handleError and the page
                // stays open.
                if (result.getStatus() == 200) {
                    CommonUtil.logInfo("Test", "data_insertComment result:"
                            + result.getData());
                    activity.evaluated = true;
                    activity.showLongToast("评论成功");
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra(
                            "KEY_DATA", result.getData()));
                    activity.finish();
                } else {
                    activity.handleError(result);
                }

                break;

        }
    }

}
