/*
 * Dialog with a turning icon and a message, built from the dialog_loading layout and style. show
 * starts the rotation after the window appears and dismiss clears it before closing, so the
 * animation runs only while the dialog is shown.
 */
package com.velnotra.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotra.health.R;

/**
 * 加载中对话框：旋转的图标和一行提示文字
 */
public class LoadingDialog extends Dialog {

    ImageView loadingView;
    TextView messageView;

    /**
     * @param cancelable whether back or a touch outside closes the dialog
     */
    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context, R.style.dialog_loading);
        setContentView(R.layout.dialog_loading);
        loadingView = (ImageView) findViewById(R.id.ivLoading);
        messageView = (TextView) findViewById(R.id.tvTip);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setMessage(message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The icon turns while the dialog is shown.
     */
    @Override
    public void show() {
        super.show();
        // A fresh animation is loaded on each show, so reopening starts the turn over.
        loadingView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_progress_rotate));
    }

    @Override
    public void dismiss() {
        loadingView.clearAnimation();
        super.dismiss();
    }
}
