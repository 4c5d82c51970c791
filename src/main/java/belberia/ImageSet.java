package belberia;

import javax.microedition.lcdui.Image;

class ImageSet {
   Image[] images;
   String[] labels;
   int width;
   int height;
   int count;
   int index;
}
