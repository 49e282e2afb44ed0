package com.melmenix.library.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerIlligalCrashHandler {
    public interface ComputingListener {
        void notifyAdapter();
    }

    /**
     * Any IllegalStateException from the callback is dropped; that notification is lost, not
     * retried.
     */
    public void notifyAdapterWhileComputing(RecyclerView recyclerView, ComputingListener computingListener) {
        try {
            computingListener.notifyAdapter();
        } catch (IllegalStateException ISE) {
            // notifying while the RecyclerView is computing a layout is ignored
        }
    }

}
