// Stand-in for JCVideoPlayer (com.xckj.video), which the registry does not serve: keeps the thumbnail scale type.
package com.xckj.video;

import android.widget.ImageView;

public class JCVideoPlayer {

    public static ImageView.ScaleType thumbImageViewScalType;

    public static void setThumbImageViewScalType(ImageView.ScaleType scaleType) {
        thumbImageViewScalType = scaleType;
    }
}
