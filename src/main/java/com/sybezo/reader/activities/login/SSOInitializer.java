/*
 * Builds the SDK config with the nsso module enabled in the default environment, initializes the
 * SDK and then marks SSOHelper ready, all on one queued background job. Once a run has finished,
 * later calls return at once.
 */
package com.sybezo.reader.activities.login;

import com.library.managers.TaskManager;
import com.ixvevel.bombaytimes.BTApplication;

import java.util.HashMap;

import sdk.core.common.api.options.env.Environment;
import sdk.core.setup.SdkSetup;
import sdk.core.setup.config.SdkConfigBuilder;

public class SSOInitializer {

    private static boolean initialized;

    public static void initSsoAsync(){
        if (initialized){
            return;
        }

        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public void doBackGroundTask() {
                // The outer map keys modules by name, and each inner map holds that module's
                // settings as strings.
                HashMap<String, HashMap<String, String>> hashMap = new HashMap<>();
                HashMap<String, String> nsso = new HashMap<>();
                nsso.put("enabled", "true");
                hashMap.put("nsso", nsso);
                SdkConfigBuilder ssoDiContainer = new SdkConfigBuilder(BTApplication.getAppContext());
                ssoDiContainer.setEnvironment(Environment.DEFAULT);
                SdkSetup.initialize(ssoDiContainer.build(hashMap));

                // Runs only after SdkSetup.initialize, so SSOHelper passes no requests to the
                // manager before the SDK is set up.
                SSOHelper.init();

                // Set last, so a second call while the job is still pending queues another run.
                initialized = true;
            }

            @Override
            public void onBackGroundTaskCompleted() {
                //Not used
            }
        });
    }

}
