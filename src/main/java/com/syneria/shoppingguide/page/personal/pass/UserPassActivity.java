/*
 * Password-change form on the shared user form. Both fields are sent as old and new password with
 * route user/change-pass. On success it shows a toast and closes, without saving user data.
 */
package com.syneria.shoppingguide.page.personal.pass;

import android.os.Bundle;
import android.text.InputType;

import com.google.gson.JsonElement;
import com.syneria.shoppingguide.page.personal.UserFormActivity;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;

import java.util.Map;

/**
 * 修改密码（r=user/change-pass，原密码与新密码）
 */
public class UserPassActivity extends UserFormActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setForm("修改密码", "请输入原密码", "请输入新密码", "确定");
        // The first field holds the old password here, so it is masked like the second.
        edtFirst.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void putParams(Map<String, String> params, String oldPass, String newPass) {
        params.put("r", "user/change-pass");
        params.put("old_pass", oldPass);
        params.put("new_pass", newPass);
    }

    @Override
    protected void onSuccess(JsonElement data) {
        // Toast first, then finish, so the message outlives the closed screen.
        ToastUtil.show("密码修改成功");
        finish();
    }
}
