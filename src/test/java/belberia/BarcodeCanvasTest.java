/*
 * Drives the running MIDlet's canvas through key presses and pointer releases, then checks the
 * static fields it leaves behind (state, digits, countryIndex, languageIndex) and the text that a
 * single paint records. One canvas is started for the whole class. Before each test only the state
 * is set back to the splash, so every test walks the flow itself: any key leaves the splash, a
 * language key opens code entry, and each '#' steps on through the result pages.
 */
package belberia;

import static belberia.MidletDriver.paintText;
import static belberia.MidletDriver.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The MIDlet in MicroEmulator, driven by its keys and pointer. */
public class BarcodeCanvasTest {

    static BarcodeCanvas canvas;
    /**
     * Taken right after start, before any reset, so it records where a real start lands.
     */
    static int firstState;

    @BeforeClass
    public static void startMidlet() throws Exception {
        canvas = MidletDriver.start("memory");
        firstState = BarcodeCanvas.state;
    }

    /** Each test begins on the splash, as a new start does. */
    @Before
    public void showSplash() {
        // Only state is reset; each test then picks its language and types its code through keys.
        BarcodeCanvas.state = -3;
        canvas.repaint();
        // serviceRepaints waits for the queued paint, so the splash is drawn before the test's
        // first key.
        canvas.serviceRepaints();
    }

    /**
     * Each search restarts one character after the last hit, so overlapping matches count: "aaa"
     * holds "aa" twice.
     */
    static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }

    @Test
    public void startShowsTheSplash() {
        assertEquals(-3, firstState);
        assertEquals(canvas.getWidth(), Painter.screenWidth);
        String[] lines = paintText(canvas).split("\n");
        // The credit line and four caption rows, each outlined in five strokes, then the image.
        assertTrue(lines[0].startsWith("by: ALEX MORGAN @"));
        // The image comes last of 26 lines, after 25 drawn strings.
        assertEquals(26, lines.length);
        assertEquals("[image]", lines[25]);
    }

    @Test
    public void anyKeyLoadsTheArtThenOpensTheLanguageScreen() {
        press(canvas, "5");
        assertEquals(0, BarcodeCanvas.state);
        // Loading finishes inside the key press: the progress counter already reads 101 and slot
        // 101 of the country images is filled.
        assertEquals(101, BarcodeCanvas.loadProgress);
        assertNotNull(BarcodeCanvas.countryImages[101]);
        String text = paintText(canvas);
        assertTrue(text.contains("1.5.1 @"));
        assertTrue(text.contains(BarcodeStrings.localizedStrings[0][0] + " @"));
        assertTrue(text.contains("author@mail.example @"));
        assertTrue(text.contains("07000000000 @"));
        // Header icon, logo and the two flags.
        assertEquals(4, count(text, "[image]"));
    }

    @Test
    public void languageByKeyAndByTap() {
        // '0' leaves the splash; '3', '*' and '#' leave the language screen unchanged.
        press(canvas, "03*#");
        assertEquals(0, BarcodeCanvas.state);
        press(canvas, "2");
        assertEquals(1, BarcodeStrings.languageIndex);
        assertEquals(2, BarcodeCanvas.state);

        showSplash();
        press(canvas, "0");
        // Mid-height taps do nothing; only bottom-row taps choose, the right half language 1 and
        // the left half language 0.
        canvas.pointerReleased(canvas.getWidth() * 3 / 4, canvas.getHeight() / 2);
        assertEquals(0, BarcodeCanvas.state);
        canvas.pointerReleased(canvas.getWidth() * 3 / 4, canvas.getHeight() - 2);
        assertEquals(1, BarcodeStrings.languageIndex);
        assertEquals(2, BarcodeCanvas.state);

        showSplash();
        press(canvas, "0");
        canvas.pointerReleased(canvas.getWidth() / 4, canvas.getHeight() - 2);
        assertEquals(0, BarcodeStrings.languageIndex);
        assertEquals(2, BarcodeCanvas.state);
    }

    @Test
    public void codeEntryAppendsDeletesAndNamesTheFormat() {
        // Entry keeps fourteen digits, so the fifteenth is dropped.
        press(canvas, "01" + "123456789012345");
        assertEquals("12345678901234", BarcodeCanvas.digits);
        assertTrue(paintText(canvas).contains("14:EAN/UCC-14 @"));
        press(canvas, "*");
        assertEquals("1234567890123", BarcodeCanvas.digits);
        assertTrue(paintText(canvas).contains("13:EAN/UCC-13 @"));
        // 42 is the code of '*'; a repeat clears the whole entry.
        canvas.keyRepeated(42);
        assertEquals("", BarcodeCanvas.digits);
        press(canvas, "123*4");
        assertEquals("124", BarcodeCanvas.digits);
    }

    @Test
    public void hashGoesOnOnlyAtEightTwelveThirteenAndFourteenDigits() {
        // At ten digits '#' is ignored and the right soft key is greyed; two deletions reach eight
        // digits, where it turns black again.
        press(canvas, "01" + "1234567890#");
        assertEquals(2, BarcodeCanvas.state);
        // The right soft key is greyed.
        assertTrue(paintText(canvas).contains("# Окей @a0a0a0"));
        press(canvas, "**");
        assertTrue(paintText(canvas).contains("# Окей @0\n"));
        assertTrue(paintText(canvas).contains("8:EAN/UCC-8 @"));
        press(canvas, "#");
        assertEquals(3, BarcodeCanvas.state);
    }

    @Test
    public void tapsOnTheSoftKeyBarActAsStarAndHash() {
        press(canvas, "01" + "123456789");
        int bottom = canvas.getHeight() - 1;
        // A bottom-row tap on the left quarter deletes like '*'; the same x at mid-height does
        // nothing; the right quarter acts as '#'.
        canvas.pointerReleased(canvas.getWidth() / 4, bottom);
        assertEquals("12345678", BarcodeCanvas.digits);
        canvas.pointerReleased(canvas.getWidth() / 4, canvas.getHeight() / 2);
        assertEquals("12345678", BarcodeCanvas.digits);
        canvas.pointerReleased(canvas.getWidth() * 3 / 4, bottom);
        assertEquals(3, BarcodeCanvas.state);
    }

    @Test
    public void firstResultPageShowsTheCountryInTheChosenLanguage() {
        // A thirteen-digit code starting 001 maps to index 1, whose two-line label is drawn as two
        // strings.
        press(canvas, "01" + "0012345678905#");
        assertEquals(3, BarcodeCanvas.state);
        assertEquals(1, BarcodeCanvas.countryIndex);
        String text = paintText(canvas);
        assertTrue(text.contains("Результаты 1/3 @"));
        // The two lines of the label, one below the other.
        assertTrue(text.contains("США @"));
        assertTrue(text.contains("Канада @"));
        assertEquals(2, count(text, "[image]"));

        showSplash();
        press(canvas, "02" + "4811234567890#");
        assertEquals(39, BarcodeCanvas.countryIndex);
        text = paintText(canvas);
        assertTrue(text.contains(canvas.getCountryNameAr("4811234567890") + " @"));
        assertFalse(text.contains("Беларусь"));
    }

    @Test
    public void secondResultPageVerifiesTheCheckDigit() {
        // This code passes and its verdict is drawn in 0x007f00; ending it in 2 makes it fail,
        // drawn in 0x7f0000.
        press(canvas, "01" + "4006381333931##");
        assertEquals(4, BarcodeCanvas.state);
        assertTrue(paintText(canvas).contains("Верный @7f00\n"));

        showSplash();
        press(canvas, "01" + "4006381333932##");
        assertTrue(paintText(canvas).contains("Неверный @7f0000\n"));
    }

    @Test
    public void thirdResultPageSplitsTheCodeAndHashReturnsToEntry() {
        // Here the white parts are the digits at positions 3 to 8 and 9 to 11, counting from 0.
        press(canvas, "01" + "4601234567890###");
        assertEquals(5, BarcodeCanvas.state);
        String text = paintText(canvas);
        assertTrue(text.contains("123456 @ffffff"));
        assertTrue(text.contains("789 @ffffff"));
        press(canvas, "#");
        assertEquals(2, BarcodeCanvas.state);
        assertEquals("4601234567890", BarcodeCanvas.digits);
    }

    @Test
    public void thirdPageSplitsTwelveFourteenAndEightDigitCodes() {
        // A twelve-digit code padded with a leading zero (0036000291452) splits at those same
        // positions into 600029 and 145, as does a fourteen-digit code without its first digit;
        // eight digits split differently.
        String[][] cases = {
            {"036000291452", "600029", "145"},
            {"00012345678905", "234567", "890"},
            {"96385074", ".", "8507"},
        };
        for (int i = 0; i < cases.length; i++) {
            showSplash();
            press(canvas, "01" + cases[i][0] + "###");
            String text = paintText(canvas);
            // The leading newline makes each part match a whole drawn string, not the tail of a
            // longer one.
            assertTrue(cases[i][0], text.contains("\n" + cases[i][1] + " @ffffff"));
            assertTrue(cases[i][0], text.contains("\n" + cases[i][2] + " @ffffff"));
        }
    }

    @Test
    public void checkDigitForEachLength() {
        String[] valid = {"96385074", "036000291452", "4006381333931", "00012345678905"};
        for (int i = 0; i < valid.length; i++) {
            assertTrue(valid[i], canvas.isValidChecksum(valid[i]));
            // Raising the last digit by one, 9 wrapping to 0, must break the check: 96385074
            // becomes 96385075.
            String wrong = valid[i].substring(0, valid[i].length() - 1)
                    + (char) ('0' + (canvas.digitAt(valid[i], valid[i].length() - 1) + 1) % 10);
            assertFalse(wrong, canvas.isValidChecksum(wrong));
        }
        assertFalse(canvas.isValidChecksum("1234567895"));
    }

    @Test
    public void laterPrefixRuleOverridesAnEarlierOne() {
        // Setting digits directly skips the key flow; each lookup also sets countryIndex.
        BarcodeCanvas.digits = "9801234567890";
        assertEquals("Возвратные\nквитанции", canvas.getCountryNameRu(BarcodeCanvas.digits));
        assertEquals(98, BarcodeCanvas.countryIndex);
        assertEquals("Return\ntalons", canvas.getCountryNameAr(BarcodeCanvas.digits));
        assertEquals(98, BarcodeCanvas.countryIndex);
        // Prefixes 98 and 985 both match this code, and index 100 shows that the later rule wins.
        BarcodeCanvas.digits = "9851234567890";
        assertEquals("Чековые книжки", canvas.getCountryNameRu(BarcodeCanvas.digits));
        assertEquals(100, BarcodeCanvas.countryIndex);
    }

    @Test
    public void twelveDigitEntryIsReadWithALeadingZero() {
        BarcodeCanvas.digits = "8012345678900";
        assertEquals("Италия", canvas.getCountryNameRu(BarcodeCanvas.digits));
        // Padded with a leading zero this code starts 080, and it lands on index 1 as the 001 code
        // did, in either language.
        BarcodeCanvas.digits = "801234567893";
        assertEquals("США\nКанада", canvas.getCountryNameRu(BarcodeCanvas.digits));
        assertEquals(1, BarcodeCanvas.countryIndex);
        canvas.getCountryNameAr(BarcodeCanvas.digits);
        assertEquals(1, BarcodeCanvas.countryIndex);
    }
}
