/*
 * Serves a fixed six-byte body from an HTTP server on a free loopback port, reads it through
 * Painter's session calls, and then drives each failure path of opening and fetching. The MIDlet
 * is started before the server, and the server runs for the whole class.
 */
package belberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The painter's HTTP reads, from a server on this machine. */
public class HttpTest {

    static HttpServer server;
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        MidletDriver.start("memory");
        // Port 0 lets the system pick a free port; base records the one it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/text", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // Two ASCII letters, a newline, two bytes above 127 and a final newline; the casts
                // are needed because byte is signed.
                byte[] body = {'H', 'i', '\n', (byte) 0xC0, (byte) 0xE1, '\n'};
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void readsALineThenCharactersThroughBothCodePages() {
        HttpSession session = Painter.fetchResponse(Painter.openConnection(base + "/text"));
        assertFalse(session.errorMessage, session.failed);
        assertEquals(200, session.responseCode);
        // readAll stops at the first newline here. Each readLine after it yields one character,
        // decoded under the session's code page at that moment, so switching encoding between
        // calls affects only the next byte.
        assertEquals("Hi", Painter.readAll(session));
        assertEquals("\u0410", Painter.readLine(session));
        session.encoding = 2;
        assertEquals("\u0410", Painter.readLine(session));
        // The newline and the end of the stream give nothing.
        assertEquals("", Painter.readLine(session));
        assertEquals("", Painter.readLine(session));
        Painter.closeConnection(session);
    }

    @Test
    public void eachFailingStepLeavesItsMessage() throws Exception {
        HttpSession session = Painter.fetchResponse(Painter.openConnection("nosuch://127.0.0.1/"));
        assertTrue(session.failed);
        assertEquals("Нет соединения", session.errorMessage);

        // Opening and closing a socket leaves a port with no listener, so the fetch fails and
        // responseCode stays -1.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        session = Painter.fetchResponse(Painter.openConnection("http://127.0.0.1:" + port + "/"));
        assertEquals("Нет ответа", session.errorMessage);
        assertEquals(-1, session.responseCode);

        // A 404 marks the session failed with the code in its message, and reading it then yields
        // an empty string.
        session = Painter.fetchResponse(Painter.openConnection(base + "/missing"));
        assertTrue(session.failed);
        assertEquals("Ошибка HTTP: 404", session.errorMessage);
        assertEquals("", Painter.readAll(session));
        Painter.closeConnection(session);
    }
}
