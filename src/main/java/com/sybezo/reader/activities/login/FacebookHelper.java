/*
 * Starts the Facebook SDK on a queued background job and passes activity results to it only after
 * that job has finished. A finished job makes later init calls return at once.
 */
package com.sybezo.reader.activities.login;

import android.content.Intent;

import com.library.managers.TaskManager;
import com.melrodor.library.clients.FacebookLogin;
import com.ixvevel.bombaytimes.BTApplication;

public class FacebookHelper {

    /**
     * Set only at the end of the background job. A call made while the job is queued or running
     * queues another job, and results that arrive in that window are dropped.
     */
    private static boolean initialized;

    public static void initFacebookSdk(){
        if (initialized){
            return;
        }

        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public void doBackGroundTask() {
                // Initializes the Facebook SDK as a queued background job
                FacebookLogin.initializeSDK(BTApplication.getInstance());
                initialized = true;
            }

            @Override
            public void onBackGroundTaskCompleted() {
                //Not used
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        if (!initialized){
            return;
        }

        FacebookLogin.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
