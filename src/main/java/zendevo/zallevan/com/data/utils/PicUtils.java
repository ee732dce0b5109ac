/*
 * Prepares photos for upload. compressBitmap decodes a downsampled copy, turns it upright by its
 * EXIF rotation and writes it as JPEG into a subfolder of the app cache. makeStorageAddress builds
 * the output path, and readPictureDegree with rotaingBitmap supplies the rotation. compressBitmap
 * and makeStorageAddress reach the cache directory through AppDelegate, so the context must be set
 * first.
 */
package zendevo.zallevan.com.data.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：旋转角读取、旋转、上传前压缩
 */
public class PicUtils {

    /**
     * 压缩图片所在的目录（应用 cache 目录下）
     */
    public static final String CACHE_PATH = "pic_cache";

    /**
     * 压缩后长边不超过这个像素数
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 图片在 dir 目录里对应的文件路径：cache/dir/原文件名；path 为空时为 ""
     */
    public static String makeStorageAddress(String dir, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File folder = new File(AppDelegate.getAppContext().getCacheDir(), dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Only the last path component is kept, so "a/b/c.jpg" becomes cache/dir/c.jpg and files
        // with the same name overwrite each other.
        return new File(folder, new File(path).getName()).getAbsolutePath();
    }

    /**
     * 读 EXIF 里的旋转角（0、90、180、270），读不出为 0
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Mirrored and transposed orientations also land here and are treated as
                    // upright.
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 按角度旋转，返回新的 Bitmap
     */
    public static Bitmap rotaingBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Passing true smooths the rotated pixels; a 90 or 270 turn swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把图片缩到长边不超过 1280、按 EXIF 转正，以 quality 存成 cache/pic_cache/name.jpg。
     * 返回新文件路径，失败时为 ""。在后台线程调用。
     */
    public static String compressBitmap(String path, int quality, String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Power-of-two sample: for a 4000x3000 photo the long side goes 4000, 2000, then 1000, so
        // the sample is 4 and the bitmap is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded leaves outWidth at -1, so the sample stays 1 and this
        // check returns "".
        if (bitmap == null) {
            return "";
        }
        int degree = readPictureDegree(path);
        if (degree != 0) {
            Bitmap rotated = rotaingBitmap(degree, bitmap);
            // createBitmap may return the same object when nothing changes, and recycling it then
            // would destroy the result.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        String target = makeStorageAddress(CACHE_PATH, name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs after the return value is chosen, so the bitmap is freed on both success and
            // failure.
            bitmap.recycle();
        }
    }
}
