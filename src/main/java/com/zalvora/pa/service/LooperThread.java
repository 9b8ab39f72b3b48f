package com.zalvora.pa.service;

import android.app.Service;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class LooperThread extends Thread {
    private Service service;
    private ServiceHandler handler;
    private final CountDownLatch handlerReady = new CountDownLatch(1);

    public LooperThread(Service service) {
        super();
        this.service = service;
    }

    /**
     * Waits until run() has built the handler, so a call made just after the thread starts still
     * finds it.
     */
    ServiceHandler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    public void run() {
        Looper.prepare();

        // Built after Looper.prepare() on this thread, so the handler is bound to this thread's
        // queue.
        handler = new ServiceHandler(service);
        handlerReady.countDown();

        Looper.loop();
    }
}
