/*
 * Stands in for a device Graphics during tests. drawString and drawImage append lines to text, and
 * setColor tracks the colour those lines carry. Clipping, stroke, font and the overridden shape
 * calls do nothing, so paint code runs without a drawing surface.
 */
package belberia;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Graphics that keeps each string drawn through it as a line "text @colour" and each image as
 * "[image]"; shapes are dropped.
 */
class TextRecorder extends Graphics {

    final StringBuffer text = new StringBuffer();
    private int color;

    public void setColor(int r, int g, int b) {
        // Packs the parts as 0xRRGGBB: 160, 160, 160 gives a0a0a0.
        color = (r << 16) | (g << 8) | b;
    }

    public void setColor(int rgb) {
        color = rgb;
    }

    public void drawString(String s, int x, int y, int anchor) {
        // toHexString drops leading zeros, so black reads "0" and 0x007f00 reads "7f00".
        text.append(s).append(" @").append(Integer.toHexString(color)).append('\n');
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        text.append("[image]\n");
    }

    public void setFont(Font font) {
    }

    public void setStrokeStyle(int style) {
    }

    public void clipRect(int x, int y, int w, int h) {
    }

    public void setClip(int x, int y, int w, int h) {
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
    }

    public void drawRect(int x, int y, int w, int h) {
    }

    public void fillRect(int x, int y, int w, int h) {
    }

    public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) {
    }

    public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
    }

    public void drawArc(int x, int y, int w, int h, int start, int angle) {
    }

    public void fillArc(int x, int y, int w, int h, int start, int angle) {
    }
}
