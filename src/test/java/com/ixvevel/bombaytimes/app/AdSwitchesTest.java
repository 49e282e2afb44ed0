package com.ixvevel.bombaytimes.app;

import com.ixvevel.bombaytimes.testing.AppTestBase;
import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(instrumentedPackages = "contentserver")
public class AdSwitchesTest extends AppTestBase {
    @Test
    public void probe() {
        server.setSwitch("isColumbiaAdEnabled", false);
        launchToHome();
        System.out.println("PROBE " + AppConfig.columbiaAdEnabled + " " + AppConfig.mrecEnabled + " cl=" + AppConfig.class.getClassLoader());
    }
}
