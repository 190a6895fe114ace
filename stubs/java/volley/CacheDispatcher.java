package volley;

import java.util.concurrent.BlockingQueue;

import request.RequestCache;
import toolbox.StringRequest;

/**
 * Stand-in for Volley's cache dispatcher thread: answers a GET from the cache when it holds a
 * fresh reply, else passes the request to the network queue. It ends when interrupted with mQuit set.
 */
public class CacheDispatcher extends Thread {
    public volatile boolean mQuit;
    private final BlockingQueue<StringRequest> cacheQueue;
    private final BlockingQueue<StringRequest> networkQueue;
    private final RequestCache cache;

    public CacheDispatcher(BlockingQueue<StringRequest> cacheQueue, BlockingQueue<StringRequest> networkQueue,
                           RequestCache cache) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
    }

    @Override
    public void run() {
        while (true) {
            StringRequest request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                continue;
            }
            if (request.isCanceled()) {
                continue;
            }
            String cached = request.method == 0 ? cache.get(request.url) : null;
            if (cached != null) {
                NetworkDispatcher.deliver(request, cached, null);
            } else {
                networkQueue.add(request);
            }
        }
    }
}
