/*
 * Converts images between Uri, file path, Bitmap and JPEG byte arrays, shrinking them on the way.
 * Most decoders run two passes on one BitmapFactory.Options: first with inJustDecodeBounds set, to
 * read only the width and height, then with an inSampleSize chosen from those sizes, to decode the
 * pixels. getBitmapFromUri loads through MediaStore and hands the bitmap to compressScale2, which
 * downsamples it toward about 450x700 and then passes it to compressImage, which lowers JPEG
 * quality until the data fits about 100 KB. decodeUri relies on resolveUri filling the bounds and
 * resolveUriForBitmap then decoding with the same Options. Failures mostly end in a null result.
 */
package com.xg.smalldog.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.xg.smalldog.App.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具包
 */
public class PhotoUtils {
    /**
     * 从Uri中获取到文件的绝对路径
     */
    public static String getRealFilePath(Uri fileUri) {
        String realPath = null;
        // A null Uri gives null; schemes other than none, file or content also fall through to
        // null.
        if (null == fileUri) {
            return realPath;
        }
        String scheme = fileUri.getScheme();
        if (scheme == null)
            realPath = fileUri.getPath();
        else if ("file".equals(scheme)) {
            realPath = fileUri.getPath();
        } else if ("content".equals(scheme)) {
            // Asks the application context's resolver for the DATA column, so a Uri with no row or
            // no such column leaves realPath null.
            Cursor cursor = MyApplication.getContext().getContentResolver()
                    .query(fileUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        realPath = cursor.getString(columnIndex);
                    }
                }
                // The cursor is closed whether or not a row was found, but only when the query
                // returned one.
                cursor.close();
            }
        }
        return realPath;
    }

    /**
     * @param path 原图的路径
     * @return 压缩后的图片
     */
    public static byte[] resizePhoto(String path) {
        Bitmap bitmap;
        ByteArrayOutputStream baos;
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // 让其为true，导入文件可以 计算宽高的比例，不写入内存
            op.inJustDecodeBounds = true;
            // Only fills outWidth and outHeight; no pixel memory is used, so the size check costs
            // little.
            BitmapFactory.decodeFile(path, op);
            double wRatio = 1.0 * op.outWidth / 1024;
            double hRatio = 1.0 * op.outHeight / 1024;
            // Picks the whole-number divisor that brings the larger side to 1024 or below, e.g.
            // 3000x2000 gives ratios 2.93 and 1.95, so ceil gives 3. Images already under 1024
            // give 1.
            op.inSampleSize = (int) Math.ceil(Math.max(wRatio, hRatio));// 1024×1024
            // RGB_565 takes two bytes per pixel instead of four and keeps no alpha.
            op.inPreferredConfig = Bitmap.Config.RGB_565; // 模式，值的类型
            op.inJustDecodeBounds = false;// 解析bitmap
            // If the path cannot be decoded this is null, and the compress call below throws,
            // which the catch turns into a null return.
            bitmap = BitmapFactory.decodeFile(path, op);
            baos = new ByteArrayOutputStream();
            // bitmap图片100%不压缩 直接放至baos进行存储
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        byte[] bytes = baos.toByteArray();
        if (bytes == null) {
            return null;
        }
        return bytes;
    }

    /**
     * 处理图片
     */
    public static Bitmap getBitmapFromUri(Context context, Uri srcUri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), srcUri);
            bitmap = compressScale2(bitmap);
            return bitmap;
        } catch (Exception e) {
            Log.e("[Android]", e.getMessage());
            Log.e("[Android]", "目录为：" + srcUri);
            return null;
        }
    }

    /**
     * 读取图片，加上水印文字后转为byte
     */
    public static byte[] getBitmapFromUriAndBitMapToByte(Uri srcUri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(MyApplication.getContext().getContentResolver(), srcUri);
            // Draws a fixed red watermark text at size 19 in the top-left corner before encoding;
            // any failure, including a missing image, returns null with nothing logged.
            bitmap = ImageUtil.drawTextToLeftTop(MyApplication.getContext(), bitmap, "图片仅供小憨猪审核使用", 19, Color.RED, 0, 0);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return stream.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * bitmap to byte
     */
    public static byte[] setBitMapToByte(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes at full quality with no resizing, so the byte size follows the bitmap's
        // dimensions.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bytes = stream.toByteArray();
        return bytes;
    }

    /**
     * 图片缩放
     */
    public static Bitmap decodeUri(Context mContext, Uri selectedImage, int width, int hight) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // Fills only the bounds; if the stream cannot be opened, outWidth and outHeight stay unset
        // and the loop below leaves scale at 1.
        resolveUri(mContext, selectedImage, o);

        // Find the correct scale value.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // Raises scale one step at a time while either side divided by scale is still more than
        // 1.4 times its target, e.g. width 4000 with target 1000: 4000/2 = 2000 > 1400, 4000/3 =
        // 1333, so scale ends at 3. Division is integer.
        for (int tries = 0; tries < Integer.MAX_VALUE
                && (width_tmp / scale > width && width_tmp / scale > width * 1.4
                || height_tmp / scale > hight && height_tmp / scale > hight * 1.4); tries++) {
            scale++;
        }
        // Decode with inSampleSize
        o.inSampleSize = scale;
        o.inJustDecodeBounds = false;
        // ARGB_8888 keeps alpha at four bytes per pixel, unlike the RGB_565 used in resizePhoto.
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap b = null;
        try {
            b = resolveUriForBitmap(mContext, selectedImage, o);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 从uri得到Bitmap.Options信息
     */
    private static void resolveUri(Context context, Uri selectedUri, BitmapFactory.Options options) {
        if (selectedUri == null) {
            return;
        }
        String uriScheme = selectedUri.getScheme();
        // Only content and file Uris are read; any other scheme just logs and leaves the options
        // untouched.
        if (ContentResolver.SCHEME_CONTENT.equals(uriScheme) || ContentResolver.SCHEME_FILE.equals(uriScheme)) {
            InputStream imageStream = null;
            try {
                imageStream = context.getContentResolver().openInputStream(selectedUri);
                BitmapFactory.decodeStream(imageStream, null, options);

            } catch (Exception e) {
                Log.w("resolveUri", "Unable to open content: " + selectedUri, e);
            } finally {
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                        Log.w("resolveUri", "Unable to close content: " + selectedUri, e);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uriScheme)) {
            Log.w("resolveUri", "Unable to close content: " + selectedUri);
        } else {
            Log.w("resolveUri", "Unable to close content: " + selectedUri);
        }
    }

    /**
     * 从uri得到Bitmap
     */
    private static Bitmap resolveUriForBitmap(Context context, Uri selectedUri, BitmapFactory.Options options) {
        Bitmap b = null;
        if (selectedUri == null) {
            return null;
        }
        String uriScheme = selectedUri.getScheme();
        // Same scheme filter as resolveUri, so a Uri accepted there is also opened here for the
        // full decode.
        if (ContentResolver.SCHEME_CONTENT.equals(uriScheme) || ContentResolver.SCHEME_FILE.equals(uriScheme)) {
            InputStream imageStream = null;
            try {
                imageStream = context.getContentResolver().openInputStream(selectedUri);
                b = BitmapFactory.decodeStream(imageStream, null, options);
            } catch (Exception e) {
                Log.w("resolveUriForBitmap", "Unable to open content: " + selectedUri, e);
            } finally {
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                        Log.w("resolveUriForBitmap", "Unable to close content: " + selectedUri, e);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uriScheme)) {
            Log.w("resolveUriForBitmap", "Unable to close content: " + selectedUri);
        } else {
            Log.w("resolveUriForBitmap", "Unable to close content: " + selectedUri);
        }
        return b;
    }

    public static Bitmap compressScale2(Bitmap bit) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The first encode only measures the size; above 1024 KB (integer kilobytes) it is redone
        // at quality 80.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        //压缩
        if (byteArrayOutputStream.toByteArray().length / 1024 > 1024) {
            byteArrayOutputStream.reset();
            bit.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        }
        // Bounds pass over the encoded bytes; the bitmap it returns is null and is replaced below.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        Log.i("TAG", w + "---------------" + h);
        float hh = 700f;
        float ww = 450f;
        int be = 1;
        // Landscape images wider than 450 are divided by width/450, portrait ones taller than 700
        // by height/700, e.g. 1800x1200 gives 4 and 1200x1800 gives 2. Square images keep 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;
        // A fresh stream is needed because the bounds pass has already read the first one to its
        // end.
        byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        bitmap = BitmapFactory.decodeStream(byteArrayInputStream, null, newOpts);
        return compressImage(bitmap);
    }


    /**
     * Keeps the bitmap's dimensions and trades only JPEG quality for size; the returned bitmap is
     * decoded from the final JPEG bytes.
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The test uses integer kilobytes, so up to 102,399 bytes counts as 100 and stops the
        // loop. Quality steps are 100 first, then 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > 100) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩

            baos.reset(); //重置baos即清空baos
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

}
