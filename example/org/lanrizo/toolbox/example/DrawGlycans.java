/*
 * Command-line example that parses each argument after the first as a glycan structure, writes
 * them all together as one SVG file into the output folder, then renders each structure again on
 * its own and stores it as a PNG through an ImageProviderFolder on the same folder.
 */
package org.lanrizo.toolbox.example;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import org.fenrelor.application.glycanbuilder.Glycan;
import org.fenrelor.application.glycanbuilder.simian.SimianSVGUtils;
import org.fenrelor.application.glycoworkbench.GlycanWorkspace;
import org.lanrizo.toolbox.utils.image.ImageProviderFolder;
import org.lanrizo.toolbox.utils.image.SimianImageConverterOld;

/**
 * Example: java DrawGlycans <output folder> <structure> [<structure> ...]
 * Writes all structures as one SVG, and each one as a PNG through an ImageProviderFolder.
 */
public class DrawGlycans
{
	public static void main(String[] args) throws Exception
	{
		GlycanWorkspace t_workspace = new GlycanWorkspace();
		Vector<Glycan> t_structures = new Vector<Glycan>();
		// Starts at 1 because args[0] is the output folder; args[i + 1] below maps structure i
		// back to its argument.
		for (int i = 1; i < args.length; i++)
		{
			t_structures.add(new Glycan(args[i]));
		}
		Files.createDirectories(Paths.get(args[0]));
		// A null transcoder keeps the output as SVG text rather than a raster; a null result from
		// a drawing failure would make Files.write throw.
		byte[] t_svg = SimianSVGUtils.getTranscodedSVG(t_workspace.getGlycanRenderer(), t_structures, false, true, null);
		Files.write(Paths.get(args[0], "glycans.svg"), t_svg);
		System.out.println("wrote " + Paths.get(args[0], "glycans.svg"));
		ImageProviderFolder t_provider = new ImageProviderFolder(args[0]);
		for (int i = 0; i < t_structures.size(); i++)
		{
			BufferedImage t_image = SimianImageConverterOld.getSVGImage(t_structures.get(i), t_workspace);
			// Names count from 1, so the first structure becomes glycan1.png.
			String t_id = "glycan" + (i + 1) + ".png";
			t_provider.add(t_id, t_image);
			System.out.println("wrote " + Paths.get(args[0], t_id) + " (" + args[i + 1] + "): " + t_image.getWidth() + " x " + t_image.getHeight());
		}
	}
}
