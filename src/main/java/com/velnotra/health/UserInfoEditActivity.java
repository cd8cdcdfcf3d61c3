/*
 * Edits one profile value at a time, or collects the nickname during sign-up. initViews picks the
 * mode from isRegister and isNicknameEdit. submitForm validates the field for that mode and sends
 * either a register or an update request. UserInfoEditHandler then stores the result and closes
 * the screen.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.UserPrefs;
import com.velnotra.util.StringUtils;

public class UserInfoEditActivity extends BaseActivity {

    /**
     * mobile and password are used only in register mode: they go to the register request and
     * later to the auto-login broadcast.
     */
    String mobile;
    String password;
    boolean isNicknameEdit;

    boolean isRegister;

    int age;

    EditText ageInput;
    EditText nameInput;
    TableRow ageRow;
    TableRow nameRow;
    Button submitButton;

    /**
     * Loaded from the stored sex value, and written back to it after a successful update.
     */
    int medicalUserId;

    ServiceApi userApi;

    String nickname;

    UserPrefs appComponent;

    void initViews() {
        appComponent = this.getUserManager();
        if (this.isRegister) {
            this.setTitle("完善个人信息");
            submitButton.setText("完成注册");
            nameRow.setVisibility(View.GONE);
            // In register mode only nameInput is read on submit, so no stored values are loaded.
            this.postViewDelayed(nameInput, 100);
        } else {
            nickname = appComponent.userNickname().get();
            age = appComponent.userAge().get();
            // All three stored values are loaded so the handler can write the unchanged ones back
            // alongside the edited one.
            medicalUserId = appComponent.userSex().get();
            this.setTitle("完善个人信息");
            submitButton.setText("完成");
            if (this.isNicknameEdit) {
                this.postViewDelayed(nameInput, 100);
                nameRow.setVisibility(View.GONE);
                nameInput.setText(nickname);
                // Puts the cursor after the existing nickname. An empty nickname skips
                // setSelection.
                if(StringUtils.isNotEmpty(nickname))
                	nameInput.setSelection(nickname.length());
            } else {
                this.postViewDelayed(ageInput, 100);
                ageRow.setVisibility(View.GONE);
                // An age of 0 or less leaves the field blank, and an age of 25 shows "25". txt is
                // never empty, so the cursor always moves to the end of the field, which is
                // position 0 when the field is blank.
                String txt = age + "";
                if (age > 0)
                    ageInput.setText(txt);
                if(StringUtils.isNotEmpty(txt))
                	ageInput.setSelection(ageInput.length());
            }
        }
    }

    /**
     * 提交表单注册
     */
    void submitForm() {
        this.hideKeyboard();
        // Register and nickname modes validate the nickname, and age mode validates the age.
        // checkNickname returns a message for an invalid name, or null when the name is valid.
        if (this.isRegister || this.isNicknameEdit) {
            nickname = nameInput.getText().toString();
            String message = StringUtils.checkNickname(nickname);
            if (message != null) {
                this.showLongToast(message);
                return;
            }
        } else {
            String txt = ageInput.getText().toString();
            if (!StringUtils.isNotEmpty(txt)) {
                this.showToast("请输入年龄！");
                return;
            }
            // Text that is not a number in int range gets the same message as an age out of range.
            try {
                age = Integer.valueOf(txt);
            } catch (NumberFormatException e) {
                this.showToast("年龄不符合规范哦！");
                return;
            }
            // Accepts ages from 1 to 110 inclusive, so 0 and 111 are both rejected.
            if (age <= 0 || age > 110) {
                this.showToast("年龄不符合规范哦！");
                return;
            }
        }

        if (this.isRegister) {
            this.showLoadingDialog("正在注册账户...");
            // The reply arrives on handler as data_register.
            userApi.register(mobile, password, "", nickname, -1, -1, handler);
        } else {
            this.showLoadingDialog("正在修改信息...");
            // Sends the stored sex unchanged. In nickname mode age is still the stored age, and in
            // age mode nickname is still the stored nickname.
            userApi.updateUser("", "", nickname, appComponent.userSex().get(), age, handler);
        }
    }

    /**
     * A field initializer runs at construction, so the handler exists before initViews or
     * submitForm is called.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new UserInfoEditHandler(this);
}
