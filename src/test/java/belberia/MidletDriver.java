package belberia;

import org.microemu.app.Headless;

/** Starts the real MIDlet in MicroEmulator, headless, and works its canvas as a user would. */
class MidletDriver {

    static BarcodeCanvas start(String rms) throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "belberia.BC"});
        // Keys reach the canvas only once the display shows it.
        for (int i = 0; i < 200 && !BC.instance.screen.isShown(); i++) {
            Thread.sleep(50);
        }
        return BC.instance.screen;
    }

    /** Presses the key of each character: '0' to '9', '*' and '#'. */
    static void press(BarcodeCanvas canvas, String keys) {
        for (int i = 0; i < keys.length(); i++) {
            canvas.keyPressed(keys.charAt(i));
        }
    }

    /** What one paint of the current state draws. */
    static String paintText(BarcodeCanvas canvas) {
        TextRecorder g = new TextRecorder();
        canvas.paint(g);
        return g.text.toString();
    }
}
