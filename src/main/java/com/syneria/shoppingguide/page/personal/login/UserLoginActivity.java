/*
 * Login form built on the shared user form. It sets the screen texts, shows a link to
 * registration, and sends phone and password with route user/login. On success it saves the
 * returned user data with a success message.
 */
package com.syneria.shoppingguide.page.personal.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.syneria.shoppingguide.page.personal.UserFormActivity;
import com.syneria.shoppingguide.page.personal.register.UserRegisterActivity;

import java.util.Map;

/**
 * 登录（r=user/login，手机号与密码）；成功后保存用户并关闭用户页
 */
public class UserLoginActivity extends UserFormActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setForm("登录", "请输入手机号", "请输入密码", "登录");
        // The inherited link view is made visible only here, and it opens registration on top of
        // this screen.
        tvLink.setVisibility(View.VISIBLE);
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserLoginActivity.this, UserRegisterActivity.class));
            }
        });
    }

    @Override
    protected void putParams(Map<String, String> params, String phone, String pass) {
        // The "r" entry picks the server action; the other two keys carry the two field values in
        // order.
        params.put("r", "user/login");
        params.put("phone", phone);
        params.put("pass", pass);
    }

    @Override
    protected void onSuccess(JsonElement data) {
        // Hands the response data to the shared saver together with the toast text.
        saveUser(data, "登录成功");
    }
}
