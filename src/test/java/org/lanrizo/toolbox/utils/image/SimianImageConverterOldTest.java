/*
 * Tests SimianImageConverterOld's image helpers against the renderer they build on. getSVGImage
 * must give an image twice the layout size, also when there is no structure; createCartoon must
 * equal renderer.getImage at a scale of one or more, while below one it renders at two and
 * shrinks, and it returns null for a null structure. convert passes a BufferedImage through and
 * copies any other Image into ARGB, and createImage gives a white RGB image.
 */
package org.lanrizo.toolbox.utils.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;

import org.fenrelor.application.glycanbuilder.BBoxManager;
import org.fenrelor.application.glycanbuilder.Glycan;
import org.fenrelor.application.glycanbuilder.GlycanRenderer;
import org.fenrelor.application.glycanbuilder.PositionManager;
import org.fenrelor.application.glycoworkbench.GlycanWorkspace;
import org.junit.Test;

public class SimianImageConverterOldTest
{
	private GlycanWorkspace m_workspace = new GlycanWorkspace();
	private GlycanRenderer m_renderer = m_workspace.getGlycanRenderer();
	private Glycan m_glycan = new Glycan("GlcNAc-GlcNAc-Man-Man");

	/**
	 * Packs all pixels as ARGB ints row after row, with the image width as scan size; images with
	 * different pixel counts never compare equal.
	 */
	static int[] pixels(BufferedImage a_image)
	{
		return a_image.getRGB(0, 0, a_image.getWidth(), a_image.getHeight(), null, 0, a_image.getWidth());
	}

	private void assertSvgImage(Glycan a_glycan)
	{
		// A null structure is measured as an empty collection, and both layout flags are true, so
		// the size agrees only if getSVGImage lays out the same way.
		Dimension t_size = m_renderer.computeSize(m_renderer.computeBoundingBoxes(a_glycan == null ? Collections.<Glycan>emptyList() : Collections.singletonList(a_glycan), true, true, new PositionManager(), new BBoxManager()));
		BufferedImage t_image = SimianImageConverterOld.getSVGImage(a_glycan, m_workspace);
		assertEquals(new Dimension(t_size.width * 2, t_size.height * 2), new Dimension(t_image.getWidth(), t_image.getHeight()));
	}

	@Test
	public void svgImageOfOneStructureOrOfNone()
	{
		assertSvgImage(m_glycan);
		assertSvgImage(null);
	}

	@Test
	public void cartoonAtAScale()
	{
		BufferedImage t_expected = m_renderer.getImage(m_glycan, true, false, true, 1.5);
		assertArrayEquals(pixels(t_expected), pixels(SimianImageConverterOld.createCartoon(m_glycan, m_workspace, 1.5, false, true, true, Image.SCALE_SMOOTH)));
	}

	@Test
	public void smallCartoonIsRenderedAtTwoAndShrunk()
	{
		BufferedImage t_large = m_renderer.getImage(m_glycan, true, false, true, 2);
		// Rendering at 2 and shrinking by 0.25 gives 0.5 overall; a 200 x 100 render becomes 50 x
		// 25, and the cast drops any fraction.
		int t_width = (int) (t_large.getWidth() * 0.25);
		int t_height = (int) (t_large.getHeight() * 0.25);
		BufferedImage t_expected = SimianImageConverterOld.convert(t_large.getScaledInstance(t_width, t_height, Image.SCALE_SMOOTH));
		BufferedImage t_cartoon = SimianImageConverterOld.createCartoon(m_glycan, m_workspace, 0.5, false, true, true, Image.SCALE_SMOOTH);
		assertArrayEquals(pixels(t_expected), pixels(t_cartoon));
	}

	@Test
	public void failedCartoonIsNullAtAnyScale()
	{
		assertNull(SimianImageConverterOld.createCartoon(null, m_workspace, 1.5, false, true, true, Image.SCALE_SMOOTH));
		assertNull(SimianImageConverterOld.createCartoon(null, m_workspace, 0.5, false, true, true, Image.SCALE_SMOOTH));
	}

	@Test
	public void convertKeepsABufferedImageAndCopiesAnyOther()
	{
		BufferedImage t_image = SimianImageConverterOld.createImage(40, 30);
		assertSame(t_image, SimianImageConverterOld.convert(t_image));
		BufferedImage t_copy = SimianImageConverterOld.convert(t_image.getScaledInstance(20, 10, Image.SCALE_FAST));
		assertEquals(BufferedImage.TYPE_INT_ARGB, t_copy.getType());
		assertEquals(new Dimension(20, 10), new Dimension(t_copy.getWidth(), t_copy.getHeight()));
		// The scaled copy of a white image keeps its bottom-right pixel opaque white, so convert
		// copies the pixels, not only the size.
		assertEquals(0xffffffff, t_copy.getRGB(19, 9));
	}

	@Test
	public void createImageIsWhiteRgb()
	{
		BufferedImage t_image = SimianImageConverterOld.createImage(7, 5);
		// TYPE_INT_RGB stores no alpha, but getRGB reports each pixel with alpha ff, hence
		// 0xffffffff for white.
		assertEquals(BufferedImage.TYPE_INT_RGB, t_image.getType());
		assertEquals(new Dimension(7, 5), new Dimension(t_image.getWidth(), t_image.getHeight()));
		int[] t_white = new int[35];
		Arrays.fill(t_white, 0xffffffff);
		assertArrayEquals(t_white, pixels(t_image));
	}
}
