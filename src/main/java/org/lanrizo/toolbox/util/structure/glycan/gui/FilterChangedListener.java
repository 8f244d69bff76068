package org.lanrizo.toolbox.util.structure.glycan.gui;

/**
 *  listener interface that for notifying filtering changes
 */
public interface FilterChangedListener 
{

  /**
   * Takes no arguments, so implementers must read the current filter state themselves.
   */
  public void filterChanged();
}
