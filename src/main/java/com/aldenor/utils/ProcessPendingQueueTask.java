/*
 * A Runnable that calls processPendingQueue; cancelDisplay posts it to the main thread so freed
 * permits start queued loads.
 */
package com.aldenor.utils;

class ProcessPendingQueueTask implements Runnable {
    final ImageResourceManager resourceManager;

    ProcessPendingQueueTask(ImageResourceManager resourceMgr) {
        resourceManager = resourceMgr;
    }

    @Override
    public void run() {
        resourceManager.processPendingQueue();
    }
}
