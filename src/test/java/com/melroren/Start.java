package com.melroren;

import android.app.Activity;
import android.app.Dialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: runs the app from its launcher under Robolectric against the backend stand-in, prints the
 * texts the screen shows and writes it to target/start.png. Not part of the test run (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Runs the test through JUnit so the Robolectric runner sets Android up; prints each failure's
     * trace and exits 0 only when it passed.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        HttpServer server = Screens.backend();
        Activity screen = Screens.launch();
        Thread.sleep(500);
        Screens.idle();
        Dialog dialog = Screens.dialog();
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(Screens.texts(screen.getWindow().getDecorView()));
        Screens.png(screen.getWindow().getDecorView(), "target/start.png");
        // The dialog is optional: only when one is showing are its texts printed and
        // start-dialog.png written.
        if (dialog != null) {
            System.out.println("== dialog");
            System.out.print(Screens.texts(dialog.getWindow().getDecorView()));
            Screens.png(dialog.getWindow().getDecorView(), "target/start-dialog.png");
        }
        server.stop(0);
    }
}
