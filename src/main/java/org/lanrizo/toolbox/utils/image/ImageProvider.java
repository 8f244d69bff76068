package org.lanrizo.toolbox.utils.image;

import java.awt.image.BufferedImage;

/**
 * Stores and fetches images by a string id. The implementations handle a duplicate id
 * differently.
 */
public interface ImageProvider {

	/**
	 * Add the image to the provider.
	 * @param a_imageId The id used to fetch the image later. If an image with the same id already exists,
	 * the image is not added.
	 * @param a_image The image to add
	 * @return true image was added successfully
	 * @throws Exception
	 */
	public boolean add (String a_imageId, BufferedImage a_image) throws Exception;
	
    /**
     * Get the image with the specific id
     * @param a_imageId Image id
     * @return The fetched image
     * @throws Exception
     */
    public BufferedImage get (String a_imageId) throws Exception;
}
