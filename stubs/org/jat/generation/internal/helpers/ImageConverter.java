// Plain stand-in for the outside base class of SimianImageConverterOld; nothing of it is called.
package org.jat.generation.internal.helpers;

public class ImageConverter
{
}
