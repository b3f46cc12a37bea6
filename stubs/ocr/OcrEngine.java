// Stands in for the app's OCR library (not served): hands the picture on to Tess4J with Debian's
// tesseract data (English).
package ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import java.awt.image.BufferedImage;
import net.sourceforge.tess4j.Tesseract;

public class OcrEngine {
    private final Tesseract tesseract = new Tesseract();

    public OcrEngine(Context context) {
        tesseract.setDatapath("/usr/share/tesseract-ocr/5/tessdata");
        tesseract.setLanguage("eng");
    }

    /** The text read from the bitmap, or null when nothing is read. */
    public String recognize(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, width, height, pixels, 0, width);
            String text = tesseract.doOCR(image).trim();
            return text.isEmpty() ? null : text;
        } catch (Exception e) {
            Log.e("OcrEngine", e.toString());
            return null;
        }
    }
}
