// Replaces the JPEG codec that old JDKs shipped (com.sun.image.codec.jpeg); only the member that
// sybetix calls, handing the work to javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGCodec {

	/**
	 * The encoder writes each image to out as a JPEG.
	 */
	public static JPEGImageEncoder createJPEGEncoder(final OutputStream out) {
		return new JPEGImageEncoder() {
			public void encode(BufferedImage imagen) throws IOException {
				ImageIO.write(imagen, "jpg", out);
			}
		};
	}
}
