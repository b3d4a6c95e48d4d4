/*
 * Decides whether the downloaded package is complete by hashing the file on disk with MD5 and
 * comparing the result to the server's value.
 */
package com.syneria.shoppingguide.util.update;

import com.syneria.shoppingguide.model.db.Update_Info_Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 版本相关判断
 */
public class UpdateVersionUtil {

    /**
     * 该版本的安装包已下载完整（文件 MD5 与服务器给出的一致）
     */
    public static boolean isApkDownloaded(Update_Info_Bean data) {
        File file = new File(UpdateFileUtil.getApkPath());
        // A missing file counts as not downloaded.
        if (!file.exists()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[UpdateFileUtil.bufferSize];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // BigInteger(1, …) treats the digest as positive, and %032x puts back the leading
            // zeros BigInteger drops: a digest starting 0x0a gives "0a…", not "a…".
            String md5 = String.format("%032x", new BigInteger(1, digest.digest()));
            // The comparison ignores case, and a null server value gives false.
            return md5.equalsIgnoreCase(data.getMd5_file());
        } catch (Exception e) {
            // Any read or digest error counts as not downloaded.
            return false;
        }
    }
}
