/*
 * Shrinks a photo given by uri to fit a maximum width and height, turns it upright by its EXIF
 * orientation and saves it compressed into a directory. decodeScaledBitmap reads the bounds first
 * and computes a target size that keeps the aspect ratio. It then decodes with a sample size from
 * calculateSampleSize and draws that bitmap scaled onto a canvas of exactly the target size before
 * rotating. buildOutputPath names the output after the source file.
 */
package com.dradario.patrolmanage.manage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * Writes the image as savePath/base name.format and returns that file. If the output cannot be
     * opened, the stack trace is printed and the same File is still returned, whether or not
     * anything was written.
     */
    public static File saveCompressedImage(Context context,
                                           Uri photoUri,
                                           float maxWidth,
                                           float maxHeight,
                                           Bitmap.CompressFormat compressFormat,
                                           int quality,
                                           String savePath) {
        FileOutputStream out = null;
        // The extension is the format's enum name in lower case, so JPEG gives "jpeg" and PNG
        // gives "png".
        String filename = buildOutputPath(context,
                savePath,
                photoUri,
                compressFormat.name().toLowerCase());

        try {
            out = new FileOutputStream(filename);
            //write the compressed bitmap at the destination specified by filename.
            decodeScaledBitmap(context, photoUri, maxWidth, maxHeight).compress(compressFormat, quality, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }

        return new File(filename);
    }

    /**
     * 处理图片
     *
     * @param context   上下文
     * @param photoUri  图片地址
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     * @return 图片
     */
    private static Bitmap decodeScaledBitmap(Context context, Uri photoUri, float maxWidth,
                                             float maxHeight) {
        String filePath = FileUtil.getPath(context, photoUri);
        Bitmap scaledBitmap;

        //part 1: decode image
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        Bitmap unscaledBitmap = BitmapFactory.decodeFile(filePath, options);
        if (unscaledBitmap == null) {
            try {
                InputStream stream = new FileInputStream(filePath);
                BitmapFactory.decodeStream(stream, null, options);
                stream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        int destHeight = options.outHeight;
        int destWidth = options.outWidth;

        // The decoder reports -1 for both sizes when it could not read the bounds. The image is
        // then decoded in full just to measure it.
        if (destWidth < 0 || destHeight < 0) {
            Bitmap bmp = BitmapFactory.decodeFile(filePath);
            destWidth = bmp.getWidth();
            destHeight = bmp.getHeight();
        }

        float imgRatio = (float) destWidth / (float) destHeight;
        float maxRatio = maxWidth / maxHeight;

        int actualHeight = destHeight;
        int actualWidth = destWidth;

        // Only an image larger than the box is shrunk, and the tighter side is fitted. For
        // 4000x3000 in 1280x720, imgRatio 1.33 is below maxRatio 1.78, so the scale is 720/3000 =
        // 0.24 and the target is 960x720. A 3000x1000 image takes the second branch and becomes
        // 1280x426. Equal ratios take exactly the maximum size.
        if (destHeight > maxHeight || destWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }

        // Continuing the example, the sample size is 4, so the decoder yields 1000x750 rather than
        // the full 4000x3000.
        options.inSampleSize = calculateSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer the decoder uses while reading.
        options.inTempStorage = new byte[16 * 1024];
        try {
            unscaledBitmap = BitmapFactory.decodeFile(filePath, options);
            if (unscaledBitmap == null) {
                try {
                    InputStream stream = new FileInputStream(filePath);
                    unscaledBitmap = BitmapFactory.decodeStream(stream, null, options);
                    stream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            scaledBitmap = null;
        }

        // After the full decode, outWidth and outHeight hold the sampled size, so these ratios map
        // the sampled bitmap onto the target: 960/1000 and 720/750 both give 0.96.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, 0, 0);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(unscaledBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        //part 3: bring image back to correct angle
        try {
            // Orientation is read from the source file, because the decoded bitmap carries no EXIF
            // data.
            ExifInterface exif = new ExifInterface(filePath);
            // Any other orientation, including a missing tag, leaves the image unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // A rotation by 90 or 270 swaps the sides, so a 960x720 target comes out 720x960. With
            // no rotation the matrix is the identity.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * 设置保存图片
     *
     * @param context    上下文
     * @param imgFileDir 保存位置
     * @param uri        地址
     * @param extension  文件扩展名
     */
    private static String buildOutputPath(Context context, String imgFileDir, Uri uri, String extension) {
        // A failed mkdirs is not reported here. It surfaces as the FileNotFoundException when the
        // output file is opened.
        File imgDir = new File(imgFileDir);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }

        // Only paths[0] from the split name is used, followed by the output format's extension.
        String[] paths = FileUtil.splitFileName(FileUtil.getFileName(context, uri));
        return imgDir.getAbsolutePath() +
                File.separator +
                paths[0] +
                "." +
                extension;
    }

    /**
     * Picks inSampleSize as the smaller of the rounded height and width ratios, then raises it
     * until the sampled pixel count is at most twice the requested count.
     */
    private static int calculateSampleSize(BitmapFactory.Options options,
                                           int requestedWidth,
                                           int requestedHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > requestedHeight || width > requestedWidth) {
            final int heightRatio = Math.round((float) height / (float) requestedHeight);
            final int widthRatio = Math.round((float) width / (float) requestedWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // Example: 4000x3000 against 960x720 gives 4 from both ratios. 12,000,000 / 16 = 750,000
        // is under the cap of 1,382,400, so 4 stands.
        final float totalPixels = width * height;
        final float totalReqPixelsCap = requestedWidth * requestedHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

}
