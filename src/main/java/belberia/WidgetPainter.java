/*
 * Paints a small set of MIDP widgets (buttons, check boxes, radio buttons, progress and scroll
 * bars, captions, list boxes, title and status bars) onto a caller's Graphics, and keeps two list
 * models (text and image) in step with up/down keys. It also wraps an HttpConnection in an
 * HttpSession and reads the body byte by byte, turning each byte into a character through
 * lookupChar. Drawing uses shared statics: screenWidth and screenHeight must be set before drawing
 * list boxes, status bars or title bars, and barLength is scratch space written by the bar
 * painters. The HTTP helpers are called in order: openSession, fetchResponse, readLine or
 * readChar, then closeSession. Each step after the first does nothing once the session's failed
 * flag is set.
 */
package belberia;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WidgetPainter {
   /**
    * Draws a raised or pressed button between corners (i,j) and (k,l) with its label centred on
    * it. When flag is set the frame is drawn sunken and the label moves one pixel right and down,
    * which gives the pressed look. flag1 adds a dotted focus rectangle inset 3 px. Font 32/0/8 is
    * the MIDP monospace plain small font. Anchor 17 is TOP|HCENTER, so the label's top edge sits 5
    * px above the vertical middle. Example: i=10, k=50 centres the label at x=30.
    */
   static void drawButton(Graphics g, String s, int i, int j, int k,
           int l, boolean flag, boolean flag1) {
     int i1 = 0;
     if(flag)
      i1 = 1;
     drawSunkenFrame(g, i, j, k, l, flag);
     g.setColor(0, 0, 0);
     g.setFont(Font.getFont(32, 0, 8));
     g.setColor(0, 0, 0);
     drawText(g, s, i + (k - i) / 2 + i1, (j - 5) + (l - j) / 2 + i1, 17);
     if(flag1)
     {
      // Stroke style 1 is DOTTED. Setting it back to 0 (SOLID) afterwards stops later lines on the
      // same Graphics from being dotted too.
      g.setStrokeStyle(1);
      g.drawRect(i + 3, j + 3, (k - i) - 6, (l - j) - 6);
      g.setStrokeStyle(0);
     }
   }

   /**
    * An 11x11 sunken box with a white 7x7 inside. When flag is set, the tick is two parallel
    * two-line strokes, which makes it two pixels thick.
    */
   static void drawCheckBox(Graphics g, int i, int j, boolean flag) {
     drawSunkenFrame(g, i, j, i + 11, j + 11, true);
     g.setColor(255, 255, 255);
     g.fillRect(i + 2, j + 2, 7, 7);
     if(flag)
     {
         g.setColor(0, 0, 0);
         g.drawLine(i + 3, j + 6, i + 4, j + 7);
         g.drawLine(i + 3, j + 5, i + 4, j + 6);
         g.drawLine(i + 4, j + 7, i + 7, j + 4);
         g.drawLine(i + 4, j + 6, i + 7, j + 3);
     }
   }

   static void drawCheckBoxLabel(Graphics g, String s,
           int i, int j, boolean flag) {
     drawCheckBox(g, i, j, flag);
     // Label starts 12 px to the right, just past the box, with a grey drop shadow. Anchor 20 is
     // TOP|LEFT.
     drawTextSmall(g, s, i + 12, j + 1, 20, 0, 0, 0, true);
   }

   static void drawProgressBar(Graphics g, int i, int j,
           int k, int l, int i1, int j1) {
     // The thumb length is the bar's height (l - j), so the thumb is square.
     drawProgressTrack(g, i, j, k, l, i1, j1, l - j);
   }

   static void drawProgressBarFraction(Graphics g, int i, int j,
           int k, int l, int i1, int j1, int k1, int l1) {
     // The thumb takes k1/l1 of the track width. Example: a 100 px track with k1=1, l1=4 gives a
     // 25 px thumb. l1 must not be zero or the division throws.
     drawProgressTrack(g, i, j, k, l, i1, j1, ((k - i) * k1) / l1);
   }

   /**
    * Horizontal bar: grey track from (i,j) to (k,l) with a button-style thumb of length k1. i1 is
    * the highest position and j1 the current one.
    */
   static void drawProgressTrack(Graphics g, int i, int j,
           int k, int l, int i1, int j1, int k1) {
     g.setColor(128, 128, 128);
     g.fillRect(i, j, (k - i) + 1, (l - j) + 1);
     g.setColor(160, 160, 160);
     g.drawRect(i, j, k - i, l - j);
     // barLength is shared with drawVerticalBarTrack and drawPercentBarDecimal, so its value only
     // holds until the next bar is drawn.
     barLength = k1;
     // The thumb slides over the free width (track minus thumb) in proportion j1/i1. Example: i=0,
     // k=100, thumb 20, i1=10, j1=5 puts the thumb at 40..60. When i1 is 0 no thumb is drawn,
     // which also avoids dividing by zero.
     if(i1 != 0)
     drawButton(g, "", i + (((k - i) - barLength) * j1) / i1, j,
             i + barLength + (((k - i) - barLength) * j1) / i1, l, false, false);
   }

   /**
    * The image is anchored TOP|HCENTER at (i,j), so its top middle is at (i,j) and the caption is
    * centred under the same x.
    */
   static void drawImageWithCaption(Graphics g, Image image, String s, int i, int j, boolean flag) {
     g.drawImage(image, i, j, 17);
     drawCaption(g, s, i, j, flag);
   }

   /**
    * The caption box is 3 + 6*length px wide and starts 3*length + 1 px left of i, so it is
    * centred on i at 6 px per character. Example: "abc" spans i-10..i+10. The box top is 25 px
    * below j.
    */
   static void drawCaption(Graphics g, String s, int i, int j, boolean flag) {
     if(!flag)
     {
      g.setColor(255, 255, 255);
      g.fillRect((i - (s.length() * 3)) - 1, j + 25, 3 + (s.length() * 6), 12);
      drawCenteredText(g, s, i, j + 27, 17);
     } else
     {
      // Selected look: navy box, white text and a dotted light-grey border. The border is drawn
      // one pixel inside the filled width and height so it stays on the box.
      g.setColor(0, 0, 128);
      int k = (i - (s.length() * 3)) - 1;
      int l = 3 + (s.length() * 6);
      g.fillRect(k, j + 25, l, 12);
      drawTextSmall(g, s, i, j + 27, 17, 255, 255, 255, false);
      g.setColor(196, 196, 196);
      g.setStrokeStyle(1);
      g.drawRect(k, j + 25, l - 1, 11);
      g.setStrokeStyle(0);
     }
   }

   static void drawCenteredText(Graphics g, String s, int i, int j, int k) {
     // Resets both font and colour before drawing, so earlier calls on the same Graphics cannot
     // change how this text looks.
     g.setFont(Font.getFont(32, 0, 8));
     g.setColor(0, 0, 0);
     drawText(g, s, i, j, k);
   }

   static void drawTextSmall(Graphics g, String s,
           int i, int j, int k, int l, int i1, int j1, boolean flag) {
     g.setFont(Font.getFont(32, 0, 8));
     drawShadowedText(g, s, i, j, k, l, i1, j1, flag);
   }

   static void drawTextBoldSmall(Graphics g, String s, int i, int j, int k, int l, int i1, int j1, boolean flag)
   {
     g.setFont(Font.getFont(32, 1, 8));
     drawShadowedText(g, s, i, j, k, l, i1, j1, flag);
   }

   static void drawTextLarge(Graphics g, String s,
           int i, int j, int k, int l, int i1, int j1, boolean flag) {
     g.setFont(Font.getFont(32, 0, 16));
     drawShadowedText(g, s, i, j, k, l, i1, j1, flag);
   }

   static void drawTextBoldLarge(Graphics g, String s,
           int i, int j, int k, int l, int i1, int j1, boolean flag) {
     g.setFont(Font.getFont(32, 1, 16));
     drawShadowedText(g, s, i, j, k, l, i1, j1, flag);
   }

   /**
    * Draws in colour (l,i1,j1). When flag is set, a grey copy goes first at +1,+1 so the main text
    * lands on top of it and the copy shows as a shadow.
    */
   static void drawShadowedText(Graphics g, String s,
           int i, int j, int k, int l, int i1, int j1, boolean flag) {
     if(flag)
     {
      g.setColor(180, 180, 180);
      drawText(g, s, i + 1, j + 1, k);
     }
     g.setColor(l, i1, j1);
     drawText(g, s, i, j, k);
   }

   /**
    * Style argument 0 is plain and 1 is bold. Size 8 is small and 16 is large. The four outlined
    * variants differ only in which of those they pass.
    */
   static void drawOutlinedTextSmall(Graphics g, String s, int i, int j, int k, int l, int i1, int j1, int k1, int l1, int i2) {
     g.setFont(Font.getFont(32, 0, 8));
     drawOutlinedTextHelper(g, s, i, j, k, l, i1, j1, k1, l1, i2);
   }

   static void drawOutlinedTextBoldSmall(Graphics g, String s, int i, int j, int k, int l, int i1, int j1, int k1, int l1, int i2)
   {
     g.setFont(Font.getFont(32, 1, 8));
     drawOutlinedTextHelper(g, s, i, j, k, l, i1, j1, k1, l1, i2);
   }

   static void drawOutlinedTextLarge(Graphics g, String s, int i, int j, int k, int l, int i1, int j1, int k1, int l1, int i2)
   {
     g.setFont(Font.getFont(32, 0, 16));
     // Goes through drawOutlinedString, which calls g.drawString directly. drawText does the same,
     // so this draws exactly like the small variants.
     drawOutlinedString(g, s, i, j, k, l, i1, j1, k1, l1, i2);
   }

   static void drawOutlinedTextBoldLarge(Graphics g, String s, int i, int j, int k, int l, int i1, int j1, int k1, int l1, int i2)
   {
     g.setFont(Font.getFont(32, 1, 16));
     drawOutlinedString(g, s, i, j, k, l, i1, j1, k1, l1, i2);
   }

   /**
    * Draws the text four times in the outline colour (k1,l1,i2), shifted one pixel left, right, up
    * and down, then once in the fill colour (l,i1,j1) on top. What shows is a one-pixel outline
    * around the glyphs.
    */
   static void drawOutlinedTextHelper(Graphics g, String s, int i, int j, int k, int l, int i1, int j1, int k1, int l1, int i2)
   {
     g.setColor(k1, l1, i2);
     drawText(g, s, i + 1, j, k);
     drawText(g, s, i - 1, j, k);
     drawText(g, s, i, j - 1, k);
     drawText(g, s, i, j + 1, k);
     g.setColor(l, i1, j1);
     drawText(g, s, i, j, k);
   }

   static void drawOutlinedString(Graphics g, String s, int i, int j, int k, int l, int i1, int j1, int k1, int l1, int i2)
   {
     g.setColor(k1, l1, i2);
     g.drawString(s, i + 1, j, k);
     g.drawString(s, i - 1, j, k);
     g.drawString(s, i, j - 1, k);
     g.drawString(s, i, j + 1, k);
     g.setColor(l, i1, j1);
     g.drawString(s, i, j, k);
   }

   // Draws the string character by character, each l pixels apart
   static void drawSpacedText(Graphics g, String s, int i, int j, int k, int l, boolean flag, boolean flag1)
   {
     // flag picks the bold or plain small font. flag1 adds a grey shadow one pixel down and right
     // under each character. Character n is drawn at x = i + n*l whatever the glyph widths, so l
     // must be at least the widest glyph to avoid overlap.
     if(flag)
      g.setFont(Font.getFont(32, 1, 8));
     else
      g.setFont(Font.getFont(32, 0, 8));
     for(int i1 = 0; i1 < s.length(); i1++)
     {
      if(flag1)
      {
       g.setColor(180, 180, 180);
       g.drawChar(s.charAt(i1), i + i1 * l + 1, j + 1, k);
      }
      g.setColor(0, 0, 0);
      g.drawChar(s.charAt(i1), i + i1 * l, j, k);
     }
   }

   /**
    * Rows are 12 px tall and start at y=17, inside a frame at (3,16). The scroll bar is 4 px wide
    * at the right edge, with the current absolute index on a scale of 0..count-1. Example: 5
    * visible rows give a frame 61 px tall. A one-item list has scale 0, so no thumb is drawn.
    */
   static void drawTextListBox(Graphics g, TextList textlist) {
     g.setColor(160, 160, 160);
     g.drawRect(3, 16, screenWidth - 10, 1 + (textlist.visibleRows * 12));
     drawVerticalBar(g, screenWidth - 6, 16, screenWidth - 2, 17 + (textlist.visibleRows * 12), textlist.count - 1, textlist.topIndex + textlist.cursor);
     g.setColor(255, 255, 255);
     g.fillRect(4, 17, screenWidth - 11, textlist.visibleRows * 12);
     if (textlist.count > 0)
     {
       // Highlights the cursor row only when there are items. It then draws a grey copy of that
       // row's text one pixel right and down, which the black text drawn by the loop below lands
       // on as a shadow.
       g.setColor(196, 196, 255);
       g.fillRoundRect(5, 17 + 12 * textlist.cursor, screenWidth - 13, 12, 5, 5);
       g.setColor(128, 128, 255);
       g.drawRoundRect(5, 17 + 12 * textlist.cursor, screenWidth - 14, 11, 5, 5);
       // clipRect narrows the current clip rather than replacing it. It keeps long items from
       // running into the scroll bar, and the whole screen is restored at the end.
       g.clipRect(4, 17, screenWidth - 13, textlist.visibleRows * 12);
       drawTextSmall(g, textlist.items[textlist.topIndex + textlist.cursor], 7, 19 + 12 * textlist.cursor, 20, 180, 180, 180, false);
     }
     // Only rows that have an item are drawn, so a list shorter than visibleRows leaves the
     // remaining rows blank.
     for (int i = 0; i < textlist.visibleRows; i++)
       if (textlist.topIndex + i < textlist.count)
         drawTextSmall(g, textlist.items[textlist.topIndex + i], 6, 18 + i * 12, 20, 0, 0, 0, false);
     g.setClip(0, 0, screenWidth, screenHeight);
   }

   /**
    * Same layout as drawTextListBox but with 18 px rows. Each row has an image at x=6 and a label
    * starting at x=23.
    */
   static void drawImageListBox(Graphics g, ImageList imagelist) {
     int i = 18;
     g.setColor(160, 160, 160);
     g.drawRect(3, 16, screenWidth - 10, 1 + (imagelist.visibleRows * i));
     drawVerticalBar(g, screenWidth - 6, 16, screenWidth - 2, 17 + (imagelist.visibleRows * i), imagelist.count - 1, imagelist.topIndex + imagelist.cursor);
     g.setColor(255, 255, 255);
     g.fillRect(4, 17, screenWidth - 11, imagelist.visibleRows * i);
     if (imagelist.count > 0)
     {
       g.setColor(196, 196, 255);
       g.fillRoundRect(5, 17 + i * imagelist.cursor, screenWidth - 13, i, 5, 5);
       g.setColor(128, 128, 255);
       g.drawRoundRect(5, 17 + i * imagelist.cursor, screenWidth - 14, i - 1, 5, 5);
       g.clipRect(4, 17, screenWidth - 13, imagelist.visibleRows * i);
       drawTextSmall(g, imagelist.labels[imagelist.topIndex + imagelist.cursor], 24, 22 + i * imagelist.cursor, 20, 180, 180, 180, false);
     }
     for (int j = 0; j < imagelist.visibleRows; j++)
       if (imagelist.topIndex + j < imagelist.count)
       {
         // Any exception from one row's image or label is ignored, so a bad entry in one row does
         // not stop later rows or the clip reset from running.
         try
         {
           g.drawImage(imagelist.images[imagelist.topIndex + j], 6, 18 + i * j, 20);
         }
         catch (Exception localException)
         {
         }
         try
         {
           drawTextSmall(g, imagelist.labels[imagelist.topIndex + j], 23, 21 + j * i, 20, 0, 0, 0, false);
         }
         catch (Exception localException1)
         {
         }
       }
     g.setClip(0, 0, screenWidth, screenHeight);
   }

   /**
    * Radio button in an 11x11 cell. The lower-right half of the ring is white and the upper-left
    * half grey with a darker inner arc, which makes it look recessed. Arcs of 0..359 degrees fill
    * a whole circle. A filled black dot marks the selected state.
    */
   static void drawRadio(Graphics g, int i, int j, boolean flag) {
     g.setColor(255, 255, 255);
     g.fillArc(i + 2, j + 2, 7, 7, 0, 359);
     g.setColor(255, 255, 255);
     g.drawArc(i, j, 10, 10, 225, 180);
     g.setColor(128, 128, 128);
     g.drawArc(i, j, 10, 10, 45, 180);
     g.fillRect(i + 2, j + 2, 1, 1);
     g.setColor(64, 64, 64);
     g.drawArc(i + 1, j + 1, 8, 8, 45, 180);
     if(flag)
     {
         g.setColor(0, 0, 0);
         g.fillArc(i + 4, j + 4, 3, 3, 0, 359);
     }
   }

   static void drawRadioLabel(Graphics g, String s, int i, int j, boolean flag) {
     drawRadio(g, i, j, flag);
     drawTextSmall(g, s, i + 12, j + 1, 20, 0, 0, 0, true);
   }

   /**
    * Grey (196,196,196) frame. flag set draws it sunken, flag clear draws it raised.
    */
   static void drawSunkenFrame(Graphics g, int i, int j, int k, int l, boolean flag) {
     drawFrame(g, i, j, k, l, flag, 196, 196, 196);
   }

   /**
    * Sunken (flag set): black and dark grey lines top and left, white bottom and right. Raised:
    * white top and left, dark grey and black bottom and right. Both branches fill with (i1,j1,k1)
    * first and then draw edges over the fill. The raised branch reaches out to k and l, one pixel
    * further than the sunken one.
    */
   static void drawFrame(Graphics g, int i, int j, int k, int l, boolean flag, int i1, int j1, int k1) {
     if(flag)
     {
      g.setColor(i1, j1, k1);
      g.fillRect(i, j, (k - i) - 1, (l - j) - 1);
      g.setColor(0, 0, 0);
      g.drawLine(i, j, k - 1, j);
      g.drawLine(i, j, i, l - 1);
      g.setColor(64, 64, 64);
      g.drawLine(i + 1, j + 1, k - 1, j + 1);
      g.drawLine(i + 1, j + 1, i + 1, l - 1);
      g.setColor(255, 255, 255);
      g.drawLine(k - 1, l - 1, i + 1, l - 1);
      g.drawLine(k - 1, l - 1, k - 1, j + 1);
     }
     if(!flag)
     {
      g.setColor(i1, j1, k1);
      g.fillRect(i, j, (k - i) - 1, (l - j) - 1);
      g.setColor(255, 255, 255);
      g.drawLine(i + 1, j + 1, k - 1, j + 1);
      g.drawLine(i + 1, j + 1, i + 1, l - 1);
      g.setColor(64, 64, 64);
      g.drawLine(k, l - 1, i + 1, l - 1);
      g.drawLine(k - 1, l, k - 1, j + 1);
      g.setColor(0, 0, 0);
      g.drawLine(k, l, i, l);
      g.drawLine(k, l, k, j);
     }
   }

   /**
    * Rounded bar filled in proportion j1/i1 with a centred "NN%" label. Example: a 104 px wide bar
    * with j1=25, i1=100 fills 25 px and reads "25%". A zero i1 is replaced by 1, so there is no
    * division by zero. j1*100 overflows int once j1 exceeds about 21 million.
    */
   static void drawPercentBar(Graphics g, int i, int j, int k, int l, int i1, int j1) {
     g.setColor(196, 196, 196);
     g.fillRoundRect(i, j, k - i, l - j, 10, 10);
     g.setColor(64, 64, 64);
     g.drawRoundRect(i, j, k - i, l - j, 10, 10);
     g.setColor(0, 0, 255);
     if(i1 == 0)
      i1 = 1;
     g.fillRoundRect(i + 2, j + 2, ((k - i) - 4) * j1 / i1, (l - j) - 3, 8, 8);
     g.setColor(60, 60, 60);
     g.setFont(Font.getFont(32, 1, 8));
     drawText(g, (Integer.toString((j1 * 100) / i1) + "%"), i + (k - i) / 2, (j + (l - j) / 2) - 4, 17);
   }

   /**
    * Like drawPercentBar but with one decimal place, and k1 shifts the label vertically. When i1
    * is 0 there is no fill and the label reads "0.0%".
    */
   static void drawPercentBarDecimal(Graphics g, int i, int j, int k, int l, int i1, int j1, int k1) {
     g.setColor(196, 196, 196);
     g.fillRoundRect(i, j, k - i, l - j, 10, 10);
     g.setColor(64, 64, 64);
     g.drawRoundRect(i, j, k - i, l - j, 10, 10);
     g.setColor(0, 0, 255);
     if(i1 != 0)
          g.fillRoundRect(i + 2, j + 2, ((k - i) - 4) * j1 / i1, (l - j) - 4, 8, 8);
     g.setColor(60, 60, 60);
     g.setFont(Font.getFont(32, 1, 8));
     if(i1 != 0)
     {
      // Whole percent and tenths both use integer division. Example: j1=1, i1=3 gives barLength
      // 33, and 333 - 330 = 3 tenths, so the label reads "33.3%". This overwrites the shared
      // barLength.
      barLength = (j1 * 100) / i1;
      tenthsRemainder = (j1 * 1000) / i1;
      tenthsRemainder -= barLength * 10;
     } else
     {
      barLength = 0;
      tenthsRemainder = 0;
     }
     drawText(g, (Integer.toString(barLength) + "." + Integer.toString(tenthsRemainder) + "%"), i + (k - i) / 2, k1 + (j + (l - j) / 2) - 4, 17);
   }

   /**
    * Same bar as drawPercentBar, but the label is the signed distance of j1 from the midpoint
    * i1/2. Example: i1=20 shows "+3" for j1=13, "0" for j1=10 and "-3" for j1=7.
    */
   static void drawDeltaBar(Graphics g, int i, int j, int k, int l, int i1, int j1) {
     g.setColor(196, 196, 196);
     g.fillRoundRect(i, j, k - i, l - j, 10, 10);
     g.setColor(64, 64, 64);
     g.drawRoundRect(i, j, k - i, l - j, 10, 10);
     g.setColor(0, 0, 255);
     if(i1 == 0)
      i1 = 1;
     g.fillRoundRect(i + 2, j + 2, ((k - i) - 4) * j1 / i1, (l - j) - 3, 8, 8);
     g.setColor(60, 60, 60);
     g.setFont(Font.getFont(32, 1, 8));
     // The plus sign is added only for positive values. Integer.toString already puts the minus
     // sign on negative ones.
     String s = Integer.toString(j1 - i1 / 2);
     if(j1 - i1 / 2 > 0)
      s = "+" + s;
     drawText(g, s, i + (k - i) / 2, (j + (l - j) / 2) - 4, 17);
   }

   /**
    * Same bar, but the label is the raw value j1, placed 3 px above centre instead of 4.
    */
   static void drawCountBar(Graphics g, int i, int j, int k, int l, int i1, int j1) {
     g.setColor(196, 196, 196);
     g.fillRoundRect(i, j, k - i, l - j, 10, 10);
     g.setColor(64, 64, 64);
     g.drawRoundRect(i, j, k - i, l - j, 10, 10);
     g.setColor(0, 0, 255);
     if(i1 == 0)
      i1 = 1;
     g.fillRoundRect(i + 2, j + 2, ((k - i) - 4) * j1 / i1, (l - j) - 3, 8, 8);
     g.setColor(60, 60, 60);
     g.setFont(Font.getFont(32, 1, 8));
     drawText(g, Integer.toString(j1), i + (k - i) / 2, (j + (l - j) / 2) - 3, 17);
   }

   /**
    * Draws a light green strip above a divider 13 px above the bottom edge. s is anchored
    * BOTTOM|LEFT (36) at x=4 and s1 BOTTOM|RIGHT (40) at screenWidth-5. Each flag picks black text
    * when set and grey (160) when clear.
    */
   static void drawStatusBar(Graphics g, String s, boolean flag, String s1, boolean flag1)
   {
     g.setColor(128, 160, 128);
     g.drawLine(2, screenHeight - 13, screenWidth - 3, screenHeight - 13);
     g.setColor(196, 255, 196);
     g.fillRect(2, screenHeight - 12, screenWidth - 4, 11);
     // On screens 80 px tall or less the text baseline moves up one pixel, to screenHeight - 1.
     int i = 1;
     if(screenHeight > 80)
      i = 0;
     if(flag)
      drawTextSmall(g, s, 4, screenHeight - i, 36, 0, 0, 0, false);
     else
     drawTextSmall(g, s, 4, screenHeight - i, 36, 160, 160,
             160, false);
     if(flag1)
      drawTextSmall(g, s1, screenWidth - 5, screenHeight - i, 40, 0, 0, 0, false);
     else
     drawTextSmall(g, s1, screenWidth - 5, screenHeight - i, 40, 160, 160,
             160, false);
   }

   /**
    * Three-slot variant: the middle text s2 is anchored BOTTOM|HCENTER (33) at half the screen
    * width.
    */
   static void drawStatusBarThree(Graphics g, String s, boolean flag, String s1, boolean flag1, String s2, boolean flag2)
   {
     g.setColor(128, 160, 128);
     g.drawLine(2, screenHeight - 13, screenWidth - 3, screenHeight - 13);
     g.setColor(196, 255, 196);
     g.fillRect(2, screenHeight - 12, screenWidth - 4, 11);
     int i = 1;
     if(screenHeight > 80)
      i = 0;
     if(flag)
      drawTextSmall(g, s, 4, screenHeight - i, 36, 0, 0, 0, false);
     else
     drawTextSmall(g, s, 4, screenHeight - i, 36, 160, 160,
             160, false);
     if(flag1)
      drawTextSmall(g, s1, screenWidth / 2, screenHeight - i, 33, 0, 0, 0, false);
     else
     drawTextSmall(g, s1, screenWidth / 2, screenHeight - i, 33, 160, 160,
             160, false);
     if(flag2)
      drawTextSmall(g, s2, screenWidth - 5, screenHeight - i, 40, 0, 0, 0, false);
     else
     drawTextSmall(g, s2, screenWidth - 5, screenHeight - i, 40, 160, 160,
             160, false);
   }

   /**
    * No strip or divider is drawn. Every text has a drop shadow instead, so it shows over whatever
    * is already on screen.
    */
   static void drawStatusBarNoBackground(Graphics g, String s, boolean flag, String s1, boolean flag1)
   {
     int i = 1;
     if(screenHeight > 80)
      i = 0;
     if(flag)
      drawTextSmall(g, s, 4, screenHeight - i, 36, 0, 0, 0, true);
     else
     drawTextSmall(g, s, 4, screenHeight - i, 36, 160, 160,
             160, true);
     if(flag1)
      drawTextSmall(g, s1, screenWidth - 5, screenHeight - i, 40, 0, 0, 0, true);
     else
     drawTextSmall(g, s1, screenWidth - 5, screenHeight - i, 40, 160, 160,
             160, true);
   }

   /**
    * Thumb length equals the bar width (k - i), so the thumb is square. drawTextListBox and
    * drawImageListBox use this for their scroll bars.
    */
   static void drawVerticalBar(Graphics g, int i, int j, int k, int l, int i1, int j1) {
     drawVerticalBarTrack(g, i, j, k, l, i1, j1, k - i);
   }

   static void drawVerticalBarFraction(Graphics g, int i, int j, int k, int l, int i1, int j1, int k1, int l1) {
     drawVerticalBarTrack(g, i, j, k, l, i1, j1, ((l - j) * k1) / l1);
   }

   /**
    * The track is drawn one pixel left of the given x range (i-1 to k-1). The thumb slides over
    * the free height in proportion j1/i1. Example: a list box bar with j=16, l=77, thumb 4, i1=9,
    * j1=9 puts the thumb at 73..77, the bottom. When i1 is 0 no thumb is drawn.
    */
   static void drawVerticalBarTrack(Graphics g, int i, int j, int k, int l, int i1, int j1, int k1) {
     int i2 = i - 1;
     int j2 = k - 1;
     g.setColor(128, 128, 128);
     g.fillRect(i2, j, (j2 - i2) + 1, (l - j) + 1);
     g.setColor(160, 160, 160);
     g.drawRect(i2, j, j2 - i2, l - j);
     barLength = k1;
     if(i1 != 0)
     drawButton(g, "", i2, j + (((l - j) - barLength) * j1) / i1,
             j2, j + barLength + (((l - j) - barLength) * j1) / i1, false, false);
   }

   static void drawTitleBar(Graphics g, String s, int i, int j, int k, int l) {
     // Text top = j + 5 + 4 - h/2, so text of height h is centred on y = j+9, the middle of the 12
     // px blue band that starts at j+3.
     int i1 = 4 - fontHeight() / 2;
     drawSunkenFrame(g, i, j, k, l, false);
     g.setColor(0, 0, 196);
     g.fillRect(i + 3, j + 3, (k - i) - 5, 12);
     g.setFont(Font.getFont(32, 1, 8));
     // Clips to one text line so a long title cannot spill past the band. The clip is reset to the
     // full screen afterwards.
     g.clipRect(i, j + 5 + i1, (screenWidth - i) - 4, fontHeight() + 1);
     g.setColor(96, 96, 96);
     drawText(g, s, i + (k - i) / 2 + 1, j + 6 + i1, 17);
     g.setColor(255, 255, 255);
     drawText(g, s, i + (k - i) / 2, j + 5 + i1, 17);
     g.setClip(0, 0, screenWidth, screenHeight);
   }

   /**
    * Title left-aligned at i+14 to leave room for a small icon at (i+4, j+4). This variant sets no
    * clip.
    */
   static void drawTitleBarIcon(Graphics g, String s, int i, int j, int k, int l, Image image) {
     int i1 = 4 - fontHeight() / 2;
     drawSunkenFrame(g, i, j, k, l, false);
     g.setColor(0, 0, 196);
     g.fillRect(i + 3, j + 3, (k - i) - 5, 12);
     g.setFont(Font.getFont(32, 1, 8));
     g.setColor(96, 96, 96);
     drawText(g, s, i + 15, j + 6 + i1, 20);
     g.setColor(255, 255, 255);
     drawText(g, s, i + 14, j + 5 + i1, 20);
     g.drawImage(image, i + 4, j + 4, 20);
   }

   /**
    * Frames the whole screen raised and draws a left-aligned title. The clip starts at x=14 so the
    * text cannot run over the icon area. The icon is drawn after the clip is reset, so it is not
    * cut off.
    */
   static void drawTitleBarImage(Graphics g, String s, Image image) {
     int i = 0;
     int j = 0;
     int k = screenWidth;
     int l = screenHeight;
     int i1 = 4 - fontHeight() / 2;
     drawSunkenFrame(g, i, j, k, l, false);
     g.setColor(0, 0, 196);
     g.fillRect(i + 3, j + 3, (k - i) - 5, j + 12);
     g.setFont(Font.getFont(32, 1, 8));
     g.setColor(96, 96, 96);
     g.clipRect(i + 14, j + 5 + i1, (screenWidth - i) - 17, fontHeight() + 1);
     drawText(g, s, i + 15, j + 6 + i1, 20);
     g.setColor(255, 255, 255);
     drawText(g, s, i + 14, j + 5 + i1, 20);
     g.setClip(0, 0, screenWidth, screenHeight);
     g.drawImage(image, i + 4, j + 4, 20);
   }

   /**
    * Same as drawTitleBarImage but without the screen frame, so whatever is already drawn around
    * the band stays.
    */
   static void drawTitleBarImageNoBorder(Graphics g, String s, Image image) {
     int i = 0;
     int j = 0;
     int k = screenWidth;
     int l = screenHeight;
     int i1 = 4 - fontHeight() / 2;
     g.setColor(0, 0, 196);
     g.fillRect(i + 3, j + 3, (k - i) - 5, j + 12);
     g.setFont(Font.getFont(32, 1, 8));
     g.clipRect(i + 14, j + 5 + i1, (screenWidth - i) - 17, fontHeight() + 1);
     g.setColor(96, 96, 96);
     drawText(g, s, i + 15, j + 6 + i1, 20);
     g.setColor(255, 255, 255);
     drawText(g, s, i + 14, j + 5 + i1, 20);
     g.setClip(0, 0, screenWidth, screenHeight);
     g.drawImage(image, i + 4, j + 4, 20);
   }

   /**
    * Whole-screen raised frame with the title centred on the screen width.
    */
   static void drawTitleBarText(Graphics g, String s) {
     int i = 0;
     int j = 0;
     int k = screenWidth;
     int l = screenHeight;
     int i1 = 4 - fontHeight() / 2;
     drawSunkenFrame(g, i, j, k, l, false);
     g.setColor(0, 0, 196);
     g.fillRect(i + 3, j + 3, (k - i) - 5, j + 12);
     g.setFont(Font.getFont(32, 1, 8));
     g.setColor(96, 96, 96);
     g.clipRect(i, j + 5 + i1, (screenWidth - i) - 4, fontHeight() + 1);
     drawText(g, s, i + (k - i) / 2 + 1, j + 6 + i1, 17);
     g.setColor(255, 255, 255);
     drawText(g, s, i + (k - i) / 2, j + 5 + i1, 17);
     g.setClip(0, 0, screenWidth, screenHeight);
   }

   /**
    * Centred title without the screen frame.
    */
   static void drawTitleBarTextNoBorder(Graphics g, String s) {
     int i = 0;
     int j = 0;
     int k = screenWidth;
     int l = screenHeight;
     int i1 = 4 - fontHeight() / 2;
     g.setColor(0, 0, 196);
     g.fillRect(i + 3, j + 3, (k - i) - 5, j + 12);
     g.setFont(Font.getFont(32, 1, 8));
     g.setColor(96, 96, 96);
     g.clipRect(i, j + 5 + i1, (screenWidth - i) - 4, fontHeight() + 1);
     drawText(g, s, i + (k - i) / 2 + 1, j + 6 + i1, 17);
     g.setColor(255, 255, 255);
     drawText(g, s, i + (k - i) / 2, j + 5 + i1, 17);
     g.setClip(0, 0, screenWidth, screenHeight);
   }

   // Maps a byte value to a character through the padding, ASCII and selected Cyrillic table
   public static String lookupChar(int i, int j)
   {
     // i indexes the joined string, so the padding's length decides which byte value lands on the
     // first ASCII character. Code page 1 uses windows1251Table and 2 uses koi8rTable. Any other
     // code page returns the empty string. An i past the joined length throws
     // StringIndexOutOfBoundsException. readChar and readLine catch this and mark the session
     // failed.
     String s = "";
     if(j == 1)
     {
      s = (paddingSpaces + asciiTable + windows1251Table).substring(i, i + 1);
     }
     if(j == 2)
     {
      s = (paddingSpaces + asciiTable + koi8rTable).substring(i, i + 1);
     }
     return s;
   }

   /**
    * Height of the bold small monospace font that the title bars set. The title bars use it for
    * vertical centring and clip height.
    */
   static int fontHeight()
   {
     Font font = Font.getFont(32, 1, 8);
     return font.getHeight();
   }

   /**
    * Always returns a session, which is also stored in currentSession and replaces the previous
    * one. Failure from Connector.open does not throw. It sets failed and error instead, and
    * callers must check failed.
    */
   static HttpSession openSession(String s)
   {
     currentSession = new HttpSession();
     currentSession.connection = null;
     currentSession.input = null;
     currentSession.failed = false;
     currentSession.error = "";
     try
     {
      currentSession.connection = (HttpConnection)Connector.open(s);
     }
     catch(Exception exception)
     {
      currentSession.failed = true;
      // Error text kept for display, so callers do not need the exception.
      currentSession.error = "\u041D\u0435\u0442 \u0441\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u044F";
     }
     return currentSession;
   }

   /**
    * Closes the input stream before the connection and ignores failures from each. Fields that
    * were never opened are null and are skipped.
    */
   static void closeSession(HttpSession httpsession)
   {
     if(httpsession.input != null)
     {
      try
      {
       httpsession.input.close();
      }
      catch(Exception exception) { }
     }
     if(httpsession.connection != null)
     {
      try
      {
       httpsession.connection.close();
      }
      catch(Exception exception1) { }
     }
   }

   /**
    * Reads one byte. End of stream (-1) and newline (0x0a) both give the empty string, so callers
    * tell them apart through lastRead, which keeps the raw byte.
    */
   static String readChar(HttpSession httpsession)
   {
     lastChar = "";
     if(!httpsession.failed)
     {
      try
      {
       lastRead = httpsession.input.read();
       if((lastRead != -1) & (lastRead != 0x0a))
        lastChar = lookupChar(lastRead, httpsession.codePage);
      }
      catch(Exception exception)
      {
       httpsession.failed = true;
       httpsession.error = "\u041E\u0431\u0440\u044B\u0432 \u0441\u0432\u044F\u0437\u0438";
      }
     }
     return lastChar;
   }

   /**
    * Appends mapped characters until end of stream or newline. The newline itself is dropped, and
    * lastByte keeps the terminator (-1 or 0x0a) so callers can tell the last line. On a read error
    * the session is marked failed, and the characters read so far are still returned.
    */
   static String readLine(HttpSession httpsession)
   {
     lastChar = "";
     if(!httpsession.failed)
     {
      try
      {
       for(lastByte = httpsession.input.read(); (lastByte != -1) & (lastByte != 0x0a); lastByte = httpsession.input.read())
        lastChar = lastChar + lookupChar(lastByte, httpsession.codePage);

      }
      catch(Exception exception)
      {
       httpsession.failed = true;
       httpsession.error = "\u041E\u0431\u0440\u044B\u0432 \u0441\u0432\u044F\u0437\u0438";
      }
     }
     return lastChar;
   }

   /**
    * Must follow openSession and come before any read. In MIDP, getResponseCode sends the request
    * and waits for the status. responseCode stays -1 if that throws or the session had already
    * failed.
    */
   static HttpSession fetchResponse(HttpSession httpsession)
   {
     httpsession.responseCode = -1;
     if(!httpsession.failed)
     {
      try
      {
       httpsession.responseCode = httpsession.connection.getResponseCode();
      }
      catch(Exception exception)
      {
       httpsession.failed = true;
       httpsession.error = "\u041D\u0435\u0442 \u043E\u0442\u0432\u0435\u0442\u0430";
      }
     }
     // Any status other than 200 (OK) fails the session, and its error message includes the code.
     if(!httpsession.failed & (httpsession.responseCode != 200))
     {
      httpsession.failed = true;
      httpsession.error = "\u041E\u0448\u0438\u0431\u043A\u0430 HTTP: " + Integer.toString(httpsession.responseCode);
     }
     if(!httpsession.failed)
     {
      try
      {
       // The content type goes into the shared spareContentType. The code page is set to 1, so
       // every later read maps bytes through windows1251Table.
       httpsession.input = httpsession.connection.openInputStream();
       spareContentType = httpsession.connection.getType();
       httpsession.codePage = 1;
      }
      catch(Exception exception1)
      {
       httpsession.failed = true;
       httpsession.error = "\u041D\u0435\u0442 \u0434\u043E\u0441\u0442\u0443\u043F\u0430";
      }
     }
     return httpsession;
   }

   /**
    * Key 1 moves back and key 6 moves forward. The return value is true only for these two, so the
    * caller knows when the list changed.
    */
   static boolean handleListKey(TextList textlist, int i)
   {
     boolean flag = false;
     if(i == 1)
     {
      previousItem(textlist);
      flag = true;
     }
     if(i == 6)
     {
      nextItem(textlist);
      flag = true;
     }
     return flag;
   }

   static boolean handleImageListKey(ImageList imagelist, int i)
   {
     boolean flag = false;
     if(i == 1)
     {
      previousImageItem(imagelist);
      flag = true;
     }
     if(i == 6)
     {
      nextImageItem(imagelist);
      flag = true;
     }
     return flag;
   }

   /**
    * Moves the cursor down until the last visible row, then scrolls topIndex instead. From the
    * last item it wraps to the top. Example: count 10, 5 rows, cursor 4, top 5 is item 9, so the
    * next call resets both to 0.
    */
   static void nextItem(TextList textlist)
   {
     if(textlist.cursor + textlist.topIndex < textlist.count - 1)
     {
      if(textlist.cursor == textlist.visibleRows - 1)
          textlist.topIndex++;
      else
          textlist.cursor++;
     } else
     {
      textlist.topIndex = 0;
      textlist.cursor = 0;
     }
   }

   static void nextImageItem(ImageList imagelist)
   {
     if(imagelist.cursor + imagelist.topIndex < imagelist.count - 1)
     {
      if(imagelist.cursor == imagelist.visibleRows - 1)
          imagelist.topIndex++;
      else
          imagelist.cursor++;
     } else
     {
      imagelist.topIndex = 0;
      imagelist.cursor = 0;
     }
   }

   /**
    * Absolute index of the selected item, the same index the list box uses to highlight.
    */
   static int getListIndex(TextList textlist) {
     return textlist.topIndex + textlist.cursor;
   }

   static int getImageListIndex(ImageList imagelist) {
     return imagelist.topIndex + imagelist.cursor;
   }

   /**
    * Copies the array, so later changes to the caller's array do not change the list. Selection
    * resets to the first item, and i is the number of visible rows.
    */
   static void setItems(TextList textlist, String as[], int i) {
     textlist.count = as.length;
     textlist.visibleRows = i;
     textlist.topIndex = 0;
     textlist.cursor = 0;
     textlist.items = new String[as.length];
     for(int j = 0; j < textlist.count; j++)
      textlist.items[j] = as[j];

   }

   /**
    * aimage must hold at least as.length entries, or the copy throws
    * ArrayIndexOutOfBoundsException. count comes from the labels only.
    */
   static void setImageItems(ImageList imagelist, String as[], Image aimage[], int i)
   {
     imagelist.count = as.length;
     imagelist.visibleRows = i;
     imagelist.topIndex = 0;
     imagelist.cursor = 0;
     imagelist.labels = new String[as.length];
     for(int j = 0; j < imagelist.count; j++)
      imagelist.labels[j] = as[j];

     imagelist.images = new Image[as.length];
     for(int k = 0; k < imagelist.count; k++)
      imagelist.images[k] = aimage[k];

   }

   /**
    * Moves the cursor up, scrolling topIndex once the cursor is on the first row. From the first
    * item it wraps to the last. When count is at least visibleRows, the cursor goes on the bottom
    * row with topIndex = count - visibleRows (count 10, 5 rows: cursor 4, top 5, item 9).
    * Otherwise the cursor goes on count-1 with top 0.
    */
   static void previousItem(TextList textlist)
   {
     if(textlist.cursor + textlist.topIndex > 0)
     {
      if(textlist.cursor == 0)
          textlist.topIndex--;
      else
          textlist.cursor--;
     } else
     if(textlist.count > textlist.visibleRows - 1)
     {
      textlist.cursor = textlist.visibleRows - 1;
      textlist.topIndex = textlist.count - textlist.visibleRows;
     } else
     {
      textlist.cursor = textlist.count - 1;
      textlist.topIndex = 0;
     }
   }

   static void previousImageItem(ImageList imagelist)
   {
     if(imagelist.cursor + imagelist.topIndex > 0)
     {
      if(imagelist.cursor == 0)
          imagelist.topIndex--;
      else
          imagelist.cursor--;
     } else
     if(imagelist.count > imagelist.visibleRows - 1)
     {
      imagelist.cursor = imagelist.visibleRows - 1;
      imagelist.topIndex = imagelist.count - imagelist.visibleRows;
     } else
     {
      imagelist.cursor = imagelist.count - 1;
      imagelist.topIndex = 0;
     }
   }

   /**
    * All label drawing in this class goes through here except drawOutlinedString and
    * drawSpacedText.
    */
   static void drawText(Graphics g, String str, int x, int y, int anchor) {
     g.drawString(str, x, y, anchor);
   }

   /**
    * Last session made by openSession. Each new session replaces it.
    */
   static HttpSession currentSession;

   /**
    * Scratch value shared by drawProgressTrack, drawVerticalBarTrack (thumb length) and
    * drawPercentBarDecimal (whole percent).
    */
   static int barLength;

   static int tenthsRemainder;

   /**
    * Statics default to 0, so the owning screen must set screenWidth and screenHeight before any
    * list box, status bar or title bar is drawn.
    */
   static int screenWidth;

   static int screenHeight;

   /**
    * Terminator of the last readLine: -1 at end of stream, 0x0a after a newline.
    */
   static int lastByte;

   /**
    * Raw byte from the last readChar.
    */
   static int lastRead;

   /**
    * Result of the last readChar or readLine. Both calls reset it first.
    */
   static String lastChar;

   /**
    * Fills the start of the lookup string so that a byte's value can be used directly as an index
    * in lookupChar.
    */
   static String paddingSpaces = "                                ";

   static String asciiTable = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~ ";
   static String windows1251Table = "\u0402\u0403\u201A\u0453" +
   "\u201E\u2026\u2020\u2021\u20AC" +
   "\u2030\u0409\u2039\u040A\u040C" +
   "\u040B\u040F\u0452\u2018\u2019" +
   "\u201C\u201D\u2022\u2013\u2014" +
   "\u0098\u2122\u0459\u203A\u045A" +
   "\u045C\u045B\u045F\u00A0\u040E" +
   "\u045E\u0408\u00A4\u0490\u00A6" +
   "\u00A7\u0401\u00A9\u0404\u00AB" +
   "\u00AC\u00AD\u00AE\u0407\u00B0" +
   "\u00B1\u0406\u0456\u0491\u2561" +
   "\u00B6\u00B7\u0451\u2116\u0454" +
   "\u00BB\u0458\u0405\u0455\u0457" +
   "\u0410\u0411\u0412\u0413\u0414" +
   "\u0415\u0416\u0417\u0418\u0419" +
   "\u041A\u041B\u041C\u041D\u041E" +
   "\u041F\u0420\u0421\u0422\u0423" +
   "\u0424\u0425\u0426\u0427\u0428" +
   "\u0429\u042A\u042B\u042C\u042D" +
   "\u042E\u042F\u0430\u0431\u0432" +
   "\u0433\u0434\u0435\u0436\u0437" +
   "\u0438\u0439\u043A\u043B\u043C" +
   "\u043D\u043E\u043F\u0440\u0441" +
   "\u0442\u0443\u0444\u0445\u0446" +
   "\u0447\u0448\u0449\u044A\u044B" +
   "\u044C\u044D\u044E\u044F";

   static String koi8rTable =
                   "\u0402\u0403\u201A\u0453" + 
   "\u201E\u2026\u2020\u2021\u20AC" + 
   "\u2030\u0409\u2039\u040A\u040C" + 
   "\u040B\u040F\u0452\u2018\u2019" + 
   "\u201C\u201D\u2022\u2013\u2014" + 
   "\u0098\u2122\u0459\u203A\u045A" + 
   "\u045C\u045B\u045F\u00A0\u040E" + 
   "\u045E\u0451\u00A4\u0490\u00A6" + 
   "\u00A7-\u00A9\u0404\u00AB\u00AC\u00AD" +
   "\u00AE\u0407\u00B0\u00B1\u0406\u0401\u0491\u2561" + 
   "\u00B6\u00B7-\u2116\u0454\u00BB\u0458\u0405\u0455\u0457" + 
   "\u044E\u0430\u0431\u0446\u0434\u0435\u0444\u0433\u0445" + 
   "\u0438\u0439\u043A\u043B\u043C\u043D\u043E\u043F\u044F" + 
   "\u0440\u0441\u0442\u0443\u0436\u0432\u044C\u044B\u0437" + 
   "\u0448\u044D\u0449\u0447\u044A\u042E\u0410\u0411\u0426" + 
   "\u0414\u0415\u0424\u0413\u0425\u0418\u0419\u041A\u041B" + 
   "\u041C\u041D\u041E\u041F\u042F\u0420\u0421\u0422\u0423" + 
   "\u0416\u0412\u042C\u042B\u0417\u0428\u042D\u0429\u0427" + 
   "\u042A";
   
   static int spareInt;
   static int shiftA= -60;
   static int shiftB= -11;
   static int shiftC= -26;
   static int shiftD= -61;
   static int shiftE= -12;
   static int shiftF= -62;
   static int shiftG= -59;
   static String spareText;
   /**
    * Content type of the last response opened by fetchResponse.
    */
   static String spareContentType;
}
