/*
 * Runs IdleService instances whenever the constructing thread's message queue goes idle,
 * registering each one as an idle handler that also serves as its returned handle.
 */
package app.android;

import android.os.Looper;
import android.os.MessageQueue;

import logging.Log2;
import logging.LogFactory;

import threading.IdleService;
import threading.ServiceFactory;
import threading.ServiceHandle;

public class IdleServiceFactory implements ServiceFactory {

    private static final Log2 LOGGER = LogFactory.getLogger("AndroidIdleServiceFactory");
    private MessageQueue queue;

    public IdleServiceFactory() {
        // The queue belongs to whichever thread creates the factory, so services run on that
        // thread, and that thread needs a Looper.
        this.queue = Looper.myQueue();
    }

    @Override
    public ServiceHandle createService(IdleService service) {
        IdleServiceHandler handler = new IdleServiceHandler(service);
        queue.addIdleHandler(handler);
        return handler;
    }

    private class IdleServiceHandler implements ServiceHandle, MessageQueue.IdleHandler {

        private IdleService service;
        private boolean keepAlive;

        public IdleServiceHandler(IdleService service) {
            this.service = service;
        }

        @Override
        public boolean queueIdle() {
            LOGGER.info("Running idle service '%s'", service.getName());
            // The result of service.run decides whether the handler stays registered: true keeps
            // it for the next idle period and false removes it. keepAlive records the latest
            // result.
            return this.keepAlive = service.run();
        }
    }
}
