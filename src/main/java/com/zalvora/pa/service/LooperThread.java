package com.zalvora.pa.service;

import android.app.Service;
import android.os.Looper;

public class LooperThread extends Thread {
    private Service service;
    private ServiceHandler handler;

    public LooperThread(Service service) {
        super();
        this.service = service;
    }

    ServiceHandler getHandler() {
        return handler;
    }

    public void run() {
        Looper.prepare();

        // Built after Looper.prepare() on this thread, so the handler is bound to this thread's
        // queue.
        handler = new ServiceHandler(service);

        Looper.loop();
    }
}
