package belberia;

import static belberia.MidletDriver.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** '*' on a result page stores the language and ends the MIDlet. */
public class ExitTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void exitStoresTheLanguageThatTheNextStartReadsBack() throws Exception {
        // Record stores are kept as files under ~/.microemulator.
        System.setProperty("user.home", home.getRoot().getPath());
        press(MidletDriver.start("file"), "02" + "96385074#" + "*");
        assertNull(BC.instance);

        BarcodeCanvas.state = -3;
        BarcodeStrings.languageIndex = 0;
        BarcodeCanvas canvas = MidletDriver.start("file");
        press(canvas, "0");
        assertEquals(0, BarcodeCanvas.state);
        assertEquals(1, BarcodeStrings.languageIndex);
        // The author line is slot 0 in either language.
        assertTrue(MidletDriver.paintText(canvas).contains("by: JOHN DOE @"));
    }
}
