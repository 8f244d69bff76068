/*
 * Draws a collection of glycans into one SVG document with Batik's SVGGraphics2D and can pass the
 * result through a Batik Transcoder supplied by the caller. getTranscodedSVG works out positions
 * and bounding boxes first, sizes the canvas from them and paints each structure with the same
 * managers. It then hands the graphics to transcode. prepareGraphics doubles the Dimension it
 * receives in place, so the size hints that transcode sets use the doubled canvas. Any exception
 * gives null instead of bytes.
 */
package org.fenrelor.application.glycanbuilder.simian;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Vector;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.transcoder.SVGAbstractTranscoder;
import org.apache.batik.transcoder.Transcoder;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.fenrelor.application.glycanbuilder.BBoxManager;
import org.fenrelor.application.glycanbuilder.DefaultPaintable;
import org.fenrelor.application.glycanbuilder.Glycan;
import org.fenrelor.application.glycanbuilder.GlycanRenderer;
import org.fenrelor.application.glycanbuilder.PositionManager;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class SimianSVGUtils 
{
	public static byte[] getTranscodedSVG(GlycanRenderer gr, Collection<Glycan> structures, boolean show_masses, boolean show_redend, Transcoder transcoder)
	{
		
		// A null collection becomes an empty one, so layout and painting still run and produce an
		// empty drawing.
		if(structures == null) structures = new Vector<Glycan>();
		
		try
		{
			// Compute positions
			PositionManager posManager = new PositionManager();
		
			// Compute bounding boxes
			BBoxManager bboxManager = new BBoxManager();
			// The position and bounding-box managers filled here are passed to every paint call
			// below, so this step must come before painting.
			Rectangle all_bbox = gr.computeBoundingBoxes(structures,show_masses,show_redend,posManager,bboxManager);
		
			// Get size
			Dimension all_dim = gr.computeSize(all_bbox);
		
			// Get graphics
			SVGGraphics2D g2d = prepareGraphics(all_dim);
		
			// Draw glycans
			for(Glycan s : structures)
				gr.paint(new DefaultPaintable(g2d),s,null,null,show_masses,show_redend,posManager,bboxManager);
		
		
			// Transcode
			return transcode(g2d, all_dim, transcoder);
		}
		catch (Exception e)
		{
			// A failure in layout, painting or transcoding is not thrown; the caller has to check
			// for null.
			return null;
		}
	}
	
	
	// Transcoding
	private static byte[] transcode(SVGGraphics2D g2d, Dimension all_dim, Transcoder transcoder) throws Exception
	{
		// get svg text
		StringWriter out = new StringWriter();
		// Writes the drawn DOM out as SVG text, with styles written as CSS.
		g2d.stream(out,true);
		String svg = out.toString();
		
		
		// don't transcode, just return SVG text
		if(transcoder == null) 
			return svg.getBytes();
		
		// Forces transparent areas to render as white.
		transcoder.addTranscodingHint(ImageTranscoder.KEY_FORCE_TRANSPARENT_WHITE,new Boolean(true));
		transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_PIXEL_UNIT_TO_MILLIMETER, new Float(0.3528f));
			
		// Maximum and exact output size both equal the doubled canvas; for example, a computed
		// 150x80 arrives here as 300x160.
		transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_MAX_WIDTH, new Float(all_dim.width));
		transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_MAX_HEIGHT, new Float(all_dim.height));
		transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_WIDTH, new Float(all_dim.width));
		transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_HEIGHT, new Float(all_dim.height));
		
		// The area of interest is the whole canvas from the origin, so nothing is cropped or
		// offset.
		transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_AOI, new Rectangle(0,0,all_dim.width,all_dim.height));
		
		StringReader in = new StringReader(svg);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		
		TranscoderInput input = new TranscoderInput(in);
		TranscoderOutput output = new TranscoderOutput(bos);
		transcoder.transcode(input,output);
		
		return baos.toByteArray(); 
	}
	
		
	private static SVGGraphics2D prepareGraphics(Dimension all_dim)
	{
		// Get a DOMImplementation
		DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();
		
		// Create an instance of org.w3c.dom.Document
		Document document = domImpl.createDocument(null, "svg", null);
		
		// Create an SVGGraphics2D
		SVGGraphics2D g2d = new SVGGraphics2D(document);
		
		// Double the canvas size
		double sf = 2.0;
		// Changes the caller's Dimension object in place, and transcode depends on that. The int
		// cast truncates, so 75.5 would become 151 and not 151.0 rounded up.
		all_dim.width = (int) (all_dim.width * sf);
		all_dim.height = (int) (all_dim.height * sf);
		g2d.setSVGCanvasSize(all_dim);
		
		return g2d;
	}
}
