// Plain stand-in for the glycan drawing library: the residue boxes of each laid-out structure.
package org.fenrelor.application.glycanbuilder;

import java.awt.Rectangle;
import java.util.HashMap;

public class PositionManager
{
	HashMap<Glycan, Rectangle[]> m_residues = new HashMap<Glycan, Rectangle[]>();
}
