// Plain stand-in for the glycan drawing library's renderer: each structure is laid out on a row of
// its own, one circle per residue joined by lines, with a short stroke for the reducing end.
package org.fenrelor.application.glycanbuilder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class GlycanRenderer
{
	private static final int RESIDUE_SIZE = 20;
	private static final int RESIDUE_SPACE = 10;
	private static final int REDEND_SIZE = 10;
	private static final int MARGIN = 20;

	/**
	 * Lays the structures out one row each, fills both managers and returns the union of the boxes.
	 */
	public Rectangle computeBoundingBoxes(Collection<Glycan> a_structures, boolean a_showMasses, boolean a_showRedEnd, PositionManager a_posManager, BBoxManager a_bboxManager)
	{
		Rectangle t_all = null;
		int t_y = MARGIN;
		for (Glycan t_structure : a_structures)
		{
			int t_count = t_structure.m_residues.length;
			Rectangle[] t_residues = new Rectangle[t_count];
			for (int i = 0; i < t_count; i++)
			{
				t_residues[i] = new Rectangle(MARGIN + i * (RESIDUE_SIZE + RESIDUE_SPACE), t_y, RESIDUE_SIZE, RESIDUE_SIZE);
			}
			int t_width = t_count * RESIDUE_SIZE + (t_count - 1) * RESIDUE_SPACE + (a_showRedEnd ? REDEND_SIZE : 0);
			Rectangle t_box = new Rectangle(MARGIN, t_y, t_width, RESIDUE_SIZE);
			a_posManager.m_residues.put(t_structure, t_residues);
			a_bboxManager.m_boxes.put(t_structure, t_box);
			t_all = t_all == null ? t_box : t_all.union(t_box);
			t_y += RESIDUE_SIZE + RESIDUE_SPACE;
		}
		return t_all == null ? new Rectangle() : t_all;
	}

	public Dimension computeSize(Rectangle a_box)
	{
		return new Dimension(a_box.width + 2 * MARGIN, a_box.height + 2 * MARGIN);
	}

	/**
	 * Draws one structure at the boxes that computeBoundingBoxes put into the managers.
	 */
	public void paint(DefaultPaintable a_paintable, Glycan a_structure, Set<?> a_selectedResidues, Set<?> a_activeResidues, boolean a_showMasses, boolean a_showRedEnd, PositionManager a_posManager, BBoxManager a_bboxManager)
	{
		Rectangle t_box = a_bboxManager.m_boxes.get(a_structure);
		Rectangle[] t_residues = a_posManager.m_residues.get(a_structure);
		if (t_box == null || t_residues == null)
		{
			throw new IllegalStateException("Structure was not laid out by computeBoundingBoxes");
		}
		Graphics2D t_graphics = a_paintable.m_graphics;
		int t_centreY = (int) t_box.getCenterY();
		t_graphics.setColor(Color.black);
		for (int i = 1; i < t_residues.length; i++)
		{
			t_graphics.drawLine((int) t_residues[i - 1].getCenterX(), t_centreY, (int) t_residues[i].getCenterX(), t_centreY);
		}
		if (a_showRedEnd)
		{
			t_graphics.drawLine((int) t_residues[t_residues.length - 1].getMaxX(), t_centreY, (int) t_box.getMaxX(), t_centreY);
		}
		for (int i = 0; i < t_residues.length; i++)
		{
			Rectangle t_residue = t_residues[i];
			t_graphics.setColor(Color.getHSBColor((a_structure.m_residues[i].hashCode() & 0xff) / 255f, 0.6f, 0.9f));
			t_graphics.fillOval(t_residue.x, t_residue.y, t_residue.width, t_residue.height);
			t_graphics.setColor(Color.black);
			t_graphics.drawOval(t_residue.x, t_residue.y, t_residue.width, t_residue.height);
		}
	}

	/**
	 * Paints one structure into an image of its computed size times the scale.
	 */
	public BufferedImage getImage(Glycan a_structure, boolean a_opaque, boolean a_showMasses, boolean a_showRedEnd, double a_scale)
	{
		PositionManager t_posManager = new PositionManager();
		BBoxManager t_bboxManager = new BBoxManager();
		Dimension t_size = computeSize(computeBoundingBoxes(Collections.singletonList(a_structure), a_showMasses, a_showRedEnd, t_posManager, t_bboxManager));
		int t_width = (int) (t_size.width * a_scale);
		int t_height = (int) (t_size.height * a_scale);
		BufferedImage t_image = new BufferedImage(t_width, t_height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D t_graphics = t_image.createGraphics();
		if (a_opaque)
		{
			t_graphics.setColor(Color.white);
			t_graphics.fillRect(0, 0, t_width, t_height);
		}
		t_graphics.scale(a_scale, a_scale);
		paint(new DefaultPaintable(t_graphics), a_structure, null, null, a_showMasses, a_showRedEnd, t_posManager, t_bboxManager);
		t_graphics.dispose();
		return t_image;
	}
}
