package com.velnotra.view;

/**
 * 文字（如手势密码的绘制结果）完成输入时的回调
 */
public interface OnTextChangeListener {

    /**
     * @param text the finished input, for GesturePassWordView the drawing as a string of dot numbers
     */
    void onTextChanged(String text);
}
