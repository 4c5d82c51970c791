package belberia;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BC extends MIDlet {
   static BC instance;
   BarcodeCanvas screen;

   public BC() {
      this.screen = new BarcodeCanvas();
      instance = this;
   }

   public void startApp() {
      // The same BarcodeCanvas built in the constructor is shown each time startApp runs.
      Display.getDisplay(this).setCurrent(this.screen);
   }

   public void pauseApp() {
   }

   public void destroyApp(boolean unconditional) {
   }

   // Shuts the MIDlet down and drops the static reference.
   public static void quit() {
      // instance is set only in the constructor and cleared below, so quit may run once, only
      // after construction.
      instance.destroyApp(true);
      instance.notifyDestroyed();
      instance = null;
   }
}
