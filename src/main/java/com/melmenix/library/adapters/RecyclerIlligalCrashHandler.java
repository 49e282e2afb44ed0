package com.melmenix.library.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerIlligalCrashHandler {
    public interface ComputingListener {
        void notifyAdapter();
    }

    /**
     * A callback that throws IllegalStateException, as notifying does while the RecyclerView is
     * computing a layout, is posted to the RecyclerView and run again after that pass.
     */
    public void notifyAdapterWhileComputing(final RecyclerView recyclerView, final ComputingListener computingListener) {
        try {
            computingListener.notifyAdapter();
        } catch (IllegalStateException ISE) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyAdapterWhileComputing(recyclerView, computingListener);
                }
            });
        }
    }

}
