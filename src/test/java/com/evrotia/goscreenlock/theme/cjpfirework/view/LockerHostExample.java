/*
 * Runs one scripted host session end to end and prints the visible texts after each step instead
 * of asserting, so its output is read by eye. Native graphics mode makes draw() render real pixels
 * for the saved image.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Plays the host lock screen app once on a 720x1280 screen: mvn test -Dtest=LockerHostExample.
 * It prints what the screen shows after each step and writes target/lockscreen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockerHostExample {
    @Test
    public void run() throws Exception {
        Host host = new Host();
        host.root.onStart();
        System.out.println("onStart: " + host.texts());
        // Weather type 7 selects the rainy icon, as WeatherTest checks.
        host.weather(true, 7, 71.0F, 82.5F, 25.3F);
        System.out.println("weather broadcast, rainy 71F: " + host.texts());
        host.unlock("call", 3);
        host.unlock("sms", 5);
        System.out.println("3 missed calls, 5 unread SMS: " + host.texts());
        Bitmap screen = Bitmap.createBitmap(host.root.getWidth(), host.root.getHeight(), Bitmap.Config.ARGB_8888);
        host.root.draw(new Canvas(screen));
        // The path is relative, so the file lands in target under the working directory, which
        // must already exist.
        try (FileOutputStream out = new FileOutputStream("target/lockscreen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/lockscreen.png");
        // Presses 10 px in on the left handle and releases at half the width, past the one-third
        // threshold, so the printed intent is the dialer's.
        host.drag(10, host.root.getWidth() / 2);
        System.out.println("left handle dragged to half the width, started: " + host.startedActivity());
        host.root.onPause();
        System.out.println("onPause: " + host.texts());
        host.root.onStop();
        System.out.println("onStop: " + host.texts());
        host.root.onDestroy();
        System.out.println("onDestroy: " + host.texts());
    }
}
