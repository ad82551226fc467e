// Stands in for the JPEG 2000 decoder library's JP2Decoder; hands on to jai-imageio-jpeg2000 (javax.imageio) and android.graphics.Bitmap.
package com.gemalto.jp2;

import android.graphics.Bitmap;

import com.github.jaiimageio.jpeg2000.impl.J2KImageReaderSpi;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageReader;
import javax.imageio.stream.MemoryCacheImageInputStream;

public class JP2Decoder {
    private final InputStream in;

    public JP2Decoder(InputStream in) { this.in = in; }

    // Reads a JP2 file or a raw J2K code stream and closes the stream; null when it cannot be decoded.
    public Bitmap decode() {
        // The reader is made directly, not looked up in the ImageIO registry, so it does not depend on the class loader that scanned for plug-ins.
        try (InputStream s = in) {
            ImageReader r = new J2KImageReaderSpi().createReaderInstance();
            r.setInput(new MemoryCacheImageInputStream(s));
            BufferedImage img = r.read(0);
            r.dispose();
            int w = img.getWidth(), h = img.getHeight();
            return Bitmap.createBitmap(img.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception | Error e) {
            return null;
        }
    }
}
