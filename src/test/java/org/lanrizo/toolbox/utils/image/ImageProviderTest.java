/*
 * Tests the two ImageProvider stores and ImageUtil.fromFile. The in-memory store keeps the first
 * image under an id and refuses a second one, while the folder store writes each image as a PNG
 * file named by its id, overwrites on a repeated id and reads it back with equal pixels. Adding a
 * null image must throw IllegalArgumentException without leaving a file descriptor open; reading a
 * missing file throws IOException, and a file in no image format yields null.
 */
package org.lanrizo.toolbox.utils.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;

import org.fenrelor.application.glycanbuilder.Glycan;
import org.fenrelor.application.glycoworkbench.GlycanWorkspace;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.management.UnixOperatingSystemMXBean;

public class ImageProviderTest
{
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	/**
	 * JUnit builds a new instance for each test method, so both images are rebuilt for every test.
	 */
	private BufferedImage m_first = SimianImageConverterOld.getSVGImage(new Glycan("GlcNAc-Man"), new GlycanWorkspace());
	private BufferedImage m_second = SimianImageConverterOld.createImage(10, 10);

	@Test
	public void memoryRefusesATakenId() throws Exception
	{
		ImageProvider t_provider = new ImageProviderMemory();
		assertTrue(t_provider.add("a", m_first));
		assertFalse(t_provider.add("a", m_second));
		assertSame(m_first, t_provider.get("a"));
		assertNull(t_provider.get("b"));
	}

	@Test
	public void folderStoresPngFilesAndOverwrites() throws Exception
	{
		ImageProvider t_provider = new ImageProviderFolder(m_folder.getRoot().getPath());
		assertTrue(t_provider.add("a.png", m_first));
		File t_file = new File(m_folder.getRoot(), "a.png");
		// A PNG file begins with one byte followed by the ASCII letters PNG, so bytes 1 to 3 prove
		// the format.
		assertEquals("PNG", new String(Files.readAllBytes(t_file.toPath()), 1, 3));
		assertArrayEquals(SimianImageConverterOldTest.pixels(m_first), SimianImageConverterOldTest.pixels(t_provider.get("a.png")));
		assertTrue(t_provider.add("a.png", m_second));
		assertArrayEquals(SimianImageConverterOldTest.pixels(m_second), SimianImageConverterOldTest.pixels(t_provider.get("a.png")));
	}

	@Test
	public void folderClosesItsFileWhenTheWriteFails() throws Exception
	{
		ImageProvider t_provider = new ImageProviderFolder(m_folder.getRoot().getPath());
		// The cast works only where the JVM's operating-system bean is the Unix one.
		UnixOperatingSystemMXBean t_system = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long t_open = t_system.getOpenFileDescriptorCount();
		try
		{
			t_provider.add("b.png", null);
			fail();
		}
		catch (IllegalArgumentException e)
		{
		}
		// Equal counts before and after show the file opened for b.png was closed although the
		// write threw.
		assertEquals(t_open, t_system.getOpenFileDescriptorCount());
	}

	@Test(expected = IOException.class)
	public void fromFileOfAMissingFileThrows() throws Exception
	{
		ImageUtil.fromFile(new File(m_folder.getRoot(), "missing.png").getPath());
	}

	@Test
	public void fromFileOfAnUnknownFormatIsNull() throws Exception
	{
		File t_file = m_folder.newFile("notes.txt");
		Files.write(t_file.toPath(), "not an image".getBytes());
		assertNull(ImageUtil.fromFile(t_file.getPath()));
	}
}
