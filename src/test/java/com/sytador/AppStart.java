package com.sytador;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host here: mvn -q test -Dtest=AppStart. It launches SplashScreen against
 * the portal stand-in and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("Portal stand-in: " + Host.start().url());
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Intent[] next = new Intent[1];
        Host.await(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        Activity screen = Robolectric.buildActivity(StartActivity.class, next[0]).setup().get();
        System.out.println("Shown: " + screen.getClass().getSimpleName());
        for (int id : new int[]{R.id.btn_sms, R.id.btn_gprs, R.id.btn_update}) {
            System.out.println("  [" + ((Button) screen.findViewById(id)).getText() + "]");
        }
        Host.stop();
    }
}
