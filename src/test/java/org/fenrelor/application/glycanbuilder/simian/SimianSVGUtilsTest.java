/*
 * Checks SimianSVGUtils.getTranscodedSVG against the renderer's own layout: the canvas must be
 * twice the size computeSize gives for the structures' bounding boxes, whether the output stays
 * SVG text or is transcoded to PNG. It also covers a null structure collection, which must give an
 * empty canvas, and a null renderer, which must give null rather than an exception.
 */
package org.fenrelor.application.glycanbuilder.simian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.batik.transcoder.image.PNGTranscoder;
import org.fenrelor.application.glycanbuilder.BBoxManager;
import org.fenrelor.application.glycanbuilder.Glycan;
import org.fenrelor.application.glycanbuilder.GlycanRenderer;
import org.fenrelor.application.glycanbuilder.PositionManager;
import org.junit.Test;

public class SimianSVGUtilsTest
{
	private GlycanRenderer m_renderer = new GlycanRenderer();
	private List<Glycan> m_structures = Arrays.asList(new Glycan("GlcNAc-GlcNAc-Man"), new Glycan("Man-Man-Man-GlcNAc"));

	/**
	 * Uses the same layout flags the tests pass (false, true) and fresh managers, then doubles
	 * both sides, because the output is expected at twice the layout size.
	 */
	private Dimension doubledSize(Collection<Glycan> a_structures)
	{
		Dimension t_size = m_renderer.computeSize(m_renderer.computeBoundingBoxes(a_structures, false, true, new PositionManager(), new BBoxManager()));
		return new Dimension(t_size.width * 2, t_size.height * 2);
	}

	private void assertCanvas(Dimension a_size, byte[] a_svg)
	{
		String t_svg = new String(a_svg);
		// The SVG text is the failure message so a failed check shows the whole document; width
		// and height must appear adjacent and in that order.
		assertTrue(t_svg, t_svg.contains("<svg") && t_svg.contains("width=\"" + a_size.width + "\" height=\"" + a_size.height + "\""));
	}

	@Test
	public void svgTextOfAllStructuresOnADoubledCanvas()
	{
		byte[] t_svg = SimianSVGUtils.getTranscodedSVG(m_renderer, m_structures, false, true, null);
		assertCanvas(doubledSize(m_structures), t_svg);
		// seven residues, each a filled and an outlined circle
		assertEquals(14, new String(t_svg).split("<circle", -1).length - 1);
	}

	@Test
	public void pngTranscodingGivesTheDoubledSize() throws Exception
	{
		byte[] t_png = SimianSVGUtils.getTranscodedSVG(m_renderer, m_structures, false, true, new PNGTranscoder());
		// Reading the PNG back with ImageIO gives its pixel size to compare with the doubled
		// layout.
		BufferedImage t_image = ImageIO.read(new ByteArrayInputStream(t_png));
		assertEquals(doubledSize(m_structures), new Dimension(t_image.getWidth(), t_image.getHeight()));
	}

	@Test
	public void nullStructuresGiveAnEmptyCanvas()
	{
		byte[] t_svg = SimianSVGUtils.getTranscodedSVG(m_renderer, null, false, true, null);
		assertCanvas(doubledSize(Collections.<Glycan>emptyList()), t_svg);
		assertFalse(new String(t_svg).contains("<circle"));
	}

	@Test
	public void aFailureWhileDrawingGivesNull()
	{
		// A null renderer makes drawing fail; the method must swallow that and return null.
		assertNull(SimianSVGUtils.getTranscodedSVG(null, m_structures, false, true, new PNGTranscoder()));
	}
}
