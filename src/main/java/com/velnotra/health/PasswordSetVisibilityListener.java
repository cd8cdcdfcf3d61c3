/*
 * Checked-change listener that switches PasswordSetActivity's password field between plain and
 * masked text, following the toggle's checked state.
 */
package com.velnotra.health;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * 密码输入框是否可见切换事件监听
 *
 */
class PasswordSetVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	private final PasswordSetActivity owner;

	PasswordSetVisibilityListener(PasswordSetActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {// 显示密码
			owner.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			owner.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Setting a new transformation method resets the cursor, so it is put back after the last
		// character; for example, six characters put it at 6.
		owner.passwordInput.setSelection(owner.passwordInput.getText().length());
	}
}
