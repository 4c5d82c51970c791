/*
 * Plain state for one HTTP fetch, shared by the connection helpers.
 */
package belberia;

import java.io.InputStream;

import javax.microedition.io.HttpConnection;

class HttpSession {
   String url;
   HttpConnection httpConnection;
   InputStream inputStream;
   int contentLength;
   int bytesRead;
   boolean finished;
   boolean failed;
   String errorMessage;
   /**
    * 1 or 2 picks a character table.
    */
   int encoding;
   int responseCode;
}
