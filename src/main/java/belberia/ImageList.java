/*
 * Image list state; topIndex plus selected is the chosen entry's index.
 */
package belberia;

import javax.microedition.lcdui.Image;

class ImageList {
   Image[] images;
   String[] labels;
   int width;
   int height;
   int count;
   int index;
   int visibleRows;
   int topIndex;
   int selected;
}
