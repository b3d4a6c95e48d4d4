/*
 * Base for single-form user pages: subclasses call setForm after initViews to label the form, and
 * they supply putParams and onSuccess. A submit tap checks for empty input, lets the subclass fill
 * raw params, encodes every value in place, and posts them. Status 0 hands the data to onSuccess.
 * Any other status shows the msg of the first item in the data array, and network errors show a
 * fixed toast. saveUser is the shared success step for pages that log a user in.
 */
package com.syneria.shoppingguide.page.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.personal.register.bean.ResponseUserCenter;
import com.syneria.shoppingguide.ui.activity.base.ActivityCollector;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用户表单页（登录、注册、修改密码、意见反馈）：一或两个输入框和提交按钮。
 * 输入为空时提示该框的 hint；提交到 r=路由，status 0 交给 onSuccess，否则提示服务器的 msg
 */
public abstract class UserFormActivity extends BaseActivity {

    protected EditText edtFirst, edtSecond;
    protected TextView tvLink;

    /**
     * 请求参数（r 与输入内容，未编码）
     */
    protected abstract void putParams(Map<String, String> params, String first, String second);

    /**
     * Called only for status 0; the shape of the data depends on the route.
     */
    protected abstract void onSuccess(JsonElement data);

    /**
     * 标题、输入框提示（second 为 null 时只有一个输入框）、按钮文字
     */
    protected void setForm(String title, String first, String second, String button) {
        ((TextView) findViewById(R.id.a91)).setText(title);
        // edtFirst is assigned in initViews, so setForm must run after it.
        edtFirst.setHint(first);
        if (second == null) {
            // A hidden second field is skipped by the empty check in onClick.
            edtSecond.setVisibility(View.GONE);
        } else {
            edtSecond.setHint(second);
        }
        ((Button) findViewById(R.id.user_submit)).setText(button);
    }

    /**
     * 登录、注册成功：保存用户，关闭登录/注册/密码页
     */
    protected void saveUser(JsonElement data, String msg) {
        // Expects an object with user_id, user_name, token and saving; all of them are stored
        // before the user pages are closed.
        JsonObject user = data.getAsJsonObject();
        AppPrefs.setUserId(user.get("user_id").getAsString());
        AppPrefs.setUserName(user.get("user_name").getAsString());
        AppPrefs.setUserToken(user.get("token").getAsString());
        AppPrefs.setSavingMoney(user.get("saving").getAsString());
        AppPrefs.setUserInfo(user.toString());
        ToastUtil.show(msg);
        ActivityCollector.getInstance().finishUserPages();
    }

    @Override
    protected void initParams() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_form;
    }

    @Override
    public void initViews() {
        edtFirst = (EditText) findViewById(R.id.user_first);
        edtSecond = (EditText) findViewById(R.id.user_second);
        tvLink = (TextView) findViewById(R.id.user_link);
        findViewById(R.id.q6).setOnClickListener(this);
        findViewById(R.id.user_submit).setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.q6) {
            finish();
            return;
        }
        String first = edtFirst.getText().toString().trim();
        String second = edtSecond.getText().toString().trim();
        // Parses as first empty, or second empty while visible: with the second field hidden,
        // first "abc" and second "" passes.
        if (first.isEmpty() || second.isEmpty() && edtSecond.getVisibility() == View.VISIBLE) {
            // Shows the hint of the empty field as the message, with the first field taking
            // priority.
            ToastUtil.show((first.isEmpty() ? edtFirst : edtSecond).getHint().toString());
            return;
        }
        Map<String, String> params = new HashMap<>();
        putParams(params, first, second);
        // Encodes every value, including r, after the subclass has added them, so subclasses must
        // pass raw text.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            entry.setValue(RequestParamAssembler.urlEncode(entry.getValue()));
        }
        ApiClient.create("https://api.shop.example/")
                .getUserCenter(RequestParamAssembler.buildRequestBody(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseUserCenter>() {
                    @Override
                    public void call(ResponseUserCenter response) {
                        if (response.getStatus() == 0) {
                            onSuccess(response.getData());
                        } else {
                            // Error data is read as an array whose first item holds msg, unlike
                            // the data passed to onSuccess.
                            ToastUtil.show(response.getData().getAsJsonArray().get(0).getAsJsonObject().get("msg").getAsString());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.show("网络异常，请稍后重试");
                    }
                });
    }
}
