/*
 * Window and items of a scrolling text list, which Painter's list calls fill and move.
 */
package belberia;

class TextList {
   int topIndex;
   int count;
   int limit;
   int visibleRows;
   String[] items;
   int selected;
}
