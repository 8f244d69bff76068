// Plain stand-in for the glycan drawing library: hands a Graphics2D to the renderer.
package org.fenrelor.application.glycanbuilder;

import java.awt.Graphics2D;

public class DefaultPaintable
{
	Graphics2D m_graphics;

	public DefaultPaintable(Graphics2D a_graphics)
	{
		this.m_graphics = a_graphics;
	}
}
