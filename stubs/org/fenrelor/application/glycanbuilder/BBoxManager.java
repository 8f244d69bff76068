// Plain stand-in for the glycan drawing library: the bounding box of each laid-out structure.
package org.fenrelor.application.glycanbuilder;

import java.awt.Rectangle;
import java.util.HashMap;

public class BBoxManager
{
	HashMap<Glycan, Rectangle> m_boxes = new HashMap<Glycan, Rectangle>();
}
