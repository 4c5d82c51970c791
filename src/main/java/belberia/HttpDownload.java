package belberia;

import java.io.InputStream;

import javax.microedition.io.HttpConnection;

class HttpDownload {
   String url;
   HttpConnection connection;
   InputStream inputStream;
   int contentLength;
   int bytesRead;
   boolean finished;
}
