package com.talletec.FoodPurifiClient;

import android.os.Build;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app on a supported board: the model must be set before App.onCreate reads it.
 */
public class BoardApp extends App {
    public static final String SERIAL = "ZK0001";

    @Override
    public void onCreate() {
        ShadowBuild.setModel("ZK-R39B");
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", SERIAL);
        super.onCreate();
    }
}
