/*
 * Stand-in for the maker's domain-pool server, which can't be had here: an HTTP server on
 * localhost that answers every GET with the JSON array of the hosts it was started with.
 */
package com.sybevio.app.sdk.stubs;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class DomainPoolServer {

    /** The port that the URLs of assets/poolsdk.properties name. */
    public static final int PORT=18080;

    private final HttpServer server;

    public DomainPoolServer(String... hosts) throws IOException {
        final byte[] body=new JSONArray(Arrays.asList(hosts)).toString().getBytes(StandardCharsets.UTF_8);
        server=HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out=exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop(){
        server.stop(0);
    }
}
