/*
 * Builds an UpdateDialog that shows the app icon with rounded corners, a title, a scrollable
 * message and confirm and cancel buttons. The builder stores spannable texts, listeners and flags.
 * create() loads the icon, binds the clicks, and sizes the message scroll area from the message
 * length and the screen height. It then applies the cancel button's visibility and the cancelable
 * flag, and returns the dialog made in the constructor. One setter stores the title and the
 * confirm listener together.
 */
package com.syneria.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.picload.ImageLoader;
import com.syneria.shoppingguide.util.picload.glide.GlideCorner;

/**
 * Update dialog showing the app icon, a scrollable message and confirm/cancel buttons.
 */
public class UpdateDialog extends Dialog {
    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class UpdateDialogBuilder {
        private Context context;
        private SpannableString message;
        private SpannableString title;
        private View customView;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelVisible = true;
        private UpdateDialog dialog;
        private boolean cancelable = true;

        public UpdateDialogBuilder(Context context) {
            this.context = context;
            dialog = new UpdateDialog(context, R.style.l);
            contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.kb, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
        }

        private View contentView;

        private void configure() {
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }

        public UpdateDialogBuilder setMessage(SpannableString message) {
            this.message = message;
            return this;
        }

        /**
         * The confirm button calls this listener with no null check, so this setter must be called
         * before the button is tapped.
         */
        public UpdateDialogBuilder setTitleAndConfirm(SpannableString title,
                                                      final DialogInterface.OnClickListener confirmListener) {
            this.title = title;
            this.positiveListener = confirmListener;
            return this;
        }

        public UpdateDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Passing false for cancelVisible makes create() set the cancel button GONE.
         */
        public UpdateDialogBuilder setCancelButton(
                boolean cancelVisible, final DialogInterface.OnClickListener negativeListener) {
            this.cancelVisible = cancelVisible;
            this.negativeListener = negativeListener;
            return this;
        }

        public UpdateDialog create() {
            ImageView appLogo = (ImageView) contentView.findViewById(R.id.i_);
            // Loads the app's mipmap icon into the logo view with all corners rounded, using a
            // radius computed from 10 dp by DensityUtil.
            ImageLoader.loadCornerImage(context,
                R.mipmap.icon,
                0,
                DensityUtil.dip2px(10.0),
                GlideCorner.CornerType.ALL,
                appLogo);
            // um is the confirm button and ul the cancel button. Both pass BUTTON_NEUTRAL as the
            // which value, and neither dismisses the dialog on its own.
            contentView.findViewById(R.id.um).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(
                                    dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
            contentView.findViewById(R.id.ul).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(
                                    dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
            if (customView != null) {

            }

            // set the content message and size the scroll area by message length
            if (message != null) {
                ((TextView) contentView.findViewById(R.id.a92)).setText(message);

                ScrollView messageScroll = (ScrollView) contentView.findViewById(R.id.yg);
                int screenHeight = DensityUtil.getScreenHeight();
                LogUtil.print("UpdateCustomDialog_Builder_createUpdateDialog--screenHeight-->" + screenHeight);
                LogUtil.print("UpdateCustomDialog_Builder_createUpdateDialog--mSpannableStrMessage-->" + message.length());
                // This cast requires the scroll view's parent in the layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        messageScroll.getLayoutParams();
                // Longer messages get a taller scroll area. With a screenHeight of 1920, 100 or
                // more characters gives 1920/4 = 480 px, and 51 to 99 gives round(426.67) = 427
                // px. A message of 50 or fewer characters gives 1920/7 = 274 px, because integer
                // division drops the remainder before rounding.
                if (message.length() >= 100) {
                    layoutParams.height = Math.round(screenHeight / 4);

                } else if (message.length() > 50 && message.length() < 100) {

                    layoutParams.height = (int) Math.round(screenHeight / 4.5);

                } else {

                    layoutParams.height = Math.round(screenHeight / 7);
                }

                // The changed params are set back on the scroll view so the new height takes
                // effect on the next layout.
                messageScroll.setLayoutParams(layoutParams);
            }

            // A null title leaves the layout's own title text in place.
            if (title != null) {
                ((TextView) contentView.findViewById(R.id.a93))
                        .setText(title);

            }

            if (cancelVisible) {
                contentView.findViewById(R.id.ul).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.ul).setVisibility(View.GONE);
            }

            configure();
            return dialog;
        }
    }
}
