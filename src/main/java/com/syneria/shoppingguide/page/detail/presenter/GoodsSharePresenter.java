/*
 * Builds a goods share screen from a GoodsShareBean carried by the launching Intent. It fills
 * title, prices, coupon, validity and a QR code, loads up to two goods images with Glide,
 * snapshots a composed layout into the first share picture, and fetches share text from the
 * server. Each asynchronous load reports its start and finish to the Handler, which records every
 * key in picLoadStatus and hides the in-page loading layout once all recorded keys have finished.
 * Clicking the text area copies the share text, and clicking the picture area saves the bitmap
 * behind the checked share item. readIntentExtras must run before initView, because a null bean
 * skips both the binding and the share-text request.
 */
package com.syneria.shoppingguide.page.detail.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.syneria.shoppingguide.cache.local.ClipboardCache;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.detail.GoodsShareView;
import com.syneria.shoppingguide.page.detail.bean.GoodsShareBean;
import com.syneria.shoppingguide.page.detail.bean.ResponseGoodsDetailShare;
import com.syneria.shoppingguide.page.detail.util.ViewToPngUtil;
import com.syneria.shoppingguide.ui.widget.dialog.LoadingDialog;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;
import com.syneria.shoppingguide.util.common.ClipboardUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.format.DateFormatUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.permission.PermissionUtil;
import com.syneria.shoppingguide.util.picload.QrCodeCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述：商品分享页 Presenter层
 */

public class GoodsSharePresenter implements GoodsShareContract {

    /**
     * Index of the first goods image in the bean's picture list. That image feeds both the second
     * share item and the goods picture inside the composed snapshot.
     */
    private final int firstIndex = 0;

    /**
     * Index of the second goods image. It exists only when the list has at least two entries, and
     * then the third share item is made visible.
     */
    private final int secondIndex = 1;

    /**
     * Message code the handler sends to itself when every recorded load has finished. It must
     * differ from 0 (load finished) and 1 (load started).
     */
    private final int hideLoadingWhat = 200;

    private GoodsShareView detailView;

    private Activity activity;

    private Context context;

    private Intent intent;

    private GoodsShareBean goodsShareBean;

    /**
     * Stays empty when the picture list is null or empty. Glide is still asked to load it for the
     * second item and for the goods picture.
     */
    private String sharePicUrl1 = "";

    /**
     * Stays empty unless the list has a second entry. While it is empty, the third item's image is
     * never requested and no load key is recorded for it.
     */
    private String sharePicUrl2 = "";

    /**
     * Filled in bindShareData in item order, so index i is share item i. savePicture maps the
     * checked index to bitmap 1, 2 or 3.
     */
    private List<CheckBox> shareCheckBoxes = new ArrayList<>();

    /**
     * Holds the item layouts in the same order as shareCheckBoxes, so clicking layout i checks box
     * i.
     */
    private List<ConstraintLayout> shareItemLayouts = new ArrayList<>();

    /**
     * Bitmap 1 is the snapshot of the composed layout, bitmap 2 is the first goods image as
     * loaded, and bitmap 3 is the second goods image. Each stays null until its load succeeds, and
     * savePicture passes whatever value it holds.
     */
    private Bitmap sharePicBitmap1, sharePicBitmap2, sharePicBitmap3;

    /**
     * Maps each load key to 1 while running and 0 once finished. The sum of all values is zero
     * only when every key recorded so far has finished.
     */
    private HashMap<String, Integer> picLoadStatus = new HashMap<>();

    /**
     * Holds the most recently built modal dialog used by copy and save. dismissDialog closes only
     * this instance.
     */
    private LoadingDialog loadingDialog;

    // what: 1 = a load started, 0 = a load finished, hideLoadingWhat = all loads finished
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Case 0 marks a key finished and sums every status. Example: with pic1=0, pic2=1 and
            // loadShareText=0 the sum is 1, so the layout stays; when pic2 reports 0 the sum
            // becomes 0 and hideLoadingWhat is posted. Only keys whose start message was already
            // handled are counted.
            switch (msg.what) {
                case 0:
                    String loadObj = (String) msg.obj;
                    picLoadStatus.put(loadObj, 0);
                    int endCode = 0;
                    for (Map.Entry<String, Integer> loadHash : picLoadStatus.entrySet()) {
                        endCode = endCode + loadHash.getValue();
                        LogUtil.log("GoodsShareAcPresenter---loadSharePic---loadHash-->Key: " + loadHash.getKey()
                                + " Value: " + loadHash.getValue());
                    }
                    LogUtil.log("GoodsShareAcPresenter---endCode---loadHash-->" + endCode);
                    if (endCode == 0) {
                        handler.sendEmptyMessage(hideLoadingWhat);
                    }
                    break;
                // Case 1 shows the in-page loading layout and records the key as running. A
                // repeated start for the same key overwrites its entry, so each key counts once.
                case 1:
                    String loadStartObj = (String) msg.obj;
                    showLoadingDialog("正在加载...");
                    picLoadStatus.put(loadStartObj, 1);
                    break;
                case hideLoadingWhat:
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Caches the host activity, its application context and its launching intent. getActivity()
     * must return an activity here, because its methods are called immediately.
     */
    public GoodsSharePresenter(GoodsShareView baseView) {
        this.detailView = baseView;
        activity = detailView.getActivity();
        context = activity.getApplicationContext();
        intent = activity.getIntent();
    }

    @Override
    public void readIntentExtras() {
        // Reads the bean stored under "intentGoodsShareBean". If the extra is absent the bean
        // stays null, and initView then binds no data and sends no request.
        goodsShareBean = (GoodsShareBean) intent.getSerializableExtra("intentGoodsShareBean");
    }

    @Override
    public void initView(int loadType) {
        // Hides the error layout first so that a retry from showRetryView starts from a clean
        // screen. The click listeners below are set again on every call and replace the earlier
        // ones.
        detailView.getErrorReloadLayout().setVisibility(View.GONE);
        // bindShareData only posts its work. As a result, loadShareText registers its start
        // message before any picture load does.
        bindShareData();
        loadShareText();
        detailView.getGoodsShareTextLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyPassword();
            }
        });
        detailView.getGoodsSharePicLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });
    }

    /**
     * Runs its work through post on the picture content layout, so it executes later on the UI
     * thread rather than inside initView. In order it wires the selectable items, resolves the
     * picture URLs, starts the second- and third-item loads, fills the text, price and QR views,
     * and finally loads the goods picture that triggers the snapshot.
     */
    private void bindShareData() {
        detailView.getSharePicContentLayout().post(new Runnable() {
            @Override
            public void run() {
                if (goodsShareBean != null) {
                    // The lists are cleared first because a retry calls initView again; otherwise
                    // each retry would append three more entries and listeners.
                    shareCheckBoxes.clear();
                    shareItemLayouts.clear();
                    // Checks the first item by default, so a save without any user choice uses the
                    // snapshot picture.
                    detailView.getPicSelect1Checkbox().setChecked(true);
                    shareCheckBoxes.add(detailView.getPicSelect1Checkbox());
                    shareCheckBoxes.add(detailView.getPicSelect2Checkbox());
                    shareCheckBoxes.add(detailView.getPicSelect3Checkbox());

                    shareItemLayouts.add(detailView.getPicSelect1Layout());
                    shareItemLayouts.add(detailView.getPicSelect2Layout());
                    shareItemLayouts.add(detailView.getPicSelect3Layout());

                    for (int i = 0; i < shareItemLayouts.size(); i++) {
                        final int position = i;
                        shareItemLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Radio-style selection: the clicked position is checked and every
                                // other box is cleared, leaving one box checked.
                                for (int j = 0; j < shareCheckBoxes.size(); j++) {
                                    if (position == j) {
                                        shareCheckBoxes.get(j).setChecked(true);
                                    } else {
                                        shareCheckBoxes.get(j).setChecked(false);
                                    }
                                }
                            }
                        });
                    }

                    List<String> picList = goodsShareBean.getPic_list();
                    // Example: a one-entry list sets only sharePicUrl1 and leaves item 3 hidden. A
                    // two-entry list also sets sharePicUrl2 and shows item 3. Entries past the
                    // second are ignored.
                    if (picList != null) {
                        LogUtil.log("GoodsShareAcPresenter---loadSharePic---size-->" + picList.size());
                        if (picList.size() > firstIndex) {
                            sharePicUrl1 = picList.get(firstIndex);
                        }
                        if (picList.size() > secondIndex) {
                            sharePicUrl2 = picList.get(secondIndex);
                            detailView.getPicSelect3Layout().setVisibility(View.VISIBLE);
                        }
                    }

                    // The start is recorded before the load begins, so that either callback's
                    // finish message has a running key to clear.
                    Message message2 = new Message();
                    message2.what = 1;
                    message2.obj = "sharePicItemPic2";
                    handler.sendMessage(message2);
                    Glide.with(context)
                            .load(sharePicUrl1)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                    detailView.getShareCodePic2().setImageBitmap(resource);
                                    sharePicBitmap2 = resource;

                                    Message message2 = new Message();
                                    message2.what = 0;
                                    message2.obj = "sharePicItemPic2";
                                    handler.sendMessage(message2);
                                }

                                // A failed load still reports finished. Otherwise its key would
                                // stay at 1 and the loading layout would never hide.
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    Message message2 = new Message();
                                    message2.what = 0;
                                    message2.obj = "sharePicItemPic2";
                                    handler.sendMessage(message2);
                                }
                            });

                    // Skipped when there is no second picture, so no key for item 3 is recorded
                    // and the loading state does not wait for it.
                    if (!TextUtils.isEmpty(sharePicUrl2)) {
                        Message message3 = new Message();
                        message3.what = 1;
                        message3.obj = "sharePicItemPic3";
                        handler.sendMessage(message3);
                        Glide.with(context)
                                .load(sharePicUrl2)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                        detailView.getShareCodePic3().setImageBitmap(resource);
                                        sharePicBitmap3 = resource;

                                        Message message3 = new Message();
                                        message3.what = 0;
                                        message3.obj = "sharePicItemPic3";
                                        handler.sendMessage(message3);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        Message message3 = new Message();
                                        message3.what = 0;
                                        message3.obj = "sharePicItemPic3";
                                        handler.sendMessage(message3);
                                    }
                                });
                    }

                    String goodsTitle = goodsShareBean.getTitle();
                    LogUtil.log("GoodsShareAcPresenter---loadSharePic---goodsTitle-->" + goodsTitle);
                    // Each text field is set only when its value is non-empty. Otherwise the view
                    // keeps its previous text.
                    if (!TextUtils.isEmpty(goodsTitle)) {
                        detailView.getGoodsTitleView().setText(goodsTitle);
                    }
                    String goodsPriceText = goodsShareBean.getGoods_price_text();
                    if (!TextUtils.isEmpty(goodsPriceText)) {
                        detailView.getPriceTagView().setText(goodsPriceText);
                    }
                    String goodsButP = goodsShareBean.getPrice();
                    if (!TextUtils.isEmpty(goodsButP)) {
                        // Both prices pass through PriceFormatter before display.
                        detailView.getPriceView().setText(PriceFormatter.format(goodsButP));
                    }
                    String goodsOriP = goodsShareBean.getOriginal_price();
                    if (!TextUtils.isEmpty(goodsOriP)) {
                        detailView.getOriginalPriceView().setText(PriceFormatter.format(goodsOriP));
                    }
                    String itemLink = goodsShareBean.getCode_url();
                    String itemUrl = goodsShareBean.getUrl();
                    // The QR code encodes code_url when present and falls back to the plain url.
                    // When both are empty, the image keeps whatever it showed before.
                    if (!TextUtils.isEmpty(itemLink)) {
                        Bitmap linkBitmap = QrCodeCreator.createCodeBitmap(itemLink);
                        detailView.getTbDetailUrlCodeImage().setImageBitmap(linkBitmap);
                    } else if (!TextUtils.isEmpty(itemUrl)) {
                        Bitmap urlBitmap = QrCodeCreator.createCodeBitmap(itemUrl);
                        detailView.getTbDetailUrlCodeImage().setImageBitmap(urlBitmap);
                    }
                    String goodsDisCp = goodsShareBean.getQuan_price();
                    if (!TextUtils.isEmpty(goodsDisCp)) {
                        detailView.getCouponValueView().setText(PriceFormatter.format(goodsDisCp));
                    }
                    String cpTime = goodsShareBean.getQuan_time();
                    // The coupon time text is shown first, but a positive end time below
                    // overwrites it.
                    if (!TextUtils.isEmpty(cpTime)) {
                        detailView.getOverdueView().setText(cpTime);
                    }
                    long goodsEndTime = goodsShareBean.getGoods_end_time();
                    // goods_end_time is scaled by 1000 before DateFormatUtil reads month and day;
                    // for example, 5 becomes 5000. A zero or negative value keeps the coupon time
                    // text, and any formatting error is swallowed, leaving the previous text.
                    long eTime = goodsEndTime * 1000;
                    if (goodsEndTime > 0) {
                        try {
                            String validDate = DateFormatUtil.getMonth(eTime) + "月" + DateFormatUtil.getDay(eTime) + "日前有效";
                            detailView.getOverdueView().setText(validDate);
                        } catch (final Throwable ignored) {
                        }
                    }

                    // The goods picture is loaded after every text, price and QR view is filled.
                    // Its success path snapshots the layout containing those views, so the
                    // snapshot includes them.
                    Message message1 = new Message();
                    message1.what = 1;
                    message1.obj = "sharePicItemPic1";
                    handler.sendMessage(message1);
                    Glide.with(context)
                            .load(sharePicUrl1)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                    detailView.getGoodsPicView().setImageBitmap(resource);
                                    captureSharePicture();
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // On failure no snapshot is taken, so sharePicBitmap1 stays
                                    // null while the key is still marked finished.
                                    Message message1 = new Message();
                                    message1.what = 0;
                                    message1.obj = "sharePicItemPic1";
                                    handler.sendMessage(message1);
                                }
                            });
                }
            }
        });
    }

    /**
     * Waits for the next global layout of the composed base layout and posts once more, so the
     * view is drawn with the new goods image before it is converted to a bitmap. The listener
     * removes itself first, so later layout passes take no further snapshots. The result becomes
     * both sharePicBitmap1 and the preview in item 1, and only then is the first picture marked
     * finished.
     */
    private void captureSharePicture() {
        detailView.getShareCodePicBaseLayout().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                detailView.getShareCodePicBaseLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                detailView.getShareCodePicBaseLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        sharePicBitmap1 = ViewToPngUtil.convertViewToBitmap(detailView.getShareCodePicBaseLayout());
                        detailView.getShareCodePic1().setImageBitmap(sharePicBitmap1);

                        Message message1 = new Message();
                        message1.what = 0;
                        message1.obj = "sharePicItemPic1";
                        handler.sendMessage(message1);
                    }
                });
            }
        });
    }

    /**
     * Requests "details/goods-kouling" for the goods id on the io scheduler and handles the result
     * on the main thread. Both outcomes first mark "loadShareText" finished. Status 0 with
     * non-empty text fills the editor and makes it selectable. Status 0 with empty text, or a
     * request error, shows the retry layout and a failure toast. Any other status only ends the
     * loading state.
     */
    private void loadShareText() {
        if (goodsShareBean != null) {
            Message message1 = new Message();
            message1.what = 1;
            message1.obj = "loadShareText";
            handler.sendMessage(message1);
            Map<String, Object> params = new HashMap<>();
            // Each parameter is URL-encoded separately before RequestParamAssembler builds the
            // request body together with the activity.
            params.put("r", RequestParamAssembler.urlEncode("details/goods-kouling"));
            params.put("id", RequestParamAssembler.urlEncode(goodsShareBean.getId()));
            ApiClient.create("http://mapi.shopguide.example/")
                    .getGoodsDetailShare(RequestParamAssembler.buildRequestBody(params, activity))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<ResponseGoodsDetailShare>() {
                        @Override
                        public void call(ResponseGoodsDetailShare responseGoodsDetailShare) {
                            Message message2 = new Message();
                            message2.what = 0;
                            message2.obj = "loadShareText";
                            handler.sendMessage(message2);
                            if (responseGoodsDetailShare.getStatus() == 0) {
                                String ss = responseGoodsDetailShare.getData().getShare_text();
                                LogUtil.log("GoodsShareAcPresenter-loadShareText-shareStr->" + ss);
                                if (!TextUtils.isEmpty(ss)) {
                                    detailView.getShareTextEditor().setText(ss);
                                    detailView.getShareTextEditor().setTextIsSelectable(true);
                                } else {
                                    showRetryView();
                                    ToastUtil.show("获取分享失败");
                                }
                            }
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "loadShareText";
                            handler.sendMessage(message);
                            showRetryView();
                            ToastUtil.show("获取分享失败");
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Copies the editor text, then reads the clipboard back to judge success. Only a non-empty
     * read-back counts as copied and is stored in ClipboardCache. The dialog is dismissed on both
     * paths.
     */
    private void copyPassword() {
        showDialog("复制中....");
        ClipboardUtil.copy(detailView.getShareTextEditor().getText().toString());
        String clipStr = ClipboardUtil.getText();
        if (!TextUtils.isEmpty(clipStr)) {
            ToastUtil.show("复制口令成功");
            dismissDialog();
            ClipboardCache.save(clipStr);
        } else {
            dismissDialog();
            ToastUtil.show("复制口令失败");
        }
    }

    private void savePicture() {
        // Saving proceeds only when PermissionUtil reports the permissions from
        // requiredPermissions as granted. Otherwise this click has no effect.
        boolean havePerm = PermissionUtil.hasPermissions(activity, requiredPermissions());
        LogUtil.log("GoodsShareAcPresenter---savePic---havePerm-->" + havePerm);
        if (havePerm) {
            showDialog("保存中....");
            int shareItem = 0;
            // Scans every box and keeps the last checked index. If none is checked the index stays
            // 0, so the snapshot bitmap is chosen.
            for (int j = 0; j < shareCheckBoxes.size(); j++) {
                if (shareCheckBoxes.get(j).isChecked()) {
                    shareItem = j;
                }
            }
            LogUtil.log("GoodsShareAcPresenter---savePic---shareItem-->" + shareItem);
            Bitmap saveBitmap = null;
            if (shareItem == 0) {
                saveBitmap = sharePicBitmap1;
            } else if (shareItem == 1) {
                saveBitmap = sharePicBitmap2;
            } else if (shareItem == 2) {
                saveBitmap = sharePicBitmap3;
            }

            String goodsId = goodsShareBean.getId();
            LogUtil.log("GoodsShareAcPresenter---dataLoad---goodsId-->" + goodsId);
            // The file name joins the goods id and the item index; for example, id 123 with item 2
            // gives "123_2.jpg".
            ViewToPngUtil.saveBitmap(activity, saveBitmap, 100, goodsId + "_" + shareItem + ".jpg");
            dismissDialog();
        }
    }

    /**
     * 需要申请的权限
     */
    protected String[] requiredPermissions() {
        // READ_EXTERNAL_STORAGE is requested only from API level 16, where that permission
        // constant was introduced. Lower levels ask only for write storage and internet.
        return Build.VERSION.SDK_INT >= 16 ?
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.INTERNET} :
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET};
    }

    /**
     * Shows the in-page loading layout with the message, not a modal dialog. hideLoading reverses
     * it, and the picture and text loads drive it through the handler.
     */
    private void showLoadingDialog(String message) {
        LogUtil.log("GoodsShareAcPresenter----showLoadingDialog----dialogMessage---->" + message);
        detailView.getLoadingMessageView().setText(message);
        detailView.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh modal dialog on each call that cannot be cancelled by touching outside it.
     * The dialog is kept in loadingDialog so that dismissDialog can close it.
     */
    private void showDialog(String message) {
        LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(activity);
        builder.setMessage(message);
        loadingDialog = builder.create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void hideLoading() {
        detailView.getLoadingLayout().setVisibility(View.GONE);
    }

    private void dismissDialog() {
        // The null check covers a dismiss that arrives before any dialog has been built.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the error layout and makes its button rerun initView. That call hides the layout
     * again, rebinds every view and refetches the share text.
     */
    public void showRetryView() {
        detailView.getErrorReloadLayout().setVisibility(View.VISIBLE);
        detailView.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView(70002);
            }
        });
    }
}
