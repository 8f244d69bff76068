// Plain stand-in for the glycan workbench: a workspace that holds one renderer.
package org.fenrelor.application.glycoworkbench;

import org.fenrelor.application.glycanbuilder.GlycanRenderer;

public class GlycanWorkspace
{
	private GlycanRenderer m_renderer = new GlycanRenderer();

	public GlycanRenderer getGlycanRenderer()
	{
		return this.m_renderer;
	}
}
