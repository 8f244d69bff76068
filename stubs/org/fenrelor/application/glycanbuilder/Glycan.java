// Plain stand-in for the glycan drawing library: a structure is its residue names, read from a
// string such as "GlcNAc-GlcNAc-Man".
package org.fenrelor.application.glycanbuilder;

public class Glycan
{
	String[] m_residues;

	public Glycan(String a_structure)
	{
		this.m_residues = a_structure.split("-");
	}
}
