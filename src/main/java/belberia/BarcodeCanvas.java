/*
 * Drives a single-screen barcode checker for MIDP phones: a splash, a resource-loading pass, a
 * language choice, a digit entry field and three result pages. The static `state` value selects
 * both what `paint` draws and how `keyPressed` reacts, and `keyPressed` moves it forward before
 * calling `repaint`/`serviceRepaints` so the new screen is drawn at once. Touch input in
 * `pointerReleased` and key repeat in `keyRepeated` are turned into the same key codes and routed
 * through `keyPressed`. The result pages read the shared `digits` string:
 * `getCountryNameRu`/`getCountryNameAr` set `countryIndex` for the flag image, `isValidChecksum`
 * verifies the check digit, and the last page splits the code into fields. The chosen language is
 * kept in the record store "bcdata" and read back on the language screen.
 */
package belberia;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * All state is held in static fields, so every instance shares it; `paint` and the key handlers
 * depend on each other having set those fields in the order the state values imply.
 */
public class BarcodeCanvas extends Canvas implements CommandListener {

    // -3 splash, -2/-1 loading, 0 language choice, 1-2 code input, 3-5 result pages
    static int state = -3;
    /**
     * These four images are created while `paint` draws state -2 and are reused by every later
     * screen; until then they are null.
     */
    static Image logoImage;
    static Image headerImage;
    static Image russiaFlag;
    static Image usaFlag;

    /**
     * Captured from `getWidth`/`getHeight` in the state -3 paint and copied into `Painter`, so
     * every later layout computation assumes the splash was painted first.
     */
    static int screenWidth;
    static int screenHeight;
    /**
     * Vertical positions for the lines on the loading and language screens, recomputed on each of
     * those paints from the height left below the bar.
     */
    static int titleY;
    static int infoY;
    static int emailY;
    static int phoneY;
    /**
     * Index of the last resource image loaded, drawn by the progress bar against a maximum of 101,
     * so it runs from 0 to 101 during loading.
     */
    static int loadProgress = 0;

    /**
     * Shared handle reused by `saveChoice` and the state 0 paint; each opens and closes it within
     * the same call, so it does not stay open between screens.
     */
    static RecordStore rs = null;

    /**
     * The code typed so far, holding only the characters '0' to '9' (keyPressed appends only key
     * codes `KEY_NUM0` to `KEY_NUM9`) and at most 14 of them.
     */
    static String digits = "";

    /**
     * Filled from "/belberia/0.png" to "/belberia/101.png" by the loading loop; slots 102 to 106
     * are never assigned and stay null, which the state 3 paint checks before drawing.
     */
    static Image countryImages[] = new Image[107];

    /**
     * The ok and error marks shown on the check-digit page, chosen by the result of
     * `isValidChecksum`.
     */
    static Image okImage;
    static Image errorImage;

    /**
     * Written as a side effect of `getCountryNameRu`/`getCountryNameAr` and then used by the state
     * 3 paint as an index into `countryImages`; it must be read only after one of those calls, and 0
     * means no prefix matched.
     */
    static int countryIndex = 0;


    // set by a held '*' key so that the next '*' press clears the whole input
    public boolean keyHeld = false;

    /**
     * Drawn right-aligned above `infoY` on the loading and language screens.
     */
    static String version = "1.5.1";

    /**
     * Only registers the command listener; any exception from that is printed and construction
     * still completes.
     */
    public BarcodeCanvas() {
        try {
            initListener();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps `setCommandListener` so the constructor can catch its failure; `commandAction` is the
     * receiver.
     */
    private void initListener() throws Exception {

        setCommandListener(this);
    }

    /**
     * Maps a digit count to the header label; each `if` is independent and only one can match, so
     * a count such as 5 returns the empty string and the header then shows "5:" with nothing after
     * it.
     */
    public String getFormatName(int length) {
        String name = "";
        if (length == 8) {
            name = "EAN/UCC-8";
        }
        if (length == 12) {
            name = "UCC-12";
        }
        if (length == 13) {
            name = "EAN/UCC-13";
        }
        if (length == 14) {
            name = "EAN/UCC-14";
        }

        return name;
    }

    public void commandAction(Command command, Displayable displayable) {
    }

    /**
     * Persists the language choice and then ends the application, so it is only called from the
     * '*' key on result pages 3 to 5.
     */
    public void saveChoice() {

        try {
            byte[] buf = new byte[1];
            // Passing true creates the store on first use, so the first save on a fresh device
            // takes the `addRecord` branch.
            rs = RecordStore.openRecordStore("bcdata", true);
            buf[0] = (byte) BarcodeStrings.languageIndex;
            // Record IDs in a record store start at 1, so the single byte added by `addRecord` on
            // first save becomes record 1 and later saves overwrite it with `setRecord(1, ...)`.
            // Any failure here is ignored and the language simply is not stored.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, buf, 0, 1);
            } else {
                rs.addRecord(buf, 0, 1);
            }

        } catch (Exception e) {
        }
        // Closing is in its own try so it still runs when the write failed; if opening failed `rs`
        // may be null or a prior handle, and the resulting exception is swallowed.
        try {
            rs.closeRecordStore();

        } catch (Exception e) {
        }
        // Runs whether or not the save succeeded, so a storage error never blocks exiting.
        BC.quit();

    }
    /**
     * Only a held '*' (`KEY_STAR`) on the input screen is handled; it marks the press as held and
     * replays it through `keyPressed`, which then clears the whole field instead of one digit.
     * Repeats of any other key, or in any other state, are ignored.
     */
    public void keyRepeated(int keyCode)
		{
			if ((state==2)&(keyCode==KEY_STAR))
			{
				keyHeld=true;
			keyPressed(keyCode);
			}
		}

    /**
     * Maps a tap on the bottom edge of the screen to a key code and reuses `keyPressed`, so touch
     * and keypad share one set of rules. Taps elsewhere do nothing.
     */
    public void pointerReleased(int x, int y) {



        if (state == 0) {
            // On the language screen the bottom 15 pixels hold the two flags; the left half acts
            // as key '1' (language 0) and the right half as key '2' (language 1), matching the
            // flags drawn at a quarter and three quarters of the width.
            if (y > screenHeight - 15) {

                if (x < screenWidth / 2) {
                    keyPressed(KEY_NUM1);
                } else {
                    keyPressed(KEY_NUM2);
                }
            }
        }


        // State 1 only lasts for one paint before becoming 2, so this covers the input screen and
        // all result pages; the bar area is `barHeight() + 1` pixels high.
        if (state > 1) {
            if (y > screenHeight - (Painter.barHeight() + 1))
            {
                // Left half is the '*' soft key (delete or exit), right half the '#' soft key
                // (confirm or next page), as drawn by `drawSoftKeys`.
                if (x < screenWidth / 2) {
                    keyPressed(KEY_STAR);

                } else {
                    keyPressed(KEY_POUND);
                }
            }


        }
    }

    /**
     * Advances the screen state machine; every branch that changes what is shown calls `repaint`
     * then `serviceRepaints` so the paint runs before this method returns. Key codes are the MIDP
     * numeric codes: `KEY_NUM0` to `KEY_NUM9`, `KEY_STAR` and `KEY_POUND`.
     */
    public void keyPressed(int keyCode) {
        // Any key leaves the splash. Switching to -2 and forcing a paint makes `paint` create the
        // header, logo, flag and mark images before the loop below needs the screen drawn in state
        // -1.
        if (state == -3) {
            state = -2;
            loadProgress = 0;
            repaint();
            serviceRepaints();
            try {

                // From here on `paint` only draws the progress bar, so the images from the state
                // -2 paint must already exist.
                state = -1;
                // Loads 102 images, "/belberia/0.png" to "/belberia/101.png"; a missing file
                // throws, ends the loop early through the empty catch, and leaves the remaining
                // slots null.
                for (int i = 0; i < 102; i++) {
                    countryImages[i] = Image.createImage("/belberia/" + Integer.toString(i) + ".png");
                    loadProgress = i;

                    // Repaints only every tenth image to keep loading fast: at i = 9, 19, ... 99,
                    // so the bar advances in steps of ten and the last step (i = 101) is shown
                    // only by the state 0 paint.
                    if ((i + 1) % 10 == 0) {
                        repaint();
                        serviceRepaints();
                    }
                }
            } catch (Exception e) {
            }
            // Reached even if loading stopped early, so the language screen always appears.
            state = 0;
            repaint();
            serviceRepaints();
        } else if (state == 0) {
            // Key '1' picks language 0 and key '2' language 1; other keys leave the screen
            // unchanged. The choice lives only in `BarcodeStrings.languageIndex` until
            // `saveChoice` stores it.
            if (keyCode == KEY_NUM1) {
                BarcodeStrings.languageIndex = 0;
                state = 1;
                repaint();
                serviceRepaints();
            }
            if (keyCode == KEY_NUM2) {
                BarcodeStrings.languageIndex = 1;
                state = 1;
                repaint();
                serviceRepaints();
            }
        } else if (state == 2) {
            // Appends a digit only while fewer than 14 are stored, so a 15th digit is ignored;
            // `keyCode - KEY_NUM0` turns `KEY_NUM5` into the character "5".
            if ((keyCode >= KEY_NUM0) & (keyCode <= KEY_NUM9) & (digits.length() < 14)) {
                digits += Integer.toString(keyCode - KEY_NUM0);
                repaint();
                serviceRepaints();
            }
            // A held '*' (set by `keyRepeated`) clears everything; a plain '*' removes only the
            // last digit. Either way nothing happens on an empty field, and the flag is reset so
            // the next short press deletes one digit again.
            if (keyHeld) {

                keyHeld = false;
                if ((keyCode == KEY_STAR) & (digits.length() > 0)) {
                    digits = "";
                    repaint();
                    serviceRepaints();

                }
            } else {

                if ((keyCode == KEY_STAR) & (digits.length() > 0)) {
                    digits = digits.substring(0, digits.length() - 1);
                    repaint();
                    serviceRepaints();
                }

            }
            // '#' is accepted only for the lengths `isValidChecksum` and `getFormatName` know (8,
            // 12, 13, 14); with 10 digits it does nothing, matching the disabled right soft key
            // drawn by `paint`.
            if ((keyCode == KEY_POUND) & ((digits.length() == 8) | (digits.length() == 12) | (digits.length() == 13) | (digits.length() == 14))) {
                state = 3;
                repaint();
                serviceRepaints();
            }

        } else if (state == 3) {
            // On result pages '#' steps forward 3 → 4 → 5 and '*' saves the language and exits.
            if (keyCode == KEY_POUND) {
                state = 4;
                repaint();
                serviceRepaints();
            }
            if (keyCode == KEY_STAR) {
                saveChoice();
            }
        } else if (state == 4) {
            if (keyCode == KEY_POUND) {
                state = 5;
                repaint();
                serviceRepaints();
            }
            if (keyCode == KEY_STAR) {
                saveChoice();
            }
        } else if (state == 5) {
            // From the last page '#' returns to state 1, whose paint shows the input screen again
            // with the previous `digits` still filled in, since only the state 0 paint clears
            // them.
            if (keyCode == KEY_POUND) {
                state = 1;
                repaint();
                serviceRepaints();
            }
            if (keyCode == KEY_STAR) {
                saveChoice();
            }
        }
    }

    /**
     * Converts one character to its digit value by trying each of '0' to '9'; any other character
     * gives 0. An index outside the string makes `charAt` throw.
     */
    public int digitAt(String bcode, int i) {

        int digit = 0;
        if (bcode.charAt(i) == '0') {
            digit = 0;
        }
        if (bcode.charAt(i) == '1') {
            digit = 1;
        }
        if (bcode.charAt(i) == '2') {
            digit = 2;
        }
        if (bcode.charAt(i) == '3') {
            digit = 3;
        }
        if (bcode.charAt(i) == '4') {
            digit = 4;
        }
        if (bcode.charAt(i) == '5') {
            digit = 5;
        }
        if (bcode.charAt(i) == '6') {
            digit = 6;
        }
        if (bcode.charAt(i) == '7') {
            digit = 7;
        }
        if (bcode.charAt(i) == '8') {
            digit = 8;
        }
        if (bcode.charAt(i) == '9') {
            digit = 9;
        }

        return digit;
    }

    /**
     * Verifies the final check digit with the mod-10 scheme: digits alternate weights 3 and 1
     * counting from the one just left of the check digit, the weighted sum's distance to the next
     * multiple of ten must equal the last digit. Lengths other than 8, 12, 13 and 14 return false.
     */
    public boolean isValidChecksum(String bcode) {
        boolean result = false;
        int checkDigit;
        int remainder = 0;
        int sum = 0;

        int tripledSum = 0;

        // For 14 digits, even positions 0 to 12 get weight 3 and odd positions 1 to 11 weight 1.
        // Example "00012345678905": 3×(0+0+2+4+6+8+0) = 60, plus 0+1+3+5+7+9 = 25, gives 85,
        // remainder 5, check 5, which matches the last digit.
        if (bcode.length() == 14) {
            sum = digitAt(bcode, 0) + digitAt(bcode, 2) + digitAt(bcode, 4) + digitAt(bcode, 6) + digitAt(bcode, 8) + digitAt(bcode, 10) + digitAt(bcode, 12);
            tripledSum = 3 * sum;
            sum = digitAt(bcode, 1) + digitAt(bcode, 3) + digitAt(bcode, 5) + digitAt(bcode, 7) + digitAt(bcode, 9) + digitAt(bcode, 11);
            sum = tripledSum + sum;
            remainder = sum % 10;


            // The extra `% 10` turns a remainder of 0 into check digit 0 instead of 10.
            checkDigit = 10 - remainder;
            checkDigit %= 10;

            if (checkDigit == digitAt(bcode, 13)) {
                result = true;
            }
        }
 else if (bcode.length() == 13) {
            // For 13 digits the weights flip: odd positions get 3. Example "4006381333931":
            // 3×(0+6+8+3+3+3) = 69, plus 4+0+3+1+3+9 = 20, gives 89, remainder 9, check 1, equal
            // to the 13th digit.
            sum = digitAt(bcode, 1) + digitAt(bcode, 3) + digitAt(bcode, 5) + digitAt(bcode, 7) + digitAt(bcode, 9) + digitAt(bcode, 11);
            tripledSum = sum * 3;

            sum = digitAt(bcode, 0) + digitAt(bcode, 2) + digitAt(bcode, 4) + digitAt(bcode, 6) + digitAt(bcode, 8) + digitAt(bcode, 10);
            sum = tripledSum + sum;
            remainder = sum % 10;
            checkDigit = 10 - remainder;
            checkDigit %= 10;
            if (checkDigit == digitAt(bcode, 12)) {
                result = true;
            }
        }
        else if (bcode.length() == 12) {
            // For 12 digits even positions get 3. Example "036000291452": 3×(0+6+0+2+1+5) = 42,
            // plus 3+0+0+9+4 = 16, gives 58, remainder 8, check 2, equal to the 12th digit.
            sum = digitAt(bcode, 0) + digitAt(bcode, 2) + digitAt(bcode, 4) + digitAt(bcode, 6) + digitAt(bcode, 8) + digitAt(bcode, 10);
            tripledSum = sum * 3;

            sum = digitAt(bcode, 1) + digitAt(bcode, 3) + digitAt(bcode, 5) + digitAt(bcode, 7) + digitAt(bcode, 9);
            sum = tripledSum + sum;
            remainder = sum % 10;
            checkDigit = 10 - remainder;
            checkDigit %= 10;
            if (checkDigit == digitAt(bcode, 11)) {
                result = true;
            }
        }
        else if (bcode.length() == 8) {
            // For 8 digits even positions get 3. Example "96385074": 3×(9+3+5+7) = 72, plus 6+8+0
            // = 14, gives 86, remainder 6, check 4, equal to the 8th digit.
            sum = digitAt(bcode, 0) + digitAt(bcode, 2) + digitAt(bcode, 4) + digitAt(bcode, 6);
            tripledSum = sum * 3;
            sum = digitAt(bcode, 1) + digitAt(bcode, 3) + digitAt(bcode, 5);
            sum = tripledSum + sum;
            remainder = sum % 10;
            checkDigit = 10 - remainder;
            checkDigit %= 10;
            if (checkDigit == digitAt(bcode, 7)) {
                result = true;
            }
        }
        return result;

    }

    /**
     * Returns the Russian label for the code's prefix and sets `countryIndex` as a side effect.
     * The caller only reaches state 3 with 8 to 14 digits, so the three-character prefix always
     * exists and parses as a number.
     */
    public String getCountryNameRu(String bcode) {

        // The same prefix read as one, two and three digits: for "4811234567890" index1 = 4,
        // index2 = 48, index3 = 481.
        int index1 = Integer.parseInt(bcode.substring(0, 1));
        int index2 = Integer.parseInt(bcode.substring(0, 2));
        int index3 = Integer.parseInt(bcode.substring(0, 3));

        // This tests the shared `digits` field rather than `bcode`; a 12-digit entry is the
        // 13-digit code with a leading 0, so its prefixes move one digit on: "801234567893" reads
        // as index1 = 0, index2 = 8, index3 = 80, and matches the USA/Canada rule.
        if (digits.length() == 12) {
            index3=index2; index2=index1; index1=0;
        }
        // Reset first so a code that matches no rule gets image 0 and the default label.
        countryIndex=0;
    	String countryName = "Неизвестно";
        
        
       // Checks run in sequence without `else`, so a later match overwrites an earlier one; the
       // most specific rules for a prefix must stay below the broader ones they refine.
       if (index1 == 0) {
            countryName = "США\nКанада"; countryIndex=1; 
        }
        if (index2 == 10) {
            countryName = "США\nКанада"; countryIndex=1; 
        }
        if (index2 == 11) {
            countryName = "США\nКанада"; countryIndex=1; 
        }
        if (index2 == 12) {
            countryName = "США\nКанада"; countryIndex=1; 
        }
        if (index2 == 13) {
            countryName = "США\nКанада"; countryIndex=1; 
        }

        // This label leaves `countryIndex` at 0, so the default image is shown with it.
        if (index1 == 2) {
            countryName = "Зарезервировано";
        }
        // A range on the two-digit prefix: "3012345678901" has index2 = 30 and matches,
        // "3801234567890" has index2 = 38 and falls through to the 380 rule.
        if ((index2 >= 30) & (index2 <= 37)) {
            countryName = "Франция";
             countryIndex=7; 
        }
        // The three-digit rules need the full prefix; a 12-digit "380..." code has index3 = 38 and
        // stays USA/Canada.
        if (index3 == 380) {
            countryName = "Болгария"; countryIndex=26; 
        }
        if (index3 == 383) {
            countryName = "Словения";  countryIndex=27; 
        }
        if (index3 == 385) {
            countryName = "Хорватия";  countryIndex=28; 
        }
        if (index3 == 387) {
            countryName = "Босния-Герцеговина";  countryIndex=29; 
        }
        // For "4011234567890", index2 = 40 matches here and no later rule fires, so the result is
        // this label with index 8.
        if ((index2 >= 40) & (index2 <= 44)) {
            countryName = "Германия";  countryIndex=8; 
        }
        if (index2 == 45) {
            countryName = "Япония";  countryIndex=11; 
        }
        if (index2 == 46) {
            countryName = "Россия и СНГ"; countryIndex=18;
        }
        if (index3 == 470) {
            countryName = "Киргизия";  countryIndex=30; 
        }
        if (index3 == 471) {
            countryName = "Тайвань";  countryIndex=31; 
        }
        if (index3 == 474) {
            countryName = "Эстония";  countryIndex=32; 
        }
        if (index3 == 475) {
            countryName = "Латвия"; countryIndex=33;
        }
        if (index3 == 476) {
            countryName = "Азербайджан"; countryIndex=34;
        }
        if (index3 == 477) {
            countryName = "Литва";  countryIndex=35; 
        }
        if (index3 == 478) {
            countryName = "Узбекистан";  countryIndex=36; 
        }
        if (index3 == 479) {
            countryName = "Шри-Ланка";  countryIndex=37; 
        }
        if (index3 == 480) {
            countryName = "Филиппины";  countryIndex=38; 
        }
        if (index3 == 481) {
            countryName = "Беларусь"; countryIndex=39;
        }
        if (index3 == 482) {
            countryName = "Украина"; countryIndex=40;
        }
        if (index3 == 484) {
            countryName = "Молдова";  countryIndex=41; 
        }
        if (index3 == 485) {
            countryName = "Армения";  countryIndex=101; 
        }
        if (index3 == 486) {
            countryName = "Грузия"; countryIndex=42;
        }
        if (index3 == 487) {
            countryName = "Казахстан";  countryIndex=43; 
        }
        if (index3 == 489) {
            countryName = "Гонконг";  countryIndex=44; 
        }
        // Two different prefixes lead to the same label and image index, as with 45 above.
        if (index2 == 49) {
            countryName = "Япония"; countryIndex=11;  
        }
        if (index2 == 50) {
            countryName = "Великобритания\nСеверная ирландия";  countryIndex=24; 
        }
        if (index3 == 520) {
            countryName = "Греция";  countryIndex=45; 
        }
        if (index3 == 528) {
            countryName = "Ливан"; countryIndex=46;
        }
        if (index3 == 529) {
            countryName = "Кипр"; countryIndex=47;
        }
        if (index3 == 530) {
            countryName = "Албания";  countryIndex=102; 
        }
        if (index3 == 531) {
            countryName = "Македония";  countryIndex=48; 
        }
        if (index3 == 535) {
            countryName = "Мальта"; countryIndex=49;
        }
        if (index3 == 539) {
            countryName = "Ирландия";  countryIndex=9; 
        }
        if (index2 == 54) {
            countryName = "Бельгия\nЛюксембург";  countryIndex=3; 
        }
        if (index3 == 560) {
            countryName = "Португалия"; countryIndex=16;
        }
        if (index3 == 569) {
            countryName = "Исландия"; countryIndex=50;
        }
        if (index2 == 57) {
            countryName = "Дания";  countryIndex=5; 
        }
        if (index3 == 590) {
            countryName = "Польша"; countryIndex=51;
        }
        if (index3 == 594) {
            countryName = "Румыния";  countryIndex=52; 
        }
        if (index3 == 599) {
            countryName = "Венгрия";  countryIndex=53; 
        }
        if ((index3 == 600) | (index3 == 601)) {
            countryName = "ЮАР"; countryIndex=17;
        }
        if (index3 == 603) {
            countryName = "Гана";  countryIndex=103; 
        }
        if (index3 == 608) {
            countryName = "Бахреин"; countryIndex=54;
        }
        if (index3 == 609) {
            countryName = "Мавритания"; countryIndex=55;
        }
        if (index3 == 611) {
            countryName = "Марокко\nЗападная Сахара"; countryIndex=56;
        }
        if (index3 == 613) {
            countryName = "Алжир";  countryIndex=57; 
        }
        if (index3 == 616) {
            countryName = "Кения";  countryIndex=58; 
        }
        if (index3 == 618) {
            countryName = "Кот-д'Ивуар";    countryIndex=104;  
        }
        if (index3 == 619) {
            countryName = "Тунис";  countryIndex=59; 
        }
        if (index3 == 621) {
            countryName = "Сирия"; countryIndex=60;
        }
        if (index3 == 622) {
            countryName = "Египет"; countryIndex=61;
        }
        if (index3 == 624) {
            countryName = "Ливия";  countryIndex=62; 
        }
        if (index3 == 625) {
            countryName = "Иордания"; countryIndex=63;
        }
        if (index3 == 626) {
            countryName = "Иран";  countryIndex=65; 
        }
        if (index3 == 627) {
            countryName = "Кувейт";  countryIndex=64; 
        }
        if (index3 == 628) {
            countryName = "Саудовская аравия";  countryIndex=66; 
        }
        if (index3 == 629) {
            countryName = "ОАЭ";  countryIndex=67; 
        }
        if (index2 == 64) {
            countryName = "Финляндия"; countryIndex=6;
        }
        // A three-digit range: 690 to 695 inclusive map to one label, so "6960..." stays at the
        // default.
        if ((index3 >= 690) & (index3 <= 695)) {
            countryName = "Китай";  countryIndex=68; 
        }
        if (index2 == 70) {
            countryName = "Норвегия"; countryIndex=14;
        }
        if (index3 == 729) {
            countryName = "Израиль"; countryIndex=69;
        }
        if (index2 == 73) {
            countryName = "Швеция"; countryIndex=21;
        }
        if (index3 == 740) {
            countryName = "Гватемала"; countryIndex=70;
        }
        if (index3 == 741) {
            countryName = "Сальвадор"; countryIndex=71;
        }
        if (index3 == 742) {
            countryName = "Гондурас"; countryIndex=72;
        }
        if (index3 == 743) {
            countryName = "Никарагуа"; countryIndex=73;
        }
        if (index3 == 744) {
            countryName = "Коста-Рика"; countryIndex=74;
        }
        if (index3 == 745) {
            countryName = "Панама";  countryIndex=75; 
        }
        if (index3 == 746) {
            countryName = "Доминиканская\nреспублика";  countryIndex=76; 
        }
        if (index3 == 750) {
            countryName = "Мексика"; countryIndex=12;
        }
        if (index3 == 759) {
            countryName = "Венесуэла"; countryIndex=77;
        }
        if (index2 == 76) {
            countryName = "Швейцария"; countryIndex=22;
        }
        if (index3 == 770) {
            countryName = "Колумбия"; countryIndex=78;
        }
        if (index3 == 773) {
            countryName = "Уругвай";  countryIndex=79; 
        }
        if (index3 == 775) {
            countryName = "Перу";  countryIndex=80; 
        }
        if (index3 == 777) {
            countryName = "Боливия"; countryIndex=81;
        }
        if (index3 == 779) {
            countryName = "Аргентина";  countryIndex=82; 
        }
        if (index3 == 780) {
            countryName = "Чили";  countryIndex=83; 
        }
        if (index3 == 784) {
            countryName = "Парагвай";  countryIndex=84; 
        }
        if (index3 == 786) {
            countryName = "Эквадор";  countryIndex=85; 
        }
        if (index3 == 789) {
            countryName = "Бразилия"; countryIndex=4;
        }
        if (index3 == 790) {
            countryName = "Бразилия"; countryIndex=4;
        }
        // Two-digit range 80 to 83: "8001234567890" has index2 = 80 and matches.
        if ((index2 >= 80) & (index2 <= 83)) {
            countryName = "Италия"; countryIndex=10;
        }
        if (index2 == 84) {
            countryName = "Испания"; countryIndex=20;
        }
        if (index3 == 850) {
            countryName = "Куба";countryIndex=86; 
        }
        if (index3 == 858) {
            countryName = "Словакия";  countryIndex=87; 
        }
        if (index3 == 859) {
            countryName = "Чехия"; countryIndex=88;
        }
        if (index3 == 860) {
            countryName = "Югославия"; countryIndex=89;
        }
        if (index3 == 865) {
            countryName = "Монголия"; countryIndex=105;
        }
        if (index3 == 867) {
            countryName = "Северная корея"; countryIndex=90;
        }
        if (index3 == 869) {
            countryName = "Турция"; countryIndex=23;
        }
        if (index2 == 87) {
            countryName = "Нидерланды"; countryIndex=13;
        }
        if (index3 == 880) {
            countryName = "Южная корея"; countryIndex=19;
        }
        if (index3 == 884) {
            countryName = "Камбоджа";  countryIndex=106; 
        }
        if (index3 == 885) {
            countryName = "Таиланд"; countryIndex=91;
        }
        if (index3 == 888) {
            countryName = "Сингапур"; countryIndex=92;
        }
        if (index3 == 890) {
            countryName = "Индия";  countryIndex=93; 
        }
        if (index3 == 893) {
            countryName = "Вьетнам"; countryIndex=94;
        }
        if (index3 == 899) {
            countryName = "Индонезия"; countryIndex=95;
        }
        if ((index2 == 90) | (index2 == 91)) {
            countryName = "Австрия"; countryIndex=25;
        }
        if (index2 == 93) {
            countryName = "Австралия"; countryIndex=2;
        }
        if (index2 == 94) {
            countryName = "Новая зеландия"; countryIndex=15;
        }
        if (index3 == 955) {
            countryName = "Малайзия"; countryIndex=96;
        }
        if (index3 == 958) {
            countryName = "Макао";   countryIndex=97; 
        }
        if (index3 == 977) {
            countryName = "Периодическая\nпечать"; countryIndex=98;
        }
        if ((index3 == 976) | (index3 == 978) | (index3 == 979)) {
            countryName = "Книги"; countryIndex=99;
        }
        // Prefixes 98 and 99 share image index 100 but have different labels.
        if (index2 == 98) {
            countryName = "Чековые книжки"; countryIndex=100;
        }
        if (index2 == 99) {
            countryName = "Купоны"; countryIndex=100;
        }
        // Because this runs after the index2 == 98 rule, "9801234567890" is first given the 98
        // label and then overwritten here; moving this above that rule would change the result.
        if (index3 == 980) {
            countryName = "Возвратные\nквитанции"; countryIndex=98;
        }
        if ((index3 == 981) | (index3 == 982)) {
            countryName = "Валютные купоны"; countryIndex=98;
        }
        // The label may contain "\n", which `drawWrappedText` in the state 3 paint receives
        // unchanged.
        return countryName;
    }
    /**
     * Same prefix rules and `countryIndex` values as `getCountryNameRu`, in the same order, with
     * the other language's labels; some entries use Latin text. The two methods must stay in step
     * so both languages show the same image for a code.
     */
    public String getCountryNameAr(String bcode) {

        int index1 = Integer.parseInt(bcode.substring(0, 1));
        int index2 = Integer.parseInt(bcode.substring(0, 2));
        int index3 = Integer.parseInt(bcode.substring(0, 3));
        
        // As in the Russian table, the check uses the shared `digits`, and a 12-digit entry is
        // read as the 13-digit code with a leading 0.
        if (digits.length() == 12) {
            index3=index2; index2=index1; index1=0;
        }
        countryIndex=0;
    	String countryName = "!.. \u0646\u0647\u200c\u0632\u0627\u0646\u0631\u0627\u0648\u0647\u200c";
        
        
       if (index1 == 0) {
    	   countryName = "\u0643\u0647\u200c\u0646\u0647\u200c\u062f\u0627"; countryIndex=1; 
        }
        if (index2 == 10) {
    	   countryName = "\u0643\u0647\u200c\u0646\u0647\u200c\u062f\u0627"; countryIndex=1; 
        }
        if (index2 == 11) {
    	   countryName = "\u0643\u0647\u200c\u0646\u0647\u200c\u062f\u0627"; countryIndex=1; 
        }
        if (index2 == 12) {
    	   countryName = "\u0643\u0647\u200c\u0646\u0647\u200c\u062f\u0627"; countryIndex=1; 
        }
        if (index2 == 13) {
    	   countryName = "\u0643\u0647\u200c\u0646\u0647\u200c\u062f\u0627"; countryIndex=1; 
        }

        // Like the Russian table this leaves `countryIndex` at 0.
        if (index1 == 2) {
            countryName = "Reserved";
        }
        if ((index2 >= 30) & (index2 <= 37)) {
            countryName = "\u0641\u0647\u200c\u0631\u0647\u200c\u0646\u0633\u0627";
             countryIndex=7; 
        }
        if (index3 == 380) {
            countryName = "\u0628\u0648\u0644\u063a\u0627\u0631\u064a\u0627"; countryIndex=26; 
        }
        if (index3 == 383) {
            countryName = "\u0633\u0644\u0648\u0641\u064a\u0627";  countryIndex=27; 
        }
        if (index3 == 385) {
            countryName = "\u0643\u0631\u0648\u0627\u062a\u064a\u0627";  countryIndex=28; 
        }
        if (index3 == 387) {
            countryName = "\u0628\u0648\u0633\u064a\u0646\u0627";  countryIndex=29; 
        }
        if ((index2 >= 40) & (index2 <= 44)) {
            countryName = "\u0626\u0647\u200c\u0644\u0645\u0627\u0646\u064a\u0627";  countryIndex=8; 
        }
        if (index2 == 45) {
            countryName = "\u064a\u0627\u0628\u0627\u0646";  countryIndex=11; 
        }
        if (index2 == 46) {
            countryName = "\u0631\u0648\u0648\u0633\u064a\u0627"; countryIndex=18;
        }
        if (index3 == 470) {
            countryName = "Kirgizia";  countryIndex=30; 
        }
        if (index3 == 471) {
            countryName = "\u062a\u0627\u064a\u0648\u0627\u0646";  countryIndex=31; 
        }
        if (index3 == 474) {
            countryName = "\u0626\u064a\u0633\u062a\u0648\u0646\u064a\u0627";  countryIndex=32; 
        }
        if (index3 == 475) {
            countryName = "\u0644\u0627\u062a\u0641\u064a\u0627"; countryIndex=33;
        }
        if (index3 == 476) {
            countryName = "\u0626\u0627\u0632\u0647\u200c\u0631\u0628\u0627\u064a\u062c\u0627\u0646"; countryIndex=34;
        }
        if (index3 == 477) {
            countryName = "\u0644\u064a\u062b\u0648\u0627\u0646\u064a\u0627";  countryIndex=35; 
        }
        if (index3 == 478) {
            countryName = "\u0626\u0648\u0632\u0628\u0627\u0643\u0633\u062a\u0627\u0646";  countryIndex=36; 
        }
        if (index3 == 479) {
            countryName = "\u0634\u0631\u0649 \u0644\u0627\u0646\u0643\u0627";  countryIndex=37; 
        }
        if (index3 == 480) {
            countryName = "\u0641\u0644\u064a\u0628\u064a\u0646";  countryIndex=38; 
        }
        if (index3 == 481) {
            countryName = "\u0628\u064a\u0644\u0627\u0631\u0648\u0633"; countryIndex=39;
        }
        if (index3 == 482) {
            countryName = "\u0626\u0624\u0643\u0631\u0627\u0646\u064a\u0627"; countryIndex=40;
        }
        if (index3 == 484) {
            countryName = "\u0645\u0624\u0644\u062f\u0648\u0641\u0627";  countryIndex=41; 
        }
        if (index3 == 485) {
            countryName = "\u0626\u0647\u200c\u0631\u0645\u064a\u0646\u0627";  countryIndex=101; 
        }
        if (index3 == 486) {
            countryName = "\u062c\u0648\u0631\u062c\u064a\u0627"; countryIndex=42;
        }
        if (index3 == 487) {
            countryName = "\u0643\u0627\u0632\u0627\u062e\u0633\u062a\u0627\u0646";  countryIndex=43; 
        }
        if (index3 == 489) {
            countryName = "\u0647\u0624\u0646\u0643 \u0643\u0624\u0646\u0643";  countryIndex=44; 
        }
        if (index2 == 49) {
            countryName = "\u064a\u0627\u0628\u0627\u0646"; countryIndex=11;  
        }
        if (index2 == 50) {
            countryName = "Great Britain\nNorth Ireland";  countryIndex=24; 
        }
        if (index3 == 520) {
            countryName = "\u064a\u0624\u0646\u0627\u0646";  countryIndex=45; 
        }
        if (index3 == 528) {
            countryName = "\u0644\u064a\u0628\u064a\u0627"; countryIndex=46;
        }
        if (index3 == 529) {
            countryName = "Cyprus"; countryIndex=47;
        }
        if (index3 == 530) {
            countryName = "\u0626\u0647\u200c\u0644\u0628\u0627\u0646\u064a\u0627";  countryIndex=102; 
        }
        if (index3 == 531) {
            countryName = "\u0645\u0627\u0643\u064a\u062f\u0624\u0646\u0627";  countryIndex=48; 
        }
        if (index3 == 535) {
            countryName = "\u0645\u0627\u0644\u062a\u0627"; countryIndex=49;
        }
        if (index3 == 539) {
            countryName = "\u0626\u064a\u0631\u0644\u0647\u200c\u0646\u062f\u0627";  countryIndex=9; 
        }
        if (index2 == 54) {
            countryName = "Belgium\nLuxembourg";  countryIndex=3; 
        }
        if (index3 == 560) {
            countryName = "\u0628\u0631\u062a\u0648\u0643\u0627\u0644"; countryIndex=16;
        }
        if (index3 == 569) {
            countryName = "Iceland"; countryIndex=50;
        }
        if (index2 == 57) {
            countryName = "\u062f\u0627\u0646\u064a\u0645\u0627\u0631\u0643";  countryIndex=5; 
        }
        if (index3 == 590) {
            countryName = "\u0628\u0624\u0644\u0647\u200c\u0646\u062f\u0627"; countryIndex=51;
        }
        if (index3 == 594) {
            countryName = "\u0631\u0624\u0645\u0627\u0646\u064a\u0627";  countryIndex=52; 
        }
        if (index3 == 599) {
            countryName = "\u0647\u0647\u200c\u0646\u0643\u0627\u0631\u0649";  countryIndex=53; 
        }
        if ((index3 == 600) | (index3 == 601)) {
            countryName = "Republic of\nSouth Africa"; countryIndex=17;
        }
        if (index3 == 603) {
            countryName = "\u063a\u0627\u0646\u0627";  countryIndex=103; 
        }
        if (index3 == 608) {
            countryName = "\u0628\u0647\u200c\u062d\u0631\u0647\u200c\u064a\u0646"; countryIndex=54;
        }
        if (index3 == 609) {
            countryName = "\u0645\u0624\u0631\u064a\u062a\u0627\u0646\u064a\u0627"; countryIndex=55;
        }
        if (index3 == 611) {
            countryName = "\u0645\u0627\u0631\u0643\u0624"; countryIndex=56;
        }
        if (index3 == 613) {
            countryName = "Algiers";  countryIndex=57; 
        }
        if (index3 == 616) {
            countryName = "\u0643\u064a\u0627\u0646\u0627";  countryIndex=58; 
        }
        if (index3 == 618) {
            countryName = "Cote-d'Ivoire";   countryIndex=104;  
        }
        if (index3 == 619) {
            countryName = "\u062a\u0648\u0646\u0633";  countryIndex=59; 
        }
        if (index3 == 621) {
            countryName = "\u0633\u0648\u0631\u064a\u0627"; countryIndex=60;
        }
        if (index3 == 622) {
            countryName = "\u0645\u0635\u0631"; countryIndex=61;
        }
        if (index3 == 624) {
            countryName = "\u0644\u064a\u0628\u064a\u0627";  countryIndex=62; 
        }
        if (index3 == 625) {
            countryName = "\u0626\u0648\u0631\u062f\u0646"; countryIndex=63;
        }
        if (index3 == 626) {
            countryName = "\u0639\u064a\u0631\u0627\u0642";  countryIndex=65; 
        }
        if (index3 == 627) {
            countryName = "\u0643\u0648\u064a\u062a";  countryIndex=64; 
        }
        if (index3 == 628) {
            countryName = "\u0633\u0639\u0648\u062f\u064a\u0627";  countryIndex=66; 
        }
        if (index3 == 629) {
            countryName = "Arabic Emirates Alliance";  countryIndex=67; 
        }
        if (index2 == 64) {
            countryName = "\u0641\u064a\u0646\u0644\u0647\u200c\u0646\u062f\u0627"; countryIndex=6;
        }
        if ((index3 >= 690) & (index3 <= 695)) {
            countryName = "\u062c\u064a\u0646\u0627";  countryIndex=68; 
        }
        if (index2 == 70) {
            countryName = "\u0646\u0647\u200c\u0631\u0648\u064a\u062c"; countryIndex=14;
        }
        if (index3 == 729) {
            countryName = "\u0626\u064a\u0633\u0631\u0627\u064a\u0644"; countryIndex=69;
        }
        if (index2 == 73) {
            countryName = "\u0633\u0648\u064a\u062f"; countryIndex=21;
        }
        if (index3 == 740) {
            countryName = "\u0643\u0648\u0627\u062a\u064a\u0645\u0627\u0644\u0627"; countryIndex=70;
        }
        if (index3 == 741) {
            countryName = "\u0633\u0627\u0644\u0641\u0627\u062f\u0648\u0631"; countryIndex=71;
        }
        if (index3 == 742) {
            countryName = "Gonduras"; countryIndex=72;
        }
        if (index3 == 743) {
            countryName = "\u0646\u064a\u0643\u0627\u0631\u0627\u0643\u0648\u0627"; countryIndex=73;
        }
        if (index3 == 744) {
            countryName = "\u0643\u0624\u0633\u062a\u0627\u0631\u064a\u0643\u0627"; countryIndex=74;
        }
        if (index3 == 745) {
            countryName = "\u0628\u0627\u0646\u0627\u0645\u0627";  countryIndex=75; 
        }
        if (index3 == 746) {
            countryName = "Dominican\nRepublic";  countryIndex=76; 
        }
        if (index3 == 750) {
            countryName = "\u0645\u064a\u062e\u0643\u0624"; countryIndex=12;
        }
        if (index3 == 759) {
            countryName = "\u0641\u0627\u0646\u0633\u0648\u064a\u0644\u0627"; countryIndex=77;
        }
        if (index2 == 76) {
            countryName = "\u0633\u0648\u064a\u062a\u0632\u064a\u0631\u0644\u0627\u0646\u062f"; countryIndex=22;
        }
        if (index3 == 770) {
            countryName = "\u0643\u0624\u0644\u0648\u0645\u0628\u064a\u0627"; countryIndex=78;
        }
        if (index3 == 773) {
            countryName = "\u0626\u0624\u0631\u0648\u0643\u0648\u0627\u0649";  countryIndex=79; 
        }
        if (index3 == 775) {
            countryName = "\u0628\u064a\u0631\u0648";  countryIndex=80; 
        }
        if (index3 == 777) {
            countryName = "\u0628\u0624\u0644\u064a\u0641\u064a\u0627"; countryIndex=81;
        }
        if (index3 == 779) {
            countryName = "\u0626\u0647\u200c\u0631\u062c\u0647\u200c\u0646\u062a\u064a\u0646";  countryIndex=82; 
        }
        if (index3 == 780) {
            countryName = "\u062c\u064a\u0644\u0649";  countryIndex=83; 
        }
        if (index3 == 784) {
            countryName = "\u0628\u0627\u0631\u0627\u0643\u0648\u0627\u0649";  countryIndex=84; 
        }
        if (index3 == 786) {
            countryName = "\u0626\u064a\u0643\u0648\u0627\u062f\u0624\u0631";  countryIndex=85; 
        }
        if (index3 == 789) {
            countryName = "\u0628\u0647\u200c\u0631\u0627\u0632\u064a\u0644"; countryIndex=4;
        }
        if (index3 == 790) {
            countryName = "\u0628\u0647\u200c\u0631\u0627\u0632\u064a\u0644"; countryIndex=4;
        }
        if ((index2 >= 80) & (index2 <= 83)) {
            countryName = "\u0626\u064a\u062a\u0627\u0644\u064a\u0627"; countryIndex=10;
        }
        if (index2 == 84) {
            countryName = "\u0626\u064a\u0633\u0628\u0627\u0646\u064a\u0627"; countryIndex=20;
        }
        if (index3 == 850) {
            countryName = "\u0643\u0648\u0628\u0627";countryIndex=86; 
        }
        if (index3 == 858) {
            countryName = "\u0633\u0644\u0624\u0641\u0627\u0643\u064a\u0627";  countryIndex=87; 
        }
        if (index3 == 859) {
            countryName = "\u062c\u064a\u0643"; countryIndex=88;
        }
        if (index3 == 860) {
            countryName = "Yugoslavia"; countryIndex=89;
        }
        if (index3 == 865) {
            countryName = "\u0645\u0627\u0646\u0643\u0624\u0644"; countryIndex=105;
        }
        if (index3 == 867) {
            countryName = "\u0643\u0624\u0631\u064a\u0627"; countryIndex=90;
        }
        if (index3 == 869) {
            countryName = "\u062a\u0648\u0631\u0643\u064a\u0627"; countryIndex=23;
        }
        if (index2 == 87) {
            countryName = "\u0647\u0624\u0644\u0647\u200c\u0646\u062f\u0627"; countryIndex=13;
        }
        if (index3 == 880) {
            countryName = "\u0643\u0624\u0631\u064a\u0627"; countryIndex=19;
        }
        if (index3 == 884) {
            countryName = "Kambodja";  countryIndex=106; 
        }
        if (index3 == 885) {
            countryName = "Thailand"; countryIndex=91;
        }
        if (index3 == 888) {
            countryName = "Singapore"; countryIndex=92;
        }
        if (index3 == 890) {
            countryName = "\u0626\u064a\u0646\u062f\u064a\u0627";  countryIndex=93; 
        }
        if (index3 == 893) {
            countryName = "\u0641\u064a\u062a\u0646\u0627\u0645"; countryIndex=94;
        }
        if (index3 == 899) {
            countryName = "\u0626\u064a\u0646\u062f\u0624\u0646\u0648\u0633\u064a\u0627"; countryIndex=95;
        }
        if ((index2 == 90) | (index2 == 91)) {
            countryName = "\u0626\u0648\u0633\u062a\u0631\u0627\u0644\u064a\u0627"; countryIndex=25;
        }
        // Later rules still overwrite earlier ones here; the index values, not the labels, decide
        // which image state 3 draws.
        if (index2 == 93) {
            countryName = "\u0626\u0648\u0633\u062a\u0631\u0627\u0644\u064a\u0627"; countryIndex=2;
        }
        if (index2 == 94) {
            countryName = "\u0646\u064a\u0648\u0632\u0644\u0627\u0646\u062f\u0627"; countryIndex=15;
        }
        if (index3 == 955) {
            countryName = "\u0645\u0627\u0644\u064a\u0632\u064a\u0627"; countryIndex=96;
        }
        if (index3 == 958) {
            countryName = "\u0645\u0627\u0643\u0627\u0648";   countryIndex=97; 
        }
        if (index3 == 977) {
            countryName = "Periodic\nprints"; countryIndex=98;
        }
        if ((index3 == 976) | (index3 == 978) | (index3 == 979)) {
            countryName = "Books"; countryIndex=99;
        }
        if (index2 == 98) {
            countryName = "Check-books"; countryIndex=100;
        }
        if (index2 == 99) {
            countryName = "Coupons"; countryIndex=100;
        }
        // Placed after the index2 == 98 rule, so for "980..." it wins over it, exactly as in the
        // Russian table.
        if (index3 == 980) {
            countryName = "Return\ntalons"; countryIndex=98;
        }
        if ((index3 == 981) | (index3 == 982)) {
            countryName = "Checks"; countryIndex=98;
        }
        // The caller draws this with `drawWrappedText`, so "\n" in labels splits lines.
        return countryName;
    }

    /**
     * Draws the screen for the current `state`; several branches also change fields (screen size,
     * images, language, `digits`, and state 1 → 2), so it must run in the order `keyPressed`
     * forces with `serviceRepaints`.
     */
    protected void paint(Graphics g) {

        // The splash is the first screen, so it records the canvas size for every later screen and
        // hands it to `Painter`.
        if (state == -3) {

            screenWidth = getWidth();
            screenHeight = getHeight();
            Painter.screenWidth = screenWidth;
            Painter.screenHeight = screenHeight;
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, screenWidth, screenHeight);

            // Only the font height is used, as the line spacing for the caption rows below.
            Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
            int lineH = f.getHeight();




            Painter.drawBox(g, 0, 0, screenWidth, screenHeight, false, 196, 196, 196);



            // Draws a credit line at the top and four caption rows spaced one font height apart
            // starting two lines down; the small extra offsets (2, 4, 7) push the lower rows
            // apart.
            Painter.drawTitleText(g, "by: ALEX MORGAN", screenWidth / 2, 2, Graphics.TOP | Graphics.HCENTER, 111, 160, 40, 160, 160, 160);
            Painter.drawCaptionText(g, "\u0628\u0647\u200c\u0643\u0648\u0631\u062f\u0649 \u0643\u0631\u0627\u0648\u0647\u200c", screenWidth / 2, 2 + lineH * 2, Graphics.TOP | Graphics.HCENTER, 0, 0, 0, 160, 160, 160);
            Painter.drawCaptionText(g, "\u0626\u0627\u0634\u0643\u0631\u0627\u0643\u0631\u062f\u0646\u0649 \u0645\u0627\u0648\u0647\u200c\u0649 \u0634\u062a\u0647\u200c\u0643\u0627\u0646", screenWidth / 2, 2 + lineH * 3, Graphics.TOP | Graphics.HCENTER, 0, 0, 0, 160, 160, 160);
            Painter.drawCaptionText(g, "\u0643\u0648\u0631\u062f\u0633\u0640\u0640 \u0634\u0647\u200c\u0642\u0644\u0627\u0648\u0647\u200c \u0640\u0640\u062a\u0627\u0646", screenWidth / 2, 4 + lineH * 4, Graphics.TOP | Graphics.HCENTER, 0, 0, 0, 160, 160, 160);

            Painter.drawCaptionText(g, "\u062a\u0643\u0627\u064a\u0647\u200c \u062f\u0648\u0643\u0645\u0647\u200c\u064a\u0647\u200c\u0643 \u062f\u0627\u0628\u0643\u0631\u0647\u200c", screenWidth / 2, 7 + lineH * 5, Graphics.TOP | Graphics.HCENTER, 0, 0, 0, 160, 160, 160);

            // The bottom image is created on every splash repaint; if the resource is missing
            // nothing is drawn there.
            Image lynx = null;
            try {
                lynx = Image.createImage("/belberia/lynx.png");
                g.drawImage(lynx, screenWidth / 2, screenHeight - 1, Graphics.BOTTOM | Graphics.HCENTER);
            } catch (IOException e) {
            }
        } else if (state == -2) {
            // These loads happen inside paint and run once, when `keyPressed` forces this repaint;
            // a missing resource leaves its field null.
            try {
                logoImage = Image.createImage("/belberia/belberia.png");
                headerImage = Image.createImage("/belberia/smic.png");
                russiaFlag = Image.createImage("/belberia/rus.png");
                usaFlag = Image.createImage("/belberia/usa.png");
                okImage = Image.createImage("/belberia/ok.png");
                errorImage = Image.createImage("/belberia/nok.png");
            } catch (Exception e) {
            }
            // Uses `headerImage`, created just above, so the header needs the loads to happen
            // first.
            Painter.drawHeader(g,"... \u062c\u0627\u0648\u0647\u200c\u0631\u064a\u0628\u0643\u0647\u200c", headerImage);
            g.drawImage(logoImage, 3, screenHeight / 2, Graphics.VCENTER | Graphics.LEFT);
            // Layout rows are fractions of the height below the bar: with 300 pixels left, titleY
            // = 8 + 50 = 58 and infoY = 13 + 100 = 113.
            titleY = 8 + (screenHeight - Painter.barHeight()) / 6;
            infoY = 13 + (screenHeight - Painter.barHeight()) / 3;
            Painter.drawTitleText(g, "ALEX", screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER, 0, 200, 0, 0, 100, 0);
            Painter.drawInfoText(g, version, screenWidth - 3, infoY, Graphics.BOTTOM | Graphics.RIGHT, 0, 200, 100, 0, 100, 50);

            // Bar spans from 5 pixels inside the left edge to 5 inside the right, just above the
            // bottom, scaled against a maximum of 101.
            Painter.drawProgressBar(g, 5, screenHeight - Painter.barHeight() - 2, screenWidth - 5, screenHeight - 2, 101, loadProgress);

        } else if (state == -1) {
            // During the image loop only the bar is redrawn over the existing screen, which is why
            // the logo and header drawn in state -2 remain visible.
            Painter.drawProgressBar(g, 5, screenHeight - Painter.barHeight() - 2, screenWidth - 5, screenHeight - 2, 101, loadProgress);
        } else if (state == 0)
        {
            // Defaults to language 0, then overrides it with the byte stored by `saveChoice`; when
            // the store or record 1 does not exist the exception is ignored and 0 stays. This runs
            // on every paint of this screen.
            BarcodeStrings.languageIndex = 0;
            try {
                rs = RecordStore.openRecordStore("bcdata", false);

                byte[] buf = rs.getRecord(1);
                BarcodeStrings.languageIndex = buf[0];

            } catch (Exception e) {
            }
            // Closes whatever `rs` refers to; when opening failed the exception is swallowed.
            try {
                rs.closeRecordStore();

            } catch (Exception e) {
            }


            Painter.drawHeader(g, "By; ALEX MORGAN", headerImage);
            // With 300 pixels below the bar: titleY = 58, infoY = 113, emailY = 163, phoneY = 213,
            // spreading the info lines evenly down the screen.
            titleY = 8 + (screenHeight - Painter.barHeight()) / 6;
            infoY = 13 + (screenHeight - Painter.barHeight()) / 3;
            emailY = 13 + (screenHeight - Painter.barHeight()) / 2;
            phoneY = 13 + 2 * (screenHeight - Painter.barHeight()) / 3;

            g.drawImage(logoImage, 3, screenHeight / 2, Graphics.VCENTER | Graphics.LEFT);
            Painter.drawTitleText(g, "ALEX", screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER, 0, 200, 0, 0, 100, 0);
            Painter.drawInfoText(g, version, screenWidth - 3, infoY, Graphics.BOTTOM | Graphics.RIGHT, 0, 200, 100, 0, 100, 50);
            // Drawn with TOP anchoring at `infoY`, directly below the version text that is
            // BOTTOM-anchored at the same y.
            Painter.drawInfoText(g, BarcodeStrings.getString(0), screenWidth - 3, infoY, Graphics.TOP | Graphics.RIGHT, 0, 150, 200, 0, 75, 100);
            Painter.drawInfoText(g, "author@mail.example", screenWidth - 3, emailY, Graphics.TOP | Graphics.RIGHT, 0, 200, 150, 0, 100, 75);
            Painter.drawInfoText(g, "07000000000", screenWidth - 3, phoneY, Graphics.TOP | Graphics.RIGHT, 0, 200, 200, 0, 100, 100);

            // Flags sit at a quarter and three quarters of the width, the same halves
            // `pointerReleased` uses for keys '1' and '2'.
            g.drawImage(russiaFlag, screenWidth / 4, screenHeight - 2, Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(usaFlag, 3 * screenWidth / 4, screenHeight - 2, Graphics.BOTTOM | Graphics.HCENTER);
            // Clearing here means every visit to the language screen starts the input empty;
            // returning from page 5 goes to state 1 and keeps the old digits.
            digits = "";
        } else if (state == 1) {
            // Header shows the count and format, e.g. 13 digits gives "13:EAN/UCC-13" and 5 digits
            // gives "5:".
            Painter.drawHeader(g, Integer.toString(digits.length()) + ":" + getFormatName(digits.length()), headerImage);


            Painter.drawInfoText(g, BarcodeStrings.getString(1), screenWidth - 3, Painter.barHeight() + 5, Graphics.TOP | Graphics.RIGHT, 0, 200, 150, 0, 100, 75);


            // The right soft key is shown enabled only for the lengths `keyPressed` accepts with
            // '#'.
            if ((digits.length() == 8) | (digits.length() == 12) | (digits.length() == 13) | (digits.length() == 14)) {

                Painter.drawSoftKeys(g, BarcodeStrings.getString(2), true, BarcodeStrings.getString(3), true);

            } else {

                Painter.drawSoftKeys(g, BarcodeStrings.getString(2), true, BarcodeStrings.getString(3), false);

            }
            // State 1 is an entry state only: after one paint it becomes 2, and later repaints and
            // key handling use the state 2 branch, which draws the same screen.
            state = 2;
            // The input field is a white box between two and three bar heights down; the digits
            // are drawn centred 4 pixels inside its top.
            Painter.drawBox(g, 2, Painter.barHeight() * 2 + 5, screenWidth - 2, Painter.barHeight() * 3 + 15, true, 255, 255, 255);
            Painter.drawFieldText(g, digits, screenWidth / 2, Painter.barHeight() * 2 + 9, Graphics.TOP | Graphics.HCENTER, 0, 100, 100, 200, 200, 200);
        } else if (state == 2) {
            // Identical to the state 1 drawing, repeated on every change to `digits`.
            Painter.drawHeader(g, Integer.toString(digits.length()) + ":" + getFormatName(digits.length()), headerImage);


            Painter.drawInfoText(g, BarcodeStrings.getString(1), screenWidth - 3, Painter.barHeight() + 5, Graphics.TOP | Graphics.RIGHT, 0, 200, 150, 0, 100, 75);


            if ((digits.length() == 8) | (digits.length() == 12) | (digits.length() == 13) | (digits.length() == 14)) {

                Painter.drawSoftKeys(g, BarcodeStrings.getString(2), true, BarcodeStrings.getString(3), true);

            } else {

                Painter.drawSoftKeys(g, BarcodeStrings.getString(2), true, BarcodeStrings.getString(3), false);

            }
            Painter.drawBox(g, 2, Painter.barHeight() * 2 + 5, screenWidth - 2, Painter.barHeight() * 3 + 15, true, 255, 255, 255);
            Painter.drawFieldText(g, digits, screenWidth / 2, Painter.barHeight() * 2 + 9, Graphics.TOP | Graphics.HCENTER, 0, 100, 100, 200, 200, 200);
        } else if (state == 3) {
            // First result page. Header is string 5 followed by " 1/3".
            Painter.drawHeader(g, BarcodeStrings.getString(5) + " 1/3", headerImage);

            // Language 0 uses the Russian table; any other value uses the other one. Either call
            // sets `countryIndex` before the image below is chosen.
            String countryName;
            if (BarcodeStrings.languageIndex == 0) {
                countryName = getCountryNameRu(digits);
            } else {
                countryName = getCountryNameAr(digits);
            }
            // `countryIndex` can be up to 106 while only slots 0 to 101 are loaded; empty slots
            // are skipped and only the text is drawn.
            if (countryImages[countryIndex] != null) {
                g.drawImage(countryImages[countryIndex], 5, Painter.barHeight() + 5, Graphics.TOP | Graphics.LEFT);
            }
            Painter.drawInfoText(g, BarcodeStrings.getString(6), screenWidth - 3, Painter.barHeight() + 5, Graphics.TOP | Graphics.RIGHT, 0, 200, 150, 0, 100, 75);
            // The label starts two bar heights down and is wrapped, so "\n" in it gives a second
            // line.
            Painter.drawWrappedText(g, countryName, 5, Painter.barHeight() * 2 + 5, Graphics.TOP | Graphics.LEFT, 0, 64, 0, true);
            Painter.drawSoftKeys(g, BarcodeStrings.getString(14), true, BarcodeStrings.getString(8), true);

        } else if (state == 4) {


            Painter.drawHeader(g, BarcodeStrings.getString(5) + " 2/3", headerImage);
            Painter.drawInfoText(g, BarcodeStrings.getString(7), screenWidth - 3, Painter.barHeight() + 5, Graphics.TOP | Graphics.RIGHT, 0, 200, 150, 0, 100, 75);
            // Chooses the mark and message from the check-digit result, drawing the message in
            // green or red.
            if (isValidChecksum(digits)) {
                g.drawImage(okImage, 5, Painter.barHeight() + 5, Graphics.TOP | Graphics.LEFT);
                Painter.drawWrappedText(g, BarcodeStrings.getString(9), 3, Painter.barHeight() * 2 + 5, Graphics.TOP | Graphics.LEFT, 0, 127, 0, true);

            } else {
                g.drawImage(errorImage, 5, Painter.barHeight() + 5, Graphics.TOP | Graphics.LEFT);
                Painter.drawWrappedText(g, BarcodeStrings.getString(10), 3, Painter.barHeight() * 2 + 5, Graphics.TOP | Graphics.LEFT, 127, 0, 0, true);
            }
            Painter.drawSoftKeys(g, BarcodeStrings.getString(14), true, BarcodeStrings.getString(8), true);

        } else if (state == 5) {
            Painter.drawHeader(g, BarcodeStrings.getString(5) + " 3/3", headerImage);
            Painter.drawInfoText(g, BarcodeStrings.getString(11), screenWidth - 3, Painter.barHeight() + 5, Graphics.TOP | Graphics.RIGHT, 0, 200, 150, 0, 100, 75);

            // Works on a copy so the normalising below does not change `digits` for later pages.
            String code = digits;
            Painter.drawInfoText(g, BarcodeStrings.getString(12), screenWidth - 3, Painter.barHeight() * 3 + 5, Graphics.TOP | Graphics.RIGHT, 0, 200, 150, 0, 100, 75);


            // 12-digit codes gain a leading 0 and 14-digit codes drop their first digit, so both
            // end at 13: "036000291452" → "0036000291452", "00012345678905" → "0012345678905".
            if (code.length() == 12) {
                code = "0" + code;
            }
            if (code.length() == 14) {
                code = code.substring(1, code.length());
            }
            // Shows characters 3 to 8 and 9 to 11 of the 13-digit form: "4601234567890" gives
            // "123456" and "789"; "0012345678905" gives "234567" and "890".
            if (code.length() == 13) {
                Painter.drawFieldText(g, code.substring(3, 9), 3, Painter.barHeight() * 2 + 5, Graphics.TOP | Graphics.LEFT, 255, 255, 255, 0, 0, 0);
                Painter.drawFieldText(g, code.substring(9, 12), 3, Painter.barHeight() * 4 + 5, Graphics.TOP | Graphics.LEFT, 255, 255, 255, 0, 0, 0);
            } else if (code.length() == 8) {
                Painter.drawFieldText(g, ".", 3, Painter.barHeight() * 2 + 5, Graphics.TOP | Graphics.LEFT, 255, 255, 255, 0, 0, 0);
                Painter.drawFieldText(g, digits.substring(3, 7), 3, Painter.barHeight() * 4 + 5, Graphics.TOP | Graphics.LEFT, 255, 255, 255, 0, 0, 0);
            }

            // Right soft key uses string 13 here instead of 8, since '#' on this page leads back
            // to the input screen.
            Painter.drawSoftKeys(g, BarcodeStrings.getString(14), true, BarcodeStrings.getString(13), true);
        }

    }
}
