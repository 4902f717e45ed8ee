/*
 * Runs the launch sequence once under Robolectric and prints results instead of asserting. A plain
 * Activity with a pull-up data URI plays the welcome screen, and the UC plug-in's init result is
 * printed from its callback. YWMainActivity is then set up, and every message logged under the
 * Unity tag is printed.
 */
package com.tencent.tfwl.yw;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import fusion.sdk.channel.uc.WelcomeActivityLifeCycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, as the hosts do it: the fusion SDK's welcome screen calls the UC plug-in, then Android
 * launches YWMainActivity. Run it with: mvn -q test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() {
        // The data URI is what the UC init receives as pullup_info, as
        // WelcomeActivityLifeCycleTest checks.
        Activity welcome = Robolectric.buildActivity(Activity.class,
                new Intent().setData(Uri.parse("yw://pullup?from=uc"))).create().get();
        new WelcomeActivityLifeCycle().welcomeActivityOnCreate(welcome,
                (code, msg) -> System.out.println("UC init: code=" + code + " msg=" + msg));

        Robolectric.buildActivity(YWMainActivity.class).setup();
        for (String message : YWMainActivityTest.logs("Unity")) {
            System.out.println("Unity received: " + message);
        }
    }
}
