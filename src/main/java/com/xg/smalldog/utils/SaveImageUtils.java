/*
 * Writes a Bitmap as a full-quality JPEG into a "smalldog" folder on external storage, then
 * registers it with MediaStore and broadcasts a media scan so gallery apps list it.
 */
package com.xg.smalldog.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.xg.smalldog.App.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片的工具类
 */
public class SaveImageUtils {

    /**
     * 保存图片到手机
     *
     * @param bitmap 保存的图片
     */
    public static void saveImageToGallery(Bitmap bitmap) {
        //  保存图片至指定路径
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "smalldog";
        File appDirPath = new File(storePath);
        if (!appDirPath.exists()) {
            // mkdir creates only this last folder, so the storage root must already exist.
            appDirPath.mkdir();
        }
        // Names come from the current milliseconds, so two saves in the same millisecond write to
        // the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDirPath, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 通过io流的方式来压缩保存图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
        }
        //把文件插入到系统图库
        try {
            // Registers the image at that path with MediaStore, using fileName as its title.
            MediaStore.Images.Media.insertImage(MyApplication.getContext().getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
        }
        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(new File(file.getPath()));
        MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
