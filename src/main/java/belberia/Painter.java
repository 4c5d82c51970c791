/*
 * Static helpers for a MIDP Canvas interface: they draw text in several fonts with shadows or
 * outlines, bevelled controls, bars, header and soft-key bands, and scrolling text and image
 * lists, and they read text over HTTP. Drawing positions depend on the static screenWidth and
 * screenHeight, which callers set before drawing, and most row and band heights come from
 * getLineHeight. A list is filled by setItems or setImageItems, moved by the key handlers through
 * nextItem and prevItem, and drawn by the list-box methods; all of these share topIndex, selected,
 * visibleRows and count on the list object. Network use runs openConnection, fetchResponse,
 * readLine or readAll, then closeConnection, and every step does nothing once the session's failed
 * flag is set, so the first error message is the one kept. Each incoming byte becomes text through
 * getCharFromTable.
 */
package belberia;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Painter 
{
	/**
	 * Fills slots 0..31 of the lookup string used by getCharFromTable, so byte values below 32 map
	 * to a space; its length must stay 32 or every mapped character shifts.
	 */
	static String padding= "                                ";
	
	/**
	 * Holds the result of the last readLine or readAll call; each of those resets it to "" before
	 * reading.
	 */
	static String lineBuffer ;
	
	/**
	 * Set by the caller before any drawing; list widths, footer positions and every clip reset in
	 * this class use these two values.
	 */
	static int screenWidth;
	static int screenHeight;
	
	/**
	 * The session most recently made by openConnection; the read methods work on the session they
	 * are passed, not on this field.
	 */
	static HttpSession   connection;

	/**
	 * Written by fetchResponse only after the input stream opens, so after a failed fetch it still
	 * holds the previous value.
	 */
	static String contentType;
	
	/**
	 * Raw values last returned by read() in readAll and readLine respectively; -1 means end of
	 * stream.
	 */
	static int lastByte;
	static int lastChar;
	
	static int counter;

	/**
	 * Covers byte values 32..127 once padding is in front: it runs from space to '~' and then a
	 * final space for 127, 96 characters in all.
	 */
	static String asciiTable=
		 " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~ ";
	
	/**
	 * Supplies the 128 characters for byte values 128..255 when the session encoding is 1.
	 */
	static String windows1251Table=
		 "\u0402\u0403\u201A\u0453\u201E\u2026\u2020\u2021\u20AC\u2030\u0409\u2039\u040A\u040C\u040B\u040F"
		+"\u0452\u2018\u2019\u201C\u201D\u2022\u2013\u2014\u0098\u2122\u0459\u203A\u045A\u045C\u045B\u045F"
		+"\u00A0\u040E\u045E\u0408\u00A4\u0490\u00A6\u00A7\u0401\u00A9\u0404\u00AB\u00AC\u00AD\u00AE\u0407"
		+"\u00B0\u00B1\u0406\u0456\u0491\u2561\u00B6\u00B7\u0451\u2116\u0454\u00BB\u0458\u0405\u0455\u0457"
		+"\u0410\u0411\u0412\u0413\u0414\u0415\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f"
		+"\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042A\u042B\u042C\u042D\u042E\u042F"
		+"\u0430\u0431\u0432\u0433\u0434\u0435\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f"
		+"\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f";
	
	/**
	 * This is the encoding 2 counterpart for byte values 128..255. Its order differs from
	 * windows1251Table, so the two tables cannot be swapped.
	 */
	static String koi8rTable=
		 "\u0402\u0403\u201A\u0453\u201E\u2026\u2020\u2021\u20AC\u2030\u0409\u2039\u040A\u040C\u040B\u040F"
		+"\u0452\u2018\u2019\u201C\u201D\u2022\u2013\u2014\u0098\u2122\u0459\u203A\u045A\u045C\u045B\u045F"
		+"\u00A0\u040E\u045E\u0451\u00A4\u0490\u00A6\u00A7\u002D\u00A9\u0404\u00AB\u00AC\u00AD\u00AE\u0407"
		+"\u00B0\u00B1\u0406\u0401\u0491\u2561\u00B6\u00B7\u002D\u2116\u0454\u00BB\u0458\u0405\u0455\u0457"
		+"\u044e\u0430\u0431\u0446\u0434\u0435\u0444\u0433\u0445\u0438\u0439\u043a\u043b\u043c\u043d\u043e"
		+"\u043f\u044f\u0440\u0441\u0442\u0443\u0436\u0432\u044c\u044b\u0437\u0448\u044d\u0449\u0447\u044a"
		+"\u042e\u0410\u0411\u0426\u0414\u0415\u0424\u0413\u0425\u0418\u0419\u041a\u041B\u041C\u041D\u041E"
		+"\u041F\u042F\u0420\u0421\u0422\u0423\u0416\u0412\u042C\u042B\u0417\u0428\u042D\u0429\u0427\u042A";

	/**
	 * Tenths digit of the last percentage drawn by drawPercentBarDecimal, kept after that call
	 * returns.
	 */
	static int percentTenth;
	

	static int keyA=-60;
	static int keyB=-61;
	static int keyC=-62;
	static int keyF=-26;
	static int keyE=-11;
	static int keyD=-12;
	static int keyG=-59;
	static String pendingText;

	/**
	 * Shared output: drawScrollBar and drawVerticalScrollBar leave the thumb length here, while
	 * drawPercentBarDecimal leaves the integer percent, so the value means whatever the most
	 * recent of those calls wrote.
	 */
	static int barWidth;
	
	
	/**
	 * Text output goes through here, except in drawOutlinedTextDirect, which calls g.drawString
	 * itself, and drawSpacedChars, which uses drawChar.
	 */
	static void drawString(Graphics g, String text, int x, int y, int style)
	{
	    g.drawString( text, x, y, style );
	}
	
	
	static void drawButton(Graphics g, String text, int x1, int y1, int x2, int y2, boolean pressed, boolean focused)
	{
		// A pressed button moves its label one pixel right and down, so it looks pushed into the
		// sunken bevel.
		int offset; 
		
		if (pressed) 
		{
			offset = 1;
		} else {
			offset = 0;
		}
		
		
		drawBevelBox(g, x1, y1, x2, y2, pressed);
		
		
		g.setColor(0,0,0);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		g.setColor(0,0,0);
		// The label's top edge sits 5 pixels above the box's middle, so medium text lands about
		// centred; a box from y 10 to 30 puts the text top at 10-5+10 = 15.
		drawString(g, text, x1+(x2-x1)/2+offset, y1-5+(y2-y1)/2+offset, Graphics.TOP|Graphics.HCENTER);
		
		// The focus ring is a dotted rectangle inset 3 pixels; the stroke goes back to SOLID
		// because stroke style persists on g and later lines would otherwise be dotted.
		if (focused)
		{
			g.setStrokeStyle(Graphics.DOTTED);
		
			g.drawRect(x1+3, y1+3, x2-x1-6, y2-y1-6);
		
			g.setStrokeStyle(Graphics.SOLID);
		}
	}
	
	
	
	static void drawCheckbox(Graphics g, int x, int y, boolean checked)
	{
		// An 11-pixel sunken bevel with a 7x7 white well; the four lines that follow form a tick
		// two pixels thick.
		drawBevelBox(g, x, y, x+11, y+11, true);
		
		g.setColor(255,255,255);
		g.fillRect(x+2, y+2, 7, 7);
		
		if (checked)
		{
			g.setColor(0,0,0);
		
			g.drawLine(x+3, y+6, x+4, y+7);
			g.drawLine(x+3, y+5, x+4, y+6);
			g.drawLine(x+4, y+7, x+7, y+4);
			g.drawLine(x+4, y+6, x+7, y+3);
		}
	}

	
	
	static void drawCheckboxLabel(Graphics g, String text, int x, int y, boolean checked)
	{
		drawCheckbox(g, x, y, checked);
		// The label starts 12 pixels right of x, just past the box, and one pixel lower to line up
		// with the well.
		drawText(g, text, x+12, y+1, Graphics.TOP|Graphics.LEFT, 0,0,0, true);
	}

	
	
	/**
	 * The thumb length equals the track height, y2-y1, so the thumb is square on a horizontal bar.
	 */
	static void drawScrollBarAuto(Graphics g, int x1, int y1, int x2, int y2, int maximum, int value)
	{
		drawScrollBar(g, x1, y1, x2, y2, maximum, value, y2-y1);	
	}
	
	
	
	/**
	 * The thumb takes r1/r2 of the track width; a track 100 wide with r1 1 and r2 4 gives a thumb
	 * 25 wide. r2 of 0 throws ArithmeticException.
	 */
	static void drawScrollBarRatio(Graphics g, int x1, int y1, int x2, int y2, int maximum, int value, int r1, int r2)
	{
		drawScrollBar(g, x1, y1, x2, y2, maximum, value, (x2-x1)*r1/r2);	
	}

	
	
	/**
	 * x1 and x2 are the left and right edges, not a width. The thumb slides across (track
	 * width - barWidth) in proportion to value/maximum. Example: track 100, bar 20, value 5 of 10
	 * puts the thumb at x1+40. The width is also stored in the static barWidth field.
	 */
	static void drawScrollBar(Graphics g, int x1, int y1, int x2, int y2, int maximum, int value, int barWidth)
	{
		g.setColor(128,128,128);
		// The +1 makes the fill include the right and bottom edge pixels, which the outline drawn
		// next also covers.
		g.fillRect(x1,y1,x2-x1+1,y2-y1+1);  

		g.setColor(160,160,160);
		g.drawRect(x1,y1,x2-x1,y2-y1);  
		
		Painter.barWidth = barWidth;
		
		// maximum 0 skips the thumb and so avoids dividing by zero; value is expected in
		// 0..maximum, and a larger value places the thumb beyond x2.
		if (maximum != 0)
			drawButton(g, "", x1+(x2-x1-barWidth)*value/maximum, y1, x1+barWidth+(x2-x1-barWidth)*value/maximum, y2, false, false);  //scroller pos
	}

	
	
	static void drawIconLabel(Graphics g, Image icon, String str, int x, int y, boolean bSelected)
	{
	    // The icon hangs from (x, y) by its top centre; the label box is always placed 25 pixels
	    // below y, whatever the icon's height.
	    g.drawImage(icon, x, y, Graphics.TOP|Graphics.HCENTER);
	    drawLabelBox(g, str, x, y, bSelected);
	}

	
	
	static void drawLabelBox(Graphics g, String str, int x, int y, boolean bSelected)
	{
		if (!bSelected)
		{
			
		    g.setColor(255,255,255);
		    // The box width is estimated at 6 pixels per character and centred on x: a 4-character
		    // label starts at x-13 and is 27 wide.
		    g.fillRect(x-str.length()*3-1 ,y+25,3+str.length()*6,12);  
		    
		     drawCenteredText(g, str, x, y+27, Graphics.TOP|Graphics.HCENTER);
		}
		
		else 
		{			
  		    // A selected label gets a navy box, white text and a dotted light-grey border, and the
  		    // stroke is reset to SOLID afterwards.
  		    g.setColor(0,0,128);

  		    g.fillRect(x-str.length()*3-1 ,y+25,3+str.length()*6,12);
  		    drawText(g, str, x, y+27, Graphics.TOP|Graphics.HCENTER, 255,255,255, false);

  		    g.setColor(196,196,196);
  		    g.setStrokeStyle(Graphics.DOTTED);
  		    g.drawRect(x-str.length()*3-1,y+25,2+str.length()*6,11);  
  		    g.setStrokeStyle(Graphics.SOLID);
		}
	}


	
	static void drawCenteredText(Graphics g, String str, int x, int y, int anchor)
	{
		// Always plain medium black text; the caller cannot choose a colour here.
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		
		g.setColor(0,0,0);
		drawString(g, str, x, y, anchor);	
	}


	
	static void drawText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, boolean shadow)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		
		drawTextShadowed(g, str, x, y, anchor, red, green, blue, shadow);
	}

	
	
	/**
	 * Each "\n"-separated line of str is drawn one line height below the one before.
	 */
	static void drawWrappedText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, boolean shadow)
	{
		int start = 0;
		int end;
		
		// Each newline ends a line and moves y down by getLineHeight; "a\nb" draws "a" at y and
		// "b" at y plus one line height, and a trailing newline draws an empty last line.
		while ((end = str.indexOf('\n', start)) != -1)
		{
			drawText(g, str.substring(start, end), x, y, anchor, red, green, blue, shadow);
			y += getLineHeight();
			start = end+1;
		}
		
		drawText(g, str.substring(start), x, y, anchor, red, green, blue, shadow);
	}

	
	
	/**
	 * The font variants differ only in the face style and size they set before delegating, and
	 * that font stays set on g after they return.
	 */
	static void drawBoldText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, boolean shadow)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		
		drawTextShadowed(g, str, x, y, anchor, red, green, blue, shadow);
	}
	

	
	static void drawLargeText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, boolean shadow)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN, Font.SIZE_LARGE));
		
		drawTextShadowed(g, str, x, y, anchor, red, green, blue, shadow);
	}
	
	
	
	static void drawLargeBoldText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, boolean shadow)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_LARGE));
		
		drawTextShadowed(g, str, x, y, anchor, red, green, blue, shadow);
	}

	

	static void drawSmallText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, boolean shadow)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN, Font.SIZE_SMALL));
		
		drawTextShadowed(g, str, x, y, anchor, red, green, blue, shadow);
	}
	
	
	
	static void drawSmallBoldText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, boolean shadow)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_SMALL));
		
		drawTextShadowed(g, str, x, y, anchor, red, green, blue, shadow);
	}

	
	
	static void drawTextShadowed(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, boolean shadow)
	{
		// The shadow is drawn first, one pixel right and down in light grey, so the main colour
		// pass covers all of it except the offset edge.
		if (shadow)
		{
		    g.setColor(180,180,180);
		    drawString(g, str, x+1, y+1, anchor);
		}
		    
		g.setColor(red,green,blue);		    
		drawString(g, str, x, y, anchor);
	}

	
	
	static void drawOutlinedText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, int outlineRed, int outlineGreen, int outlineBlue)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		
		drawOutlinedTextColored(g, str, x, y, anchor, red, green, blue, outlineRed, outlineGreen, outlineBlue);
	}

	
	
	static void drawInfoText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, int outlineRed, int outlineGreen, int outlineBlue)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		
		drawOutlinedTextColored(g, str, x, y, anchor, red, green, blue, outlineRed, outlineGreen, outlineBlue);
	}


	
	static void drawCaptionText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, int outlineRed, int outlineGreen, int outlineBlue)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_SMALL));
		
		drawOutlinedTextColored(g, str, x, y, anchor, red, green, blue, outlineRed, outlineGreen, outlineBlue);
	}

	
	
	static void drawFieldText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, int outlineRed, int outlineGreen, int outlineBlue)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN, Font.SIZE_LARGE));
		
		drawOutlinedTextDirect(g, str, x, y, anchor, red, green, blue, outlineRed, outlineGreen, outlineBlue);
	}


	
	static void drawTitleText(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, int outlineRed, int outlineGreen, int outlineBlue)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_LARGE));
		
		drawOutlinedTextDirect(g, str, x, y, anchor, red, green, blue, outlineRed, outlineGreen, outlineBlue);
	}

	
	
	/**
	 * Outlining draws four copies one pixel left, right, up and down in the outline colour, then
	 * the main colour on top; diagonal corners get no outline.
	 */
	static void drawOutlinedTextColored(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, int outlineRed, int outlineGreen, int outlineBlue)
	{
		g.setColor(outlineRed,outlineGreen,outlineBlue);
	    
	    drawString(g, str, x+1, y, anchor);
	    drawString(g, str, x-1, y, anchor);
	    drawString(g, str, x, y-1, anchor);
	    drawString(g, str, x, y+1, anchor);
	
		g.setColor(red,green,blue);		    
		drawString(g, str, x, y, anchor);
	}

	
	
	/**
	 * Same four-offset outline as drawOutlinedTextColored, but calls g.drawString directly instead
	 * of going through drawString.
	 */
	static void drawOutlinedTextDirect(Graphics g, String str, int x, int y, int anchor, int red, int green, int blue, int outlineRed, int outlineGreen, int outlineBlue)
	{
		g.setColor(outlineRed,outlineGreen,outlineBlue);
	    
	    g.drawString(str, x+1, y, anchor);
	    g.drawString(str, x-1, y, anchor);
	    g.drawString(str, x, y-1, anchor);
	    g.drawString(str, x, y+1, anchor);
	
		g.setColor(red,green,blue);		    
		g.drawString(str, x, y, anchor);
	}

	
	
	/**
	 * Each character is drawn pitch pixels after the one before, regardless of its glyph width.
	 */
	static void drawSpacedChars(Graphics g, String str, int x, int y, int anchor, int pitch, boolean bold, boolean shadow)
	{
		if (bold)
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		else
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN, Font.SIZE_MEDIUM));

	    // Characters sit at fixed steps: with x 10 and pitch 8 they start at 10, 18 and 26, so
	    // narrow glyphs leave gaps and wide ones can overlap.
	    for (int i = 0; i < str.length(); i++)
	    {
			if (shadow)
			{
			    g.setColor(180,180,180);
		    	g.drawChar (str.charAt(i), x+i*pitch+1, y+1, anchor);    	
			}
			    
			g.setColor(0,0,0);   	
	    	g.drawChar (str.charAt(i), x+i*pitch, y, anchor);
		}
	}
	
	
	
	static void drawListBox(Graphics g, TextList textList)
	{
		// Rows start below one line-height header band; row i has its top at lHeight+4+i*lHeight,
		// and the scroll bar takes the rightmost few pixels.
		int  lHeight = getLineHeight();

		g.setColor(160,160,160);
		g.drawRect(3,3+lHeight,screenWidth-10, 1+lHeight*textList.visibleRows);  //list border
		
		// maximum is count-1, so a single-item list passes 0 and no scroller thumb is drawn.
		drawVerticalScrollBarAuto(g, screenWidth-6,3+lHeight,screenWidth-2, 4+lHeight*textList.visibleRows, textList.count-1, textList.topIndex+textList.selected);  //scroller pos
		
		g.setColor(255,255,255);
		g.fillRect(4,lHeight+4,(screenWidth-4-7), textList.visibleRows*lHeight);
		
		//		selection
		if (textList.count > 0)
		{
			g.setColor(96,222,255);
			g.fillRoundRect(5,lHeight+4+lHeight*textList.selected,(screenWidth-4-9), lHeight, 5,5);
			g.setColor(48,111,160);
			g.drawRoundRect(5,lHeight+4+lHeight*textList.selected,(screenWidth-4-10),lHeight-1, 5,5);
			// clipRect narrows the current clip to the list area so long labels are cut off; the
			// setClip at the end resets the clip to the full screen, not to whatever clip the
			// caller had.
			g.clipRect(4,lHeight+4,(screenWidth-4-9), textList.visibleRows*lHeight);
			// The selected label is drawn first in grey, one pixel right and down from where the
			// row loop then draws it in black, so the grey acts as its shadow.
			drawText(g, textList.items[textList.topIndex+textList.selected], 7, lHeight+6+lHeight*textList.selected, Graphics.TOP|Graphics.LEFT, 180,180,180, false);
		}
			
		// Only rows with an index below count are drawn, so a short list leaves its lower rows
		// blank.
		for(int i=0; i< textList.visibleRows; i++)
		{
			if (textList.topIndex+i < textList.count)
			{
				drawText(g, textList.items[textList.topIndex+i], 6, lHeight+5+i*lHeight, Graphics.TOP|Graphics.LEFT, 0,0,0, false);
			}
		}
		
		g.setClip(0,0,screenWidth,screenHeight);
	}
	
	
	
	static void drawImageListBox(Graphics g, ImageList imageList)
	{
		int  lHeight = getLineHeight();
		
		// Rows grow to the first image's height plus 2 when that is taller than a text line, so
		// the images array must hold at least one entry; every row uses this height.
		if (lHeight < imageList.images[0].getHeight()+2)
		{
			lHeight = imageList.images[0].getHeight()+2;
		}
		
		g.setColor(160,160,160);
		g.drawRect(3,3+lHeight,screenWidth-10, 1+lHeight*imageList.visibleRows);  //list border
		
		drawVerticalScrollBarAuto(g, screenWidth-6,3+lHeight,screenWidth-2, 4+lHeight*imageList.visibleRows, imageList.count-1, imageList.topIndex+imageList.selected);  //scroller pos
		
		g.setColor(255,255,255);
		g.fillRect(4,lHeight+4,(screenWidth-4-7), imageList.visibleRows*lHeight);

		//		selection
		if (imageList.count > 0)
		{
			g.setColor(96,222,255);
			g.fillRoundRect(5,lHeight+4+lHeight*imageList.selected,(screenWidth-4-9), lHeight, 5,5);
			g.setColor(48,111,160);
			g.drawRoundRect(5,lHeight+4+lHeight*imageList.selected,(screenWidth-4-10),lHeight-1, 5,5);
			g.clipRect(4,lHeight+4,(screenWidth-4-9), imageList.visibleRows*lHeight);
			// Labels start at x 23 or 24 to leave room for the icon drawn at x 6; the grey copy is
			// again the shadow for the black label drawn in the loop.
			drawText(g, imageList.labels[imageList.topIndex+imageList.selected], 24, lHeight+7+lHeight*imageList.selected, Graphics.TOP|Graphics.LEFT, 180,180,180, false);
		}
		
		
		for(int i=0; i< imageList.visibleRows; i++)
		{
			if (imageList.topIndex+i < imageList.count)
			{
				// A failing image draw, such as a null entry that makes drawImage throw
				// NullPointerException, is ignored so that its label and the remaining rows still
				// draw.
				try
				{
					g.drawImage(imageList.images[imageList.topIndex+i],6,lHeight+4+i*(lHeight)+(lHeight)/2,Graphics.LEFT|Graphics.VCENTER);
				}
				catch (Exception e)
				{
					
				}
				
				try
				{
					drawText(g, imageList.labels[imageList.topIndex+i], 23, lHeight+6+i*lHeight, Graphics.TOP|Graphics.LEFT, 0,0,0, false);
				}
				catch (Exception e)
				{
					
				}
				

			}
		}
		
		g.setClip(0,0,screenWidth,screenHeight);
	}
	
	
	
	/**
	 * The button fills a size-by-size square; when selected it gets a black dot half that size and
	 * a white highlight a quarter that size. With size 12 the dot is at +3 and is 6 wide, and the
	 * highlight is at +4 and is 3 wide.
	 */
	static void drawRadioButton(Graphics g, int x, int y, boolean selected, int size)
	{		
		g.setColor(96,222,255);
		g.fillArc(x, y, size, size, 0, 360);
		g.setColor(48,111,160);
		g.drawArc(x, y, size, size, 0, 360);
		
		if (selected)
		{
			
			g.setColor(0,0,0);
			g.fillArc(x+size/4, y+size/4, size/2, size/2, 0, 360);		
			g.setColor(255,255,255);
			g.fillArc(x+size/3, y+size/3, size/4, size/4, 0, 360);
		}
	}

	
	static void drawRadioLabel(Graphics g, String str, int x, int y, boolean selected)
	{		
		// The button diameter is two pixels less than the line height, and the label starts one
		// pixel past the line height so it clears the circle.
		drawRadioButton(g, x, y, selected, getLineHeight()-2);
		drawText(g, str, x+getLineHeight()+1, y, Graphics.TOP|Graphics.LEFT, 0,0,0, true);
	}
	
	

	
	
	
	static void drawBevelBox(Graphics g, int x1, int y1, int x2, int y2, boolean pressed)
	{
		// Uses a fixed light grey (196,196,196) face for every bevelled control.
		drawBox(g, x1, y1, x2, y2, pressed, 196, 196, 196);
	}
	
	
	
	static void drawBox(Graphics g, int x1, int y1, int x2, int y2, boolean pressed, int red, int green, int blue)
	{
		// The pressed and raised blocks never both run: pressed puts dark lines top-left and white
		// bottom-right, which looks sunken, and the raised block reverses this.
		if (pressed)   // 3D dialog box look
		{
		    g.setColor(red,green,blue);
		    // The face stops one pixel short of x2 and y2; the border lines cover those edges.
		    g.fillRect(x1,y1,x2-x1-1,y2-y1-1);   //button cell background
		
		    g.setColor(0,0,0);
		    g.drawLine(x1,y1,x2-1,y1);  //button borders
		    g.drawLine(x1,y1,x1,y2-1);
		    
		    g.setColor(64,64,64);
		    g.drawLine(x1+1,y1+1,x2-1,y1+1);  //button borders
		    g.drawLine(x1+1,y1+1,x1+1,y2-1);
		
		    g.setColor(255,255,255);
		    g.drawLine(x2-1,y2-1,x1+1,y2-1);  //button borders
		    g.drawLine(x2-1,y2-1,x2-1,y1+1);
		}
		
		
		if (!pressed)   //reliefed
		{
		    g.setColor(red,green,blue);
		    // In the raised look the outer black line sits on x2 and y2, one pixel further out
		    // than the face, so a raised box reaches one pixel more right and down than a sunken
		    // one.
		    g.fillRect(x1,y1,x2-x1-1,y2-y1-1);   //button cell background

		    g.setColor(255,255,255);
		    g.drawLine(x1+1,y1+1,x2-1,y1+1);  //button borders
		    g.drawLine(x1+1,y1+1,x1+1,y2-1);

		    g.setColor(64,64,64);
		    g.drawLine(x2,y2-1,x1+1,y2-1);  //button borders
		    g.drawLine(x2-1,y2,x2-1,y1+1);
		    
		    g.setColor(0,0,0);
		    g.drawLine(x2,y2,x1,y2);  //button borders
		    g.drawLine(x2,y2,x2,y1);
		}
	}
	
	
	
	/**
	 * maximum 0 is treated as 1 so the fill width and percent divisions cannot divide by zero.
	 */
	static void drawProgressBar(Graphics g, int x1, int y1, int x2, int y2, int maximum, int value)
	{
	    g.setColor(196,196,196);
		g.fillRoundRect(x1,y1,x2-x1,y2-y1, 10,10 );
	    g.setColor(64,64,64);
	    g.drawRoundRect(x1,y1,x2-x1,y2-y1, 10,10);
	    
	    g.setColor(0,0,255);
	    
	    if (maximum == 0)
	    	maximum = 1;
	    
	    // The fill scales the inner width, 4 pixels less than the box: inner 96, value 25 of 100
	    // gives a fill 24 wide. A value above maximum fills past the box.
	    g.fillRoundRect(x1+2, y1+2, (x2-x1-4)*value/maximum, y2-y1-3, 8,8);
	    
	    g.setColor(60,60,60);
	    
	    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	    // The percent is truncated, not rounded: 2 of 3 shows "66%".
	    drawString(g, Integer.toString(value*100/maximum)+"%", x1+(x2-x1)/2, y1+3, Graphics.TOP|Graphics.HCENTER);
	}
	
	
	
	/**
	 * Unlike the other bars, maximum is not forced to 1 here: maximum 0 skips the fill and the
	 * division and shows "0.0%". The tenths digit comes from the
	 * per-mille value minus ten times the percent. Example: 1 of 3 gives 33 and 333-330=3, shown
	 * as "33.3%". The integer percent is also written to the static barWidth field.
	 */
	static void drawPercentBarDecimal(Graphics g, int x1, int y1, int x2, int y2, int maximum, int value, int decimal)
	{
	    g.setColor(196,196,196);
		g.fillRoundRect(x1,y1,x2-x1,y2-y1, 10,10 );
	    g.setColor(64,64,64);
	    g.drawRoundRect(x1,y1,x2-x1,y2-y1, 10,10);
	    
	    g.setColor(0,0,255);
	    
	    if (maximum != 0)
	    g.fillRoundRect(x1+2, y1+2, (x2-x1-4)*value/maximum, y2-y1-4, 8,8);

	    
	    
	    g.setColor(60,60,60);
	    
	    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	    
	    barWidth = 0;
	    percentTenth = 0;
	    
	    if (maximum != 0)
	    {
	    // The percent goes into the shared barWidth field, so callers can read it after drawing.
	    barWidth = value*100/maximum;
	    
	    percentTenth = value*1000/maximum;
	    percentTenth-= barWidth*10;
	    }
	    
	    
	    drawString(g, Integer.toString(barWidth)+"."+Integer.toString(percentTenth )+"%", x1+(x2-x1)/2, y1+3, Graphics.TOP|Graphics.HCENTER);
	}
	
	
	
	/**
	 * Displays value relative to the midpoint maximum/2. Positive values get an explicit plus
	 * sign. Example: maximum 20 and value 13 show "+3".
	 */
	static void drawSignedBar(Graphics g, int x1, int y1, int x2, int y2, int maximum, int value)
	{
	    g.setColor(196,196,196);
		g.fillRoundRect(x1,y1,x2-x1,y2-y1, 10,10 );
	    g.setColor(64,64,64);
	    g.drawRoundRect(x1,y1,x2-x1,y2-y1, 10,10);
	    
	    g.setColor(0,0,255);
	    
	    if (maximum == 0)
	    	maximum = 1;
	    
	    g.fillRoundRect(x1+2, y1+2, (x2-x1-4)*value/maximum, y2-y1-3, 8,8);
	    
	    g.setColor(60,60,60);
	    
	    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	    
		String str;
		// The midpoint uses integer halving, so maximum 21 gives a midpoint of 10 and value 10
		// shows "0".
		str = Integer.toString(value-maximum/2);
		if (value-maximum/2>0)
			str="+"+str;
	    
	    // Subtracting half a line height from the box's middle puts the top-anchored text about in
	    // the vertical centre.
	    drawString(g, str, x1+(x2-x1)/2, y1+(y2-y1)/2-getLineHeight()/2, Graphics.TOP|Graphics.HCENTER);
	}
	
	
	
	static void drawIntBar(Graphics g, int x1, int y1, int x2, int y2, int maximum, int value)
	{
	    g.setColor(196,196,196);
	    g.fillRoundRect(x1,y1,x2-x1,y2-y1, 10,10 );
	    g.setColor(64,64,64);
	    g.drawRoundRect(x1,y1,x2-x1,y2-y1, 10,10);
	    
	    g.setColor(0,0,255);
	    
	    if (maximum == 0)
	    	maximum = 1;
	    
	    g.fillRoundRect(x1+2, y1+2, (x2-x1-4)*value/maximum, y2-y1-3, 8,8);
	    
	    g.setColor(60,60,60);
	    
	    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	    
	    // Shows the raw value, not a percentage; only the fill width is scaled by maximum.
	    drawString(g, Integer.toString(value), x1+(x2-x1)/2, y1+(y2-y1)/2-getLineHeight()/2, Graphics.TOP|Graphics.HCENTER);
	}
	
	
	
	static void drawSoftKeys(Graphics g, String str, boolean bLeft, String str2, boolean bRight)
	{
		// The band is one line high at the screen bottom, with a separator line just above it; an
		// enabled label is black and one pixel higher, and a disabled one is grey and touches the
		// bottom edge.
		int lineHeight = getLineHeight();
		
		g.setColor(128,160,128);
		g.drawLine(2, screenHeight-lineHeight-1, screenWidth-3, screenHeight-lineHeight-1);
		g.setColor(196,255,196);
		g.fillRect(2, screenHeight-lineHeight, screenWidth-4, lineHeight+1);

		if (bLeft)
		{
			drawText(g, str, 4, screenHeight-1, Graphics.BOTTOM | Graphics.LEFT, 0,0,0, false);
		}
		else
		{
			drawText(g, str, 4, screenHeight, Graphics.BOTTOM | Graphics.LEFT, 160,160,160, false);
		}
		
		if (bRight)
		{
			drawText(g, str2, screenWidth-5, screenHeight-1, Graphics.BOTTOM | Graphics.RIGHT, 0,0,0, false);
		}
		else
		{
			drawText(g, str2, screenWidth-5, screenHeight, Graphics.BOTTOM | Graphics.RIGHT, 160,160,160, false);
		}
	}



	static void drawFooter3(Graphics g, String str, boolean bLeft, String str2, boolean bCenter, String str3, boolean bRight)
	{
		int lineHeight = getLineHeight();
		
		g.setColor(128,160,128);
		g.drawLine(2, screenHeight-lineHeight-1, screenWidth-3, screenHeight-lineHeight-1);
		g.setColor(196,255,196);
		g.fillRect(2, screenHeight-lineHeight, screenWidth-4, lineHeight+1);

		if (bLeft)
		{
			drawText(g, str, 4, screenHeight-1, Graphics.BOTTOM | Graphics.LEFT, 0,0,0, false);
		}
		else
		{
			drawText(g, str, 4, screenHeight, Graphics.BOTTOM | Graphics.LEFT, 160,160,160, false);
		}

		if (bCenter)
		{
			// The middle label is centred on the screen whatever the lengths of the side labels,
			// so long labels can overlap.
			drawText(g, str2, screenWidth/2, screenHeight-1, Graphics.BOTTOM | Graphics.HCENTER, 0,0,0, false);
		}
		else
		{
			drawText(g, str2, screenWidth/2, screenHeight, Graphics.BOTTOM | Graphics.HCENTER, 160,160,160, false);
		}
		
		if (bRight)
		{
			drawText(g, str3, screenWidth-5, screenHeight-1, Graphics.BOTTOM | Graphics.RIGHT, 0,0,0, false);
		}
		else
		{
			drawText(g, str3, screenWidth-5, screenHeight, Graphics.BOTTOM | Graphics.RIGHT, 160,160,160, false);
		}
	}



	
	static void drawFooterBold(Graphics g, String str, boolean bLeft, String str2, boolean bRight)
	{
		// Draws no background band or separator, only the shadowed labels, so it suits screens
		// that draw their own bottom area.
		if (bLeft)
		{
			drawText(g, str, 4, screenHeight-1, Graphics.BOTTOM | Graphics.LEFT, 0,0,0, true);
		}
		else
		{
			drawText(g, str, 4, screenHeight, Graphics.BOTTOM | Graphics.LEFT, 160,160,160, true);
		}
		
		if (bRight)
		{
			drawText(g, str2, screenWidth-5, screenHeight-1, Graphics.BOTTOM | Graphics.RIGHT, 0,0,0, true);
		}
		else
		{
			drawText(g, str2, screenWidth-5, screenHeight, Graphics.BOTTOM | Graphics.RIGHT, 160,160,160, true);
		}
	}



	static void drawVerticalScrollBarAuto(Graphics g, int x1, int y1, int x2, int y2, int maximum, int value)
	{
		// The thumb length equals the track width, x2-x1, so the thumb is square on a vertical
		// bar.
		drawVerticalScrollBar(g, x1, y1, x2, y2, maximum, value, x2-x1);
	}
	
	

	static void drawVerticalScrollBarRatio(Graphics g, int x1, int y1, int x2, int y2, int maximum, int value, int r1, int r2)
	{
		// The thumb takes r1/r2 of the track height; r2 of 0 throws ArithmeticException.
		drawVerticalScrollBar(g, x1, y1, x2, y2, maximum, value, (y2-y1)*r1/r2);
	}
	
	

	static void drawVerticalScrollBar(Graphics g, int x1, int y1, int x2, int y2, int maximum, int value, int barWidth)
	{
		// The whole bar is drawn one pixel left of the given edges; drawListBox passes
		// screenWidth-6 to screenWidth-2 and gets a bar from screenWidth-7 to screenWidth-3.
		x1-=1;
		x2-=1;
		
		g.setColor(128,128,128);
		g.fillRect(x1,y1,x2-x1+1,y2-y1+1);
		
		g.setColor(160,160,160);
		g.drawRect(x1,y1,(x2-x1),y2-y1);  
		
		Painter.barWidth = barWidth;
		
		if (maximum != 0)
			drawButton(g, "", x1, y1+(y2-y1-barWidth)*value/maximum, x2, y1+barWidth+(y2-y1-barWidth)*value/maximum, false, false);  //scroller pos
	}

	
	
	/**
	 * The clip is set before the two passes draw the text, a grey shadow one pixel offset and then
	 * white, and is reset afterwards.
	 */
	static void drawTitleBarClipped(Graphics g, String str, int x1, int y1, int x2, int y2)
	{
		// A raised bevel first, then a blue band one line high inset 3 pixels at its top, which
		// carries the title.
		drawBevelBox(g, x1,y1,x2,y2,false);
		
		
		g.setColor(0,0,196);
		g.fillRect(x1+3, y1+3, x2-x1-5, getLineHeight());
		
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));

		// The clip width runs from x1 to 6 pixels short of the screen's right edge, not to x2.
		g.clipRect(x1, y1+3, screenWidth-x1-6, getLineHeight()+1);
		
		g.setColor(96,96,96);
		drawString(g, str, x1+(x2-x1)/2+1, y1+5, Graphics.TOP|Graphics.HCENTER);
		g.setColor(255,255,255);
		drawString(g, str, x1+(x2-x1)/2, y1+4, Graphics.TOP|Graphics.HCENTER);
		
		g.setClip(0,0,screenWidth,screenHeight);
	}
	
	
	
	static void drawTitleBarImage(Graphics g, String str, int x1, int y1, int x2, int y2, Image icon)
	{
		drawBevelBox(g, x1,y1,x2,y2,false);
		
		
		g.setColor(0,0,196);
		g.fillRect(x1+3, y1+3, x2-x1-5, getLineHeight());
		
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		
		g.setColor(96,96,96);
		// The title is left-aligned 14 pixels in to leave room for the icon, which is drawn after
		// the text and outside any clip, vertically centred on the band.
		drawString(g, str, x1+15, y1+5, Graphics.TOP|Graphics.LEFT);
		g.setColor(255,255,255);
		drawString(g, str, x1+14, y1+4, Graphics.TOP|Graphics.LEFT);
 	    
 	    g.drawImage(icon, x1+4, y1+getLineHeight()/2+3, Graphics.LEFT|Graphics.VCENTER);
	}
	
	
	
	static void drawHeader(Graphics g, String str, Image icon)
	{
		int x1=0;
		int y1=0;
		int x2=screenWidth;
		int y2=screenHeight;
		
		// The bevel covers the whole screen, so this wipes earlier drawing; callers draw screen
		// content after the header.
		drawBevelBox(g, x1,y1,x2,y2,false);
		
		
		g.setColor(0,0,196);
		g.fillRect(x1+3, y1+3, x2-x1-5, getLineHeight());
		
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));

		g.setColor(96,96,96);
		
		g.clipRect(x1, y1+3, screenWidth-x1-6, getLineHeight()+1);
		
		drawString(g, str, x1+15, y1+5, Graphics.TOP|Graphics.LEFT);
		g.setColor(255,255,255);
		drawString(g, str, x1+14, y1+4, Graphics.TOP|Graphics.LEFT);
		
	    // The clip is reset before the icon is drawn, so the icon is never cut by the title clip.
	    g.setClip(0,0,screenWidth,screenHeight);
		
 	    g.drawImage(icon, x1+4, y1+getLineHeight()/2+3, Graphics.LEFT|Graphics.VCENTER);
	}
	


	static void drawHeaderWithImageAlt(Graphics g, String str, Image icon)
	{
		int x1=0;
		int y1=0;
		int x2=screenWidth;
		int y2=screenHeight;
		
		
		// Draws no full-screen bevel, unlike drawHeader, so whatever is already on screen stays
		// behind the band.
		g.setColor(0,0,196);
		g.fillRect(x1+3, y1+3, x2-x1-5, getLineHeight());
		
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));

		g.clipRect(x1, y1+3, screenWidth-x1-6, getLineHeight()+1);
		
		g.setColor(96,96,96);
		drawString(g, str, x1+15, y1+5, Graphics.TOP|Graphics.LEFT);
		
		g.setColor(255,255,255);
		drawString(g, str, x1+14, y1+4, Graphics.TOP|Graphics.LEFT);
		
	    g.setClip(0,0,screenWidth,screenHeight);
		
 	    g.drawImage(icon, x1+4, y1+getLineHeight()/2+3, Graphics.LEFT|Graphics.VCENTER);
	}
	
	
	
	static void drawHeader(Graphics g, String str)
	{
		int x1=0;
		int y1=0;
		int x2=screenWidth;
		int y2=screenHeight;
		
		drawBevelBox(g, x1,y1,x2,y2,false);
		
		
		g.setColor(0,0,196);
		g.fillRect(x1+3, y1+3, x2-x1-5, getLineHeight());
		
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		
		g.setColor(96,96,96);
		
		// For the centred title the clip starts one pixel lower and reaches two pixels further
		// right than in the icon versions.
		g.clipRect(x1, y1+4, screenWidth-x1-4, getLineHeight()+1);

		drawString(g, str, x1+(x2-x1)/2+1, y1+5, Graphics.TOP|Graphics.HCENTER);
		g.setColor(255,255,255);
		drawString(g, str, x1+(x2-x1)/2, y1+4, Graphics.TOP|Graphics.HCENTER);
		
	    g.setClip(0,0,screenWidth,screenHeight);
	}
	

	
	static void drawHeaderNoBorder(Graphics g, String str)
	{
		int x1=0;
		int y1=0;
		int x2=screenWidth;
		int y2=screenHeight;

		// Same band and centred title as drawHeader(Graphics, String) but without the full-screen
		// bevel underneath.
		g.setColor(0,0,196);
		g.fillRect(x1+3, y1+3, x2-x1-5, getLineHeight());
		
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		
		g.setColor(96,96,96);
		g.clipRect(x1, y1+4, screenWidth-x1-4, getLineHeight()+1);
		drawString(g, str, x1+(x2-x1)/2+1, y1+5, Graphics.TOP|Graphics.HCENTER);
		
		g.setColor(255,255,255);
		drawString(g, str, x1+(x2-x1)/2, y1+4, Graphics.TOP|Graphics.HCENTER);
		
	    g.setClip(0,0,screenWidth,screenHeight);
	}
	
	
	
	/**
	 * Maps a byte value to a one-character string by indexing the string formed from padding,
	 * asciiTable and one cyrillic table. Encoding 1 uses windows1251Table, encoding 2 uses
	 * koi8rTable; any other encoding returns the empty string. The index is the raw value, so
	 * the padding length decides where printable ASCII starts: with 32 padding characters, value
	 * 65 lands on 'A'. The combined string is 32+96+128 = 256 characters, so values 0..255 are
	 * valid and anything larger throws StringIndexOutOfBoundsException.
	 */
	public static String getCharFromTable(int ch, int encoding)
	{
		String character = "";
		
		if (encoding == 1)
		{
			character=(padding+asciiTable+windows1251Table).substring(ch, ch+1);
		}
		
		if (encoding == 2)
		{
			character=(padding+asciiTable+koi8rTable).substring(ch, ch+1);

		}
		
		return character;
	}
 
	
	
	static int getLineHeight()
	{
		// Bold medium metrics plus 2 pixels of spacing; rows, bands and wrapped lines all use this
		// height, even where plain text is drawn.
		return Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM).getHeight()+2;
	}
	
	
	
	/**
	 * The header band's height, which the soft-key bar also takes up at the bottom.
	 */
	static int barHeight()
	{
		return getLineHeight();
	}
	
	
	
	static int getLargeLineHeight()
	{
		return Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_LARGE).getHeight()+2;
	}
	

	
	static int getSmallLineHeight()
	{
		return Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_SMALL).getHeight()+2;
	}
	
	
	
	static int getTextWidth(String str)
	{
		// Measured with the bold medium font, so plain text drawn by drawText can be narrower than
		// this width.
		return Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth(str);
	}

	

	static HttpSession openConnection(String url)
	{
		// Each call makes a new session and also stores it in the static connection field in place
		// of the earlier one.
		connection = new HttpSession();
		
		connection.httpConnection = null;
		connection.inputStream = null;
		connection.failed=false;
		connection.errorMessage = "";
		
		try
		{
			// Connector.open only creates the HttpConnection; the request is sent when
			// fetchResponse asks for the response code.
			connection.httpConnection = (HttpConnection)Connector.open(url);
		}
		catch(Exception e)
		{
			// On failure the session keeps a null httpConnection, and every later step skips its
			// work because of the failed flag.
			connection.failed=true;
			connection.errorMessage = "Нет соединения";
		}

		return connection;
	}

	

	static void closeConnection(HttpSession connection)
	{
		// The null checks let this run after any failed step; the stream is closed before its
		// connection, and errors from close are ignored.
		if (connection.inputStream != null)
			try{connection.inputStream.close();} catch(Exception e){}

		if (connection.httpConnection != null)
			try{connection.httpConnection.close();} catch(Exception e){}

	}

	


	/**
	 * Reads a single byte and returns its mapped character, or "" at end of stream or on a
	 * newline (10). On an I/O error the session is marked failed and later reads return "".
	 */
	static String readLine(HttpSession connection)
	{
		lineBuffer = "";
		
		if (!connection.failed)
		{
			try
			{
				// inputStream is set only by a successful fetchResponse; without it read() throws
				// NullPointerException, which the catch below records as a broken-link failure.
				lastChar = connection.inputStream.read();
				if (lastChar != -1 & lastChar != 10)
				{
					// read() returns 0..255 here, and with encoding 1 or 2 all of these values are
					// in range for the table.
					lineBuffer =  Painter.getCharFromTable(lastChar, connection.encoding);
				}
			}

			catch(Exception e)
			{
				connection.failed=true;
				connection.errorMessage = "Обрыв связи";
			}
		}
		
		return lineBuffer;
	}

	

	/**
	 * Reads bytes until a newline or the end of stream; the newline is consumed and left out. A
	 * carriage return (13) maps to a padding space, so "ab\r\n" yields "ab ".
	 */
	static String readAll(HttpSession connection)
	{
		lineBuffer = "";
		
		if (!connection.failed)
		{
			try
			{
				while (true)
				{
					lastByte =  connection.inputStream.read();
					
					if (lastByte != -1 & lastByte != 10)
					{
						lineBuffer += Painter.getCharFromTable(lastByte, connection.encoding);
					}
					else
					{
					   break;
					}
					
				}
			}
			
			catch(Exception e)
			{
				// Any text read before the error stays in lineBuffer and is still returned.
				connection.failed=true;   
				connection.errorMessage = "Обрыв связи";
			}
		}
	
		return lineBuffer;
	}

	
	
	static HttpSession fetchResponse(HttpSession connection)
	{
		// -1 marks that no response code was obtained, which is what a failed session keeps.
		connection.responseCode = -1;
	
		if (!connection.failed)
		{
			try
			{
				connection.responseCode = connection.httpConnection.getResponseCode();
			}
	
			catch(Exception e)
			{
				connection.failed=true;
				connection.errorMessage = "Нет ответа";
			}
		}
		
		if (!connection.failed)
		{
				// Any code other than 200, redirects included, marks the session failed, and the
				// code is added to the message.
				if (connection.responseCode!=HttpConnection.HTTP_OK)
				{
					connection.failed=true;
					connection.errorMessage = "Ошибка HTTP: "+Integer.toString(connection.responseCode);
				}
		}
	
		
		if (!connection.failed)
		{
			try
			{
				connection.inputStream = connection.httpConnection.openInputStream();
			   	contentType = connection.httpConnection.getType();
			   	
			   	// The encoding is set to 1 whatever the content type is, so readers map bytes with
			   	// windows1251Table.
			   	connection.encoding = 1;
			}
			
			catch(Exception e)
			{
	        	connection.failed=true;   
				connection.errorMessage = "Нет доступа";   
			}
		}
		
		return connection;
	}
	
	
	
	/**
	 * The key is compared with Canvas game-action constants, so the caller passes a game action
	 * rather than a raw key code; the return value is true only for UP or DOWN.
	 */
	static boolean handleKeyList(TextList list, int keyPressed)
	{
		boolean keyHandledCommand = false;
		
		 if ( keyPressed == Canvas.UP ) 
		 {
			prevItem(list);
            keyHandledCommand = true;
         }   
		 
		 if ( keyPressed == Canvas.DOWN ) 
		 {  
			nextItem(list);
            keyHandledCommand = true;
         }
	        		
		 return keyHandledCommand;
	}
	
	
	
	static boolean handleKeyImageList(ImageList imageList, int keyPressed)
	{
		boolean keyHandledCommand = false;
		
		 if ( keyPressed == Canvas.UP ) 
		 {
			prevImageItem(imageList);
            keyHandledCommand = true;
         }   
		 
		 if ( keyPressed == Canvas.DOWN ) 
		 {  
			nextImageItem(imageList);
			keyHandledCommand = true;
         }
	        		
		 return keyHandledCommand;
	}
	
	
	
	static void nextItem(TextList list)
	{
		// Moves down through the visible rows, scrolls the window once the last visible row is
		// selected, and wraps to the top after the last item. With count 5 and 3 visible rows, top
		// 2 and selected 2 is item 4, so the next step wraps to 0 and 0. An empty list fails the
		// test and stays at 0 and 0.
		if (list.selected + list.topIndex < list.count-1)
		{
			if (list.selected == list.visibleRows-1)
			{
				list.topIndex++;
			} else {
				list.selected++;
			}
		} else {
			list.topIndex = 0;
			list.selected = 0;
		}
	}
	
	
	
	static void nextImageItem(ImageList imageList)
	{
		// Same stepping and wrap-around as nextItem, applied to the image list's fields.
		if (imageList.selected + imageList.topIndex < imageList.count-1)
		{
			if (imageList.selected == imageList.visibleRows-1)
			{
				imageList.topIndex++;
			} else {
				imageList.selected++;
			}
		} else {
			imageList.topIndex = 0;
			imageList.selected = 0;
		}
	}
	
	
	
	
	static int getListIndex(TextList list)
	{
		// Absolute index of the selected item: the window's first row plus the row within the
		// window.
		return list.topIndex+list.selected;
	}
	
	
	
	static int getImageListIndex(ImageList list)
	{
		return list.topIndex+list.selected;
	}
	
	
	
	static void setItems(TextList list, String[] items, int visibleRows)
	{
		list.count = items.length;
		list.visibleRows = visibleRows;
		list.topIndex = 0;
		list.selected = 0;
		
		// Copies the references into a new array, so later changes to the caller's array do not
		// change the list; the strings themselves are shared.
		list.items = new String[items.length];
		
		for(int i=0; i<list.count; i++)
			list.items[i] = items[i];
	}
	

	
	static void setImageItems(ImageList list, String[] labels, Image[] images, int visibleRows)
	{
		list.count = labels.length;
		list.visibleRows = visibleRows;
		list.topIndex = 0;
		list.selected = 0;
		
		list.labels = new String[labels.length];
		
		for(int i=0; i<list.count; i++)
			list.labels[i] = labels[i];
		
		// images must hold at least labels.length entries, or the copy throws
		// ArrayIndexOutOfBoundsException.
		list.images = new Image[labels.length];
		
		for(int i=0; i<list.count; i++)
			list.images[i] = images[i];
	}
	
	
	
	static void prevItem(TextList list)
	{
		// Moves up, scrolls the window when the top visible row is selected, and wraps to the last
		// item from the first. With count 5 and 3 visible rows it wraps to selected 2 and top 2;
		// with count 2 it wraps to selected 1 and top 0.
		if (list.selected + list.topIndex > 0)
		{
			if (list.selected == 0)
			{
				list.topIndex--;
			} else {
				list.selected--;
			}
		} else {
			if (list.count > list.visibleRows-1)
			{
				list.selected = list.visibleRows-1;
				list.topIndex = list.count-list.visibleRows;
			} else {
				list.selected = list.count-1;
				list.topIndex = 0;
			}
		}
	}
	
	
	
	static void prevImageItem(ImageList imageList)
	{
		// Same stepping and wrap-around as prevItem, applied to the image list's fields.
		if (imageList.selected + imageList.topIndex > 0)
		{
			if (imageList.selected == 0)
			{
				imageList.topIndex--;
			} else {
				imageList.selected--;
			}
		} else {
			if (imageList.count > imageList.visibleRows-1)
			{
				imageList.selected = imageList.visibleRows-1;
				imageList.topIndex = imageList.count-imageList.visibleRows;
			} else {
				imageList.selected = imageList.count-1;
				imageList.topIndex = 0;
			}
		}
	}
	
	
	
}
