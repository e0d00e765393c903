/*
 * Renders text into a barcode bitmap with ZXing. encode picks a character-set hint and asks
 * MultiFormatWriter for a BitMatrix. It then copies each module into an ARGB_8888 bitmap using the
 * given foreground and background colours. Null text, or an argument ZXing rejects, gives null
 * instead of a bitmap, while a WriterException goes to the caller.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeEncoder {

    /**
     * size and minimal are passed to ZXing as the requested width and height. The bitmap takes the
     * matrix's own width and height, which may differ from them.
     */
    public static Bitmap encode(String text, BarcodeFormat format, int size, int minimal, int colorBack, int colorFront) throws WriterException {
        if (text == null) {
            return null;
        }

        String charset = chooseCharset(text);
        Map<EncodeHintType, String> hints;

        // A hint map is built only when UTF-8 is needed; otherwise null lets the writer use its
        // default encoding.
        if (charset != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        } else {
            hints = null;
        }

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix;

        try {
            bitMatrix = multiFormatWriter.encode(text, format, size, minimal, hints);
        } catch (IllegalArgumentException ignored) {
            return null;
        }

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row: pixel (x, y) sits at y * width + x, the layout
            // setPixels reads with a stride of width. For a 3-wide matrix, (1, 2) lands at index
            // 7.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? colorFront : colorBack;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // Returns UTF-8 when the text holds characters outside Latin-1, otherwise null.
    private static String chooseCharset(CharSequence value) {
        // Stops at the first char above 255. For example, 'é' (233) does not trigger UTF-8, but
        // '€' (8364) does.
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > 255) {
                return "UTF-8";
            }
        }
        return null;
    }

}
