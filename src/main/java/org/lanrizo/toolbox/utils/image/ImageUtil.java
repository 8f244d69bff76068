package org.lanrizo.toolbox.utils.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtil 
{
	/**
	 * Load image from disk.
	 * @param a_sourceName Path to image file
	 * @return the image
	 * @throws IOException
	 */
	public static BufferedImage fromFile (String a_sourceName) throws IOException
	{
		// Throws IOException if the file cannot be read. Returns null if no ImageIO reader
		// recognises the format.
		return ImageIO.read(new File(a_sourceName));
	}
}
