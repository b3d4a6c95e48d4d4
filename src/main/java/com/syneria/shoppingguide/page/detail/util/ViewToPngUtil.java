/*
 * Renders a laid-out view into an ARGB_8888 bitmap and writes a bitmap as a compressed file under
 * an "image" folder of external storage, then asks the media scanner to index that file. The two
 * static methods do not depend on each other. A caller can pass the result of convertViewToBitmap
 * straight into saveBitmap, because saveBitmap also handles the null that a zero-size view
 * produces.
 */
package com.syneria.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;
import com.syneria.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewToPngUtil {

    /**
     * 将view转换成bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        int w = view.getWidth();
        int h = view.getHeight();
        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-h->" + h);
        Bitmap bitmap = null;
        // Bitmap.createBitmap rejects a zero width or height, so a view that has no size yet (for
        // example 0x0 before layout) leaves bitmap null.
        if (w != 0 && h != 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // 尺寸为0时没有可绘制的bitmap
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);  //在画笔前填充透明色
        // Lays the view out at the origin with its current size so that draw paints from (0,0).
        // For example, a 720x1280 view fills the whole 720x1280 bitmap.
        view.layout(0, 0, w, h);
        view.draw(canvas);
        view.destroyDrawingCache();//view截图用完之后，要destroy
        return bitmap;
    }
    /**
     * 保存bitmap
     */
    public static void saveBitmap(Context context, Bitmap bitmap, int quality, String filename) {
        LogUtil.debug("ViewToPngUtil---saveBitmap-->开始保存");
        if (bitmap != null) {
            // The target folder sits under the external storage root and is created with mkdirs
            // when it is missing.
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/image";

            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            File qrFile = new File(path, filename);
            // An existing file with the same name is removed first, so the new image replaces it.
            if (qrFile.exists()) {
                qrFile.delete();
            }

            // try-with-resources closes the stream even when compress or flush throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(qrFile)) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // The scan broadcast makes the media store index the new file so gallery apps can
                // see it.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(qrFile));
                context.sendBroadcast(scanIntent);
                ToastUtil.show("");
                LogUtil.debug("ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                LogUtil.debug("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.debug("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("");
            LogUtil.debug("ViewToPngUtil---createAndSave-->null");
        }

    }


}
