/*
 * Runs the callback server for PaService. The token is a random UUID made once per instance. run()
 * builds a PaServerImpl with that token, wraps it in the PaService2 processor and hands it, with a
 * transport on port 9210, to the server object.
 */
package com.zalvora.pa.service;

import android.app.Service;

import com.zalvora.pa.rpc.PaService2;

import org.apache.a.e.g;

import java.util.UUID;

public class ServerThread extends Thread {
    private Service service;
    private final String token;
    private PaServerImpl serverImpl;
    /**
     * volatile because run assigns it on this thread while stopServer reads it from another.
     */
    private volatile org.apache.a.d.d server;

    ServerThread(Service service) {
        this.service = service;
        this.token = UUID.randomUUID().toString();
    }

    public String getToken() {
        return token;
    }

    /** Stops serving and frees the port; run() then ends. */
    void stopServer() {
        if (server != null) {
            server.b();
        }
    }

    public void run() {
        serverImpl = new PaServerImpl(service, token);

        // Serves the controller's callbacks on port 9210.
        try {
            org.apache.a.e.c serverTransport = new org.apache.a.e.c(9210);
            PaService2.Processor<PaServerImpl> processor = new PaService2.Processor<PaServerImpl>(serverImpl);

            org.apache.a.d.d.a args = new org.apache.a.d.d.a(serverTransport);
            args.a(processor);

            server = new org.apache.a.d.d(args);
            server.a();
        } catch (g e) {
            e.printStackTrace();
        }
    }
}
