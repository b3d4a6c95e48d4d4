/*
 * Builds a cancelable two-button dialog from one inflated layout. The Builder inflates
 * dialog_common and creates the dialog up front, setGoods or setKeyword fill the title and text at
 * once, and create wires both buttons and installs the view. Button visibility and the cancelable
 * flag are read in create, while the listeners are read only when a button is clicked.
 */
package com.syneria.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.search1.bean.SearchDialogGoodsBean;
import com.syneria.shoppingguide.util.picload.ImageLoader;

/**
 * 剪切板口令弹框：识别出的商品或搜索关键词，确定/取消两个按钮（按钮取自 k9）。
 */
public class CommonDialog extends Dialog {
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private CommonDialog dialog;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * By default the negative button is shown and the dialog can be cancelled by back key and
         * outside touch.
         */
        private boolean negativeVisible = true;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
            // Each Builder owns one dialog instance; create returns that same instance every time
            // it is called.
            dialog = new CommonDialog(context, R.style.l);
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(boolean negativeVisible, DialogInterface.OnClickListener listener) {
            this.negativeVisible = negativeVisible;
            negativeListener = listener;
            return this;
        }

        public Builder setGoods(SearchDialogGoodsBean goods) {
            ImageView pic = (ImageView) contentView.findViewById(R.id.common_dialog_pic);
            pic.setVisibility(View.VISIBLE);
            ImageLoader.load(context, goods.getImage(), pic);
            // E.g. title "Pen", price 19.9 and coupon value 5 give two lines: the title, then the
            // after-coupon price 19.9 followed by a 5 yuan coupon.
            setTexts("发现商品，是否查看？", goods.getTitle() + "\n券后价 ¥" + goods.getPrice()
                    + "   券 " + goods.getCoupon_value() + "元");
            return this;
        }

        public Builder setKeyword(String keyword) {
            setTexts("是否搜索以下内容？", keyword);
            return this;
        }

        private void setTexts(String title, String text) {
            ((TextView) contentView.findViewById(R.id.common_dialog_title)).setText(title);
            ((TextView) contentView.findViewById(R.id.common_dialog_text)).setText(text);
        }

        public CommonDialog create() {
            contentView.findViewById(R.id.qw).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The dialog is passed in but not dismissed here; the positive listener
                    // decides whether to close it.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            View negative = contentView.findViewById(R.id.qu);
            // A hidden button is GONE, so it takes no layout space.
            negative.setVisibility(negativeVisible ? View.VISIBLE : View.GONE);
            negative.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Without a negative listener the button just dismisses; with one, dismissing
                    // is left to that listener.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            // One flag controls both back-key cancel and outside-touch cancel.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
