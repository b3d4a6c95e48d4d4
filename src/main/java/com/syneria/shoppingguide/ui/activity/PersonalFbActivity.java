/*
 * Feedback form on top of UserFormActivity: it sets the form's texts, fills the request with the
 * feedback route, content and source, and on success thanks the user and closes.
 */
package com.syneria.shoppingguide.ui.activity;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.syneria.shoppingguide.page.personal.UserFormActivity;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;

import java.util.Map;

/**
 * 意见反馈（r=user/feedback，内容与来源 intentFrom）
 */
public class PersonalFbActivity extends UserFormActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setForm("意见反馈", "请输入您的意见或建议", null, "提交");
    }

    @Override
    protected void putParams(Map<String, String> params, String content, String second) {
        params.put("r", "user/feedback");
        params.put("content", content);
        // The source is sent as a decimal string and is 0 when the launching intent has no
        // intentFrom.
        params.put("from", "" + intent.getIntExtra("intentFrom", 0));
    }

    @Override
    protected void onSuccess(JsonElement data) {
        ToastUtil.show("感谢您的反馈");
        finish();
    }
}
