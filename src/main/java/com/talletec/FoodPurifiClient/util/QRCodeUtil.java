/*
 * Renders text as a QR code bitmap. ZXing's QRCodeWriter encodes the content into a bit matrix of
 * the requested size, then each set cell is painted in the foreground colour and each clear cell
 * in the background colour. The short overload supplies UTF-8, error correction H and margin 2,
 * black on white.
 */
package com.talletec.FoodPurifiClient.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {
    public QRCodeUtil() {

    }

    /***
     *  生成二维码图片
     * @param content           二维码中要存放的内容
     * @param widthPix          二维码图片宽度
     * @param heightPix         二维码图片高度
     * @return                  生成的二维码图片
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix) {
        return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    /***
     *  生成二维码图片
     * @param content           二维码中要存放的内容
     * @param widthPix          二维码图片宽度
     * @param heightPix         二维码图片高度
     * @param character_set     二维码字符集
     * @param error_correction  二维码容错级别
     * @param margin            二维码白边
     * @param color_black       二维码码点颜色
     * @param color_white       二维码背景颜色
     * @return                  生成的二维码图片
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, String character_set,
                                            String error_correction, String margin, int color_black, int color_white) {
        //判断内容合法性
        if (TextUtils.isEmpty(content)) {
            // Empty or null content returns null instead of a bitmap.
            return null;
        }
        // Negative sizes return null; zero passes this check.
        if (widthPix < 0 || heightPix < 0) {
            return null;
        }
        try {
            //二维码图片参数
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            // Hints are passed as strings; an empty or null value leaves that hint out, so ZXing
            // uses its own default.
            if (!TextUtils.isEmpty(character_set)) {
                //字符转码格式
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                //容错级别
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            //设置空白边距的宽度
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            //生成二维码
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            // Row-major buffer: pixel (x, y) sits at y * widthPix + x, so (3, 2) in a 200-wide
            // image is index 403.
            int[] pixels = new int[widthPix * heightPix];
            //开始利用二维码数据创建 Bitmap 图片，分别设置黑白部分的颜色
            for (int y = 0; y < heightPix; y++) {
                // Only the requested width and height are read from the matrix.
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = color_black;
                    } else {
                        pixels[y * widthPix + x] = color_white;
                    }
                }
            }
            // ARGB_8888 keeps the colours' alpha channels; setPixels copies the buffer row by row
            // with stride widthPix.
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached when encoding throws WriterException, so callers must handle null.
        return null;
    }

}
