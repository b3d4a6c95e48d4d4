/*
 * Registration form on the shared user form, sending phone and password with route user/register.
 * Success is saved the same way as login.
 */
package com.syneria.shoppingguide.page.personal.register;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.syneria.shoppingguide.page.personal.UserFormActivity;

import java.util.Map;

/**
 * 注册（r=user/register，手机号与密码）；成功即登录
 */
public class UserRegisterActivity extends UserFormActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setForm("注册", "请输入手机号", "请设置密码", "注册");
    }

    @Override
    protected void putParams(Map<String, String> params, String phone, String pass) {
        params.put("r", "user/register");
        params.put("phone", phone);
        params.put("pass", pass);
    }

    @Override
    protected void onSuccess(JsonElement data) {
        // The same saver as login, so a successful registration leaves the user signed in.
        saveUser(data, "注册成功");
    }
}
