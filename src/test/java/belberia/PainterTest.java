/*
 * Checks Painter's drawing helpers in two ways: through a TextRecorder, which shows each drawn
 * string and its colour in order, and on a real Image, where single pixels are sampled. It also
 * steps TextList and ImageList with Canvas key codes and reads the byte-to-character tables.
 * Painter.screenWidth and screenHeight are static, so tests that paint screen-sized widgets set
 * them first.
 */
package belberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The painter's widgets, lists and code pages. */
public class PainterTest {

    @BeforeClass
    public static void startDevice() throws Exception {
        // Images and fonts need the emulator's device, which the MIDlet's start sets up.
        MidletDriver.start("memory");
    }

    /**
     * Reads one pixel as ARGB and masks off alpha, leaving 0xRRGGBB to compare.
     */
    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    @Test
    public void widgetsDrawTheirTextAndValues() {
        Painter.screenWidth = 176;
        Painter.screenHeight = 176;
        Image icon = Image.createImage(8, 8);
        TextRecorder g = new TextRecorder();
        Painter.drawHeader(g, "Header", icon);
        Painter.drawTitleBarImage(g, "Title", 0, 20, 176, 40, icon);
        Painter.drawButton(g, "Ok", 10, 50, 60, 70, true, true);
        Painter.drawCheckboxLabel(g, "Box", 10, 80, true);
        Painter.drawRadioLabel(g, "Radio", 10, 100, false);
        Painter.drawProgressBar(g, 0, 120, 100, 135, 4, 1);
        Painter.drawIntBar(g, 0, 120, 100, 135, 10, 7);
        Painter.drawSoftKeys(g, "* Left", true, "# Right", false);
        Painter.drawCaptionText(g, "Caption", 0, 0, Graphics.TOP | Graphics.LEFT, 1, 2, 3, 4, 5, 6);
        String text = g.text.toString();
        // Caption is drawn in the second colour triple (0x040506) before the first (0x010203); a
        // progress of 1 of 4 reads 25%; the disabled soft key is grey.
        String[] expected = {"Header @ffffff", "[image]", "Title @ffffff", "Ok @0", "Box @0", "Radio @0",
            "25% @3c3c3c", "7 @3c3c3c", "* Left @0", "# Right @a0a0a0", "Caption @40506", "Caption @10203"};
        int at = 0;
        for (int i = 0; i < expected.length; i++) {
            // Each search starts where the last match was found, so the entries must appear in
            // this order.
            at = text.indexOf(expected[i] + "\n", at);
            assertTrue(expected[i], at >= 0);
        }
    }

    @Test
    public void checkBoxesScrollBarsAndPercentBarsPaintTheirState() {
        Image image = Image.createImage(120, 80);
        Graphics g = image.getGraphics();
        Painter.drawCheckbox(g, 0, 0, true);
        Painter.drawCheckbox(g, 20, 0, false);
        // The same spot, 4 across and 7 down, is black inside the checked box and white inside the
        // unchecked one.
        assertEquals(0x000000, pixel(image, 4, 7));
        assertEquals(0xffffff, pixel(image, 24, 7));

        // The thumb, 20 wide on a 100 wide track, at key 5 of 10 starts 40 in.
        Painter.drawScrollBar(g, 0, 20, 100, 30, 10, 5, 20);
        // x=30 lies before the thumb and x=50 inside it, so the track is 0x808080 and the thumb
        // 0xc4c4c4; with 1 and 1 the vertical bar shows the thumb's colour at the bottom and the
        // track's at the top.
        assertEquals(0x808080, pixel(image, 30, 25));
        assertEquals(0xc4c4c4, pixel(image, 50, 25));
        Painter.drawVerticalScrollBarAuto(g, 110, 0, 118, 80, 1, 1);
        assertEquals(0xc4c4c4, pixel(image, 113, 75));
        assertEquals(0x808080, pixel(image, 113, 5));

        // One of four fills a quarter, the text "25%" in the middle.
        Painter.drawProgressBar(g, 0, 40, 100, 60, 4, 1);
        // x=15 falls in the filled first quarter; x=90 falls in the unfilled rest.
        assertEquals(0x0000ff, pixel(image, 15, 50));
        assertEquals(0xc4c4c4, pixel(image, 90, 50));
    }

    @Test
    public void decimalPercentBarShowsTenthsAndZeroKeys() {
        TextRecorder g = new TextRecorder();
        Painter.drawPercentBarDecimal(g, 0, 0, 100, 20, 3, 1, 0);
        // Zero keys give 0.0% rather than a division error; 1 of 3 shows one decimal, 33.3%.
        Painter.drawPercentBarDecimal(g, 0, 0, 100, 20, 0, 0, 0);
        assertEquals("33.3% @3c3c3c\n0.0% @3c3c3c\n", g.text.toString());
    }

    @Test
    public void signedBarShowsTheOffsetFromTheMiddle() {
        TextRecorder g = new TextRecorder();
        // With 20 steps the middle is 10, so 13 shows +3, 7 shows -3, and 10 shows 0 with no sign.
        Painter.drawSignedBar(g, 0, 0, 100, 20, 20, 13);
        Painter.drawSignedBar(g, 0, 0, 100, 20, 20, 7);
        Painter.drawSignedBar(g, 0, 0, 100, 20, 20, 10);
        assertEquals("+3 @3c3c3c\n-3 @3c3c3c\n0 @3c3c3c\n", g.text.toString());
    }

    @Test
    public void textListMovesWithScrollingAndWrapAround() {
        TextList list = new TextList();
        String[] items = {"a", "b", "c", "d", "e", "f"};
        Painter.setItems(list, items, 4);
        for (int i = 0; i < 4; i++) {
            // Three presses move the highlight from row 0 to row 3, the last of four; the fourth
            // scrolls the window instead, so the item index is topIndex plus selected, 1 + 3 = 4.
            assertTrue(Painter.handleKeyList(list, Canvas.DOWN));
        }
        // The highlight stays on the last row and the window scrolls.
        assertEquals(1, list.topIndex);
        assertEquals(3, list.selected);
        assertEquals(4, Painter.getListIndex(list));
        Painter.handleKeyList(list, Canvas.DOWN);
        // Index 5 is the last item, so the next DOWN wraps to 0; UP from 0 wraps back to 5 and
        // shows the last four items, with topIndex 2.
        Painter.handleKeyList(list, Canvas.DOWN);
        assertEquals(0, Painter.getListIndex(list));
        Painter.handleKeyList(list, Canvas.UP);
        assertEquals(2, list.topIndex);
        assertEquals(5, Painter.getListIndex(list));
        // FIRE is not a list key, so the call returns false.
        assertFalse(Painter.handleKeyList(list, Canvas.FIRE));

        Painter.screenWidth = 176;
        Painter.screenHeight = 176;
        TextRecorder g = new TextRecorder();
        // The scroller's empty label, the selected item, then the four visible rows.
        Painter.drawListBox(g, list);
        // With topIndex 2 the visible rows are c to f.
        assertEquals(" @0\nf @b4b4b4\nc @0\nd @0\ne @0\nf @0\n", g.text.toString());
    }

    @Test
    public void shortListWrapsToItsLastItem() {
        TextList list = new TextList();
        // Three items fit in four rows, so wrapping up moves only the highlight and the window
        // stays at 0.
        Painter.setItems(list, new String[] {"a", "b", "c"}, 4);
        Painter.handleKeyList(list, Canvas.UP);
        assertEquals(0, list.topIndex);
        assertEquals(2, list.selected);
    }

    @Test
    public void imageListMovesWithScrollingAndWrapAround() {
        ImageList list = new ImageList();
        Image icon = Image.createImage(8, 8);
        // With two visible rows out of three, the second DOWN scrolls to topIndex 1 with the
        // highlight on row 1, giving index 2.
        Painter.setImageItems(list, new String[] {"a", "b", "c"}, new Image[] {icon, icon, icon}, 2);
        assertTrue(Painter.handleKeyImageList(list, Canvas.DOWN));
        assertTrue(Painter.handleKeyImageList(list, Canvas.DOWN));
        assertEquals(1, list.topIndex);
        assertEquals(1, list.selected);
        assertEquals(2, Painter.getImageListIndex(list));
        Painter.handleKeyImageList(list, Canvas.DOWN);
        assertEquals(0, Painter.getImageListIndex(list));
        Painter.handleKeyImageList(list, Canvas.UP);
        assertEquals(2, Painter.getImageListIndex(list));
        assertFalse(Painter.handleKeyImageList(list, Canvas.LEFT));

        Painter.screenWidth = 176;
        Painter.screenHeight = 176;
        TextRecorder g = new TextRecorder();
        Painter.drawImageListBox(g, list);
        // Each visible row draws its image before its label.
        assertEquals(" @0\nc @b4b4b4\n[image]\nb @0\n[image]\nc @0\n", g.text.toString());
    }

    @Test
    public void codePagesTurnBytesIntoCharacters() {
        // Both tables agree below 128, as space and A show, but map high bytes differently: 0xC0
        // gives U+0410 in table 1 and U+044E in table 2.
        assertEquals(" ", Painter.getCharFromTable(32, 1));
        assertEquals("A", Painter.getCharFromTable(65, 2));
        assertEquals("\u0410", Painter.getCharFromTable(0xC0, 1));
        assertEquals("\u044F", Painter.getCharFromTable(0xFF, 1));
        assertEquals("\u044E", Painter.getCharFromTable(0xC0, 2));
        assertEquals("\u0410", Painter.getCharFromTable(0xE1, 2));
        assertEquals("\u0401", Painter.getCharFromTable(0xA8, 1));
        assertEquals("\u0401", Painter.getCharFromTable(0xB3, 2));
        // Table 3 gives an empty string.
        assertEquals("", Painter.getCharFromTable(65, 3));
    }
}
