/*
 * Keeps images as PNG files in one folder, each named by its id, and reads them back through
 * ImageUtil.fromFile using the same folder-plus-id path.
 */
package org.lanrizo.toolbox.utils.image;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

public class ImageProviderFolder
	implements ImageProvider
{
	private String m_folder = null;
	
	public ImageProviderFolder (String a_folder)
	{
		this.m_folder = a_folder;
	}
	
	@Override
	public boolean add(String a_imageId, BufferedImage a_image)
			throws Exception 
	{
		// The path is the folder and the id joined by "/". An existing file with that id is
		// overwritten, so add returns true unless something throws.
		FileOutputStream t_fileWriter = new FileOutputStream(this.m_folder+"/"+a_imageId);
		try
		{
			ImageIO.write(a_image, "png", t_fileWriter);
		}
		finally
		{
			// The stream is closed even when the PNG write fails.
			t_fileWriter.close();
		}
    	return true;
	}
	
	@Override
	public BufferedImage get (String a_imageId) throws Exception
	{
		return ImageUtil.fromFile(this.m_folder + "/" + a_imageId);
	}

}
