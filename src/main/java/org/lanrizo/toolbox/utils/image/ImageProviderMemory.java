/*
 * Keeps images in a HashMap keyed by id. The first image stored under an id stays, and later adds
 * for that id are refused.
 */
package org.lanrizo.toolbox.utils.image;

import java.awt.image.BufferedImage;
import java.util.HashMap;

public class ImageProviderMemory
	implements ImageProvider
{

	private HashMap<String, BufferedImage> m_images = new HashMap<String, BufferedImage>();
	
	@Override
	public boolean add(String a_imageId, BufferedImage a_image)
			throws Exception 
	{
		// The duplicate test looks for a non-null value, so an id stored with a null image counts
		// as free and can be replaced.
		if (this.m_images.get(a_imageId) != null)
		{
			return false;
		}
		this.m_images.put(a_imageId, a_image);
		return true;

	}
	
	@Override
	public BufferedImage get (String a_imageId) throws Exception
	{
		// An unknown id gives null.
		return this.m_images.get(a_imageId);
	}

}
