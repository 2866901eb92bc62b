// Replaces the JPEG codec that old JDKs shipped (com.sun.image.codec.jpeg); only the member that
// sybetix calls.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder {

	void encode(BufferedImage imagen) throws IOException;
}
