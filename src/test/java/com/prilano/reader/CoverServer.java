/*
 * Runs a test HTTP server on a free local port. The constructor renders one solid 40x60 PNG cover,
 * registers one handler per path and starts serving. Tests build request URLs with url() and
 * compare requests against the download count they expect.
 */
package com.prilano.reader;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves a 40x60 PNG cover at /cover.png and plain text at /text.txt on 127.0.0.1, counting
 * requests. At /dropped.png it sends the cover's first half and then drops the connection.
 */
class CoverServer
{
    /**
     * Every handler increments this before answering, including /dropped.png.
     */
    final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    CoverServer() throws Exception
    {
        Bitmap cover = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        cover.eraseColor(0xFF336699);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        cover.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/cover.png", png.toByteArray());
        serve("/text.txt", "not an image".getBytes(StandardCharsets.UTF_8));
        byte[] half = Arrays.copyOf(png.toByteArray(), png.size() / 2);
        server.createContext("/dropped.png", exchange -> {
            requests.incrementAndGet();
            // A length of 0 makes HttpServer send a chunked body with no declared size, so the
            // client cannot tell from the headers how much should arrive.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(half);
            exchange.getResponseBody().flush();
            // Throwing from the handler ends the exchange before the body is complete, so the
            // client receives only half the PNG.
            throw new IllegalStateException("connection dropped");
        });
        server.start();
    }

    private void serve(String path, byte[] body)
    {
        server.createContext(path, exchange -> {
            requests.incrementAndGet();
            // Declaring the exact length lets the client read the whole body and see its end.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody())
            {
                os.write(body);
            }
        });
    }

    String url(String path)
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    void stop()
    {
        server.stop(0);
    }
}
