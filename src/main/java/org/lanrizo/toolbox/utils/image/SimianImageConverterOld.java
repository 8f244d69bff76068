package org.lanrizo.toolbox.utils.image;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.apache.batik.transcoder.image.PNGTranscoder;
import org.fenrelor.application.glycanbuilder.Glycan;
import org.fenrelor.application.glycanbuilder.simian.SimianSVGUtils;
import org.fenrelor.application.glycoworkbench.GlycanWorkspace;
import org.jat.generation.internal.helpers.ImageConverter;

/**
 * Convert back and forward between Simian and Java Image types
 */
@SuppressWarnings("deprecation")
public class SimianImageConverterOld extends ImageConverter
{
    
	
	/**
	 * Returns the same instance when it is already a BufferedImage. Otherwise the image is drawn
	 * into a new ARGB image.
	 */
	public static BufferedImage convert(Image srcImage)
	{
	    if (srcImage instanceof BufferedImage)
	    {
	       return((BufferedImage)srcImage);
	    }
	    BufferedImage bimage = new BufferedImage(srcImage.getWidth(null), srcImage.getHeight(null), BufferedImage.TYPE_INT_ARGB);
	    Graphics2D bGr = bimage.createGraphics();
	    bGr.drawImage(srcImage, 0, 0, null);
	    bGr.dispose();
	    return bimage;
	}

	
	
	/**
	 * To keep the small rotation images readable, we resize them offline by building them twice as large as intended and shrink them using 
	 * an antialiasing filter.
	 * @param bShowMasses 
	 * @param bNoScaleLessThanOne 
	 * @param glycan 
	 */
	public static BufferedImage createCartoon(Glycan glycan, GlycanWorkspace gwb, double dScaleFactor, boolean bShowMasses, boolean bShowRedEnd, boolean bNoScaleLessThanOne, int iScaleType)
	{
		// With bNoScaleLessThanOne and a factor below 1, the image is rendered at scale 2 and then
		// shrunk by factor / 2. For example, a factor of 0.5 renders at 2 and shrinks by 0.25,
		// giving a net scale of 0.5.
		double dScaleTo = bNoScaleLessThanOne && dScaleFactor < 1 ?  2 : dScaleFactor;
		double dScaleFrom = bNoScaleLessThanOne && dScaleFactor < 1 ? dScaleFactor / 2 : dScaleFactor; 
		BufferedImage img = createCartoon(glycan, gwb, dScaleTo, bShowMasses, bShowRedEnd);
		if (img != null && bNoScaleLessThanOne && dScaleFactor < 1) // To keep the small rotation images readable, we resize them offline by building them twice as large as intended and shrink them using an antialiasing filter.  
		{
	            // The sizes are truncated, so 401 px times 0.25 gives 100 px.
	            int width = (int) (img.getWidth() * dScaleFrom);
	            int height = (int) (img.getHeight() * dScaleFrom);                
	            // iScaleType is the hint passed to getScaledInstance, such as Image.SCALE_SMOOTH.
	            Image newImage = img.getScaledInstance(width, height, iScaleType);
	            BufferedImage newBufferedImage = convert(newImage);
	            // The scaled image's resources are released once convert has copied its pixels.
	            newImage.flush();
	            return(newBufferedImage);
		}
		else
		{
			return(img);
		}
	}

	/**
	 * Create a cartoon of the structure.
	 * @param bShowMasses 
	 * @param glycan 
	 */
	public static BufferedImage createCartoon(Glycan glycan, GlycanWorkspace gwb, double dScaleFactor, boolean bShowMasses, boolean bShowRedEnd)
	{
		try
		{
			// Any rendering exception is swallowed and becomes null.
			BufferedImage img = gwb.getGlycanRenderer().getImage(glycan, true, bShowMasses, bShowRedEnd, dScaleFactor);
			return (img);
		}
		catch(Exception e)
		{
			return (null);
		}
	}
	
	/**
	 * Create an empty image of the given dimensions
	 * @param a_width
	 * @param a_height
	 * @return an empty image
	 */
	public static BufferedImage createImage(Integer a_width, Integer a_height)
	{
        // The image is RGB with no alpha and is painted white. Passing a null width or height
        // throws when it is unboxed.
        BufferedImage t_image = new BufferedImage(a_width, a_height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = t_image.createGraphics();
        g2d.setColor(Color.white);
        g2d.fill(new Rectangle2D.Float(0,0, a_width, a_height));
        g2d.dispose();
        return t_image;
	}
	
	/**
	 * Render the structure as SVG and transcode it into a PNG image.
	 * 
	 * @param structure
	 * @param gwb
	 * @return bufferedImage
	 */
	public static BufferedImage getSVGImage(Glycan structure, GlycanWorkspace gwb) {
		// A null structure leaves the vector empty, so an empty canvas is transcoded.
		Vector<Glycan> structures = new Vector<Glycan>();
		if (structure != null)
			structures.add(structure);

		try {
			// Masses and the reducing end are always shown. A null result means rendering or
			// transcoding failed.
			byte[] svgArray = SimianSVGUtils.getTranscodedSVG(gwb.getGlycanRenderer(), structures, true, true, new PNGTranscoder());
			if (svgArray == null)
				return null;
			InputStream is = new ByteArrayInputStream(svgArray);
	        BufferedImage image = ImageIO.read(is);
			return image;
		} catch (IOException e) {
			// Only read errors reach this point. They are printed, and the method returns null.
			e.printStackTrace();
		}
		return null;
	}
    
}
