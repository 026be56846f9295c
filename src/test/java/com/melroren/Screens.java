package com.melroren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import util.ApiClient;

/**
 * Drives the app as a person would under Robolectric: starts the backend stand-in, launches the manifest's
 * launcher, follows the screens the app starts, clicks, idles the main looper until answers arrive, reads texts.
 */
public class Screens {
    /** The controller of the screen started last, to take it on through its lifecycle. */
    public static ActivityController<? extends Activity> last;

    /** Starts the backend stand-in on a free port and points the app's ApiClient at it. */
    public static HttpServer backend() {
        // Port 0 lets the system pick a free port.
        HttpServer server = Backend.start(0);
        // BASE_URL is static, so every request the app makes afterwards goes to this server.
        ApiClient.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    /** Starts the activity that the manifest names MAIN/LAUNCHER, then the screens it opens in turn. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        Activity next = follow();
        // If the launcher opens nothing further, the launcher itself is returned.
        return next != null ? next : activity;
    }

    /** Signs in from the launcher's sign-in screen with a seeded user; returns the screen that opens next. */
    public static Activity signIn(String phone, String password) throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Success is seen by the sign-in screen finishing; a refused sign-in fails here after 10
        // s.
        waitFor(login::isFinishing);
        return follow();
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // Needs an explicit component; follow() skips intents without one.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume; last is replaced on every
        // start.
        last = Robolectric.buildActivity(type, intent).setup();
        return last.get();
    }

    /** Presses and releases the hardware back key on a screen; returns how many dialogs that opened. */
    public static int backKey(Activity activity) {
        int before = ShadowDialog.getShownDialogs().size();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        // ShadowDialog keeps every dialog shown, so the difference counts only those opened by
        // this key press.
        return ShadowDialog.getShownDialogs().size() - before;
    }

    /** Destroys the screen started last, as a rotation does, lets the time pass and returns the toast shown meanwhile, if any. */
    public static String destroyAndWait(Duration time) {
        ShadowToast.reset();
        // The clock runs on after the destroy, so a timer still held by the screen would show its
        // toast here.
        last.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(time);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Filters a list's rows by a query, as a search box would; returns how many rows show then. */
    public static int filter(RecyclerView list, String query) throws InterruptedException {
        // -1 means the filter has not published yet; results come back through the main looper,
        // which waitFor idles.
        int[] count = {-1};
        ((Filterable) list.getAdapter()).getFilter().filter(query, shown -> count[0] = list.getAdapter().getItemCount());
        waitFor(() -> count[0] >= 0);
        return count[0];
    }

    /** Answers one endpoint of the stand-in's server with a fixed reply and keeps the forms it receives. */
    public static List<String> record(HttpServer server, String file, int status, String answer) {
        // Server threads add bodies while the test thread reads them.
        List<String> bodies = new CopyOnWriteArrayList<>();
        server.createContext("/" + file, exchange -> {
            // The trailing "&" lets a check match the last field as "name=value&".
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "&");
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        return bodies;
    }

    /** Starts each activity the app has asked for since the last call; returns the last one, or null. */
    public static Activity follow() throws Exception {
        Activity last = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component name no activity class and cannot be built.
            if (next.getComponent() == null) {
                continue;
            }
            last = start(next);
            // Idling after each start lets that screen ask for the next one within the same loop.
            idle();
        }
        return last;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, with short sleeps for the network, until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is wall-clock time, since network answers come from real threads, not the
        // looper clock.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not seen in time");
            }
            // The sleep gives server and HTTP threads time to run between idles.
            Thread.sleep(20);
            idle();
        }
    }

    /** Waits until the view tree of the activity's window shows the text. */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** The texts of the shown TextViews (buttons included) under a view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The dialog shown last, if it still shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at; if it is dismissed the result is null, even if an
        // earlier one still shows.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Draws a window's view tree into a PNG file (needs GraphicsMode NATIVE). */
    public static void png(View decor, String path) throws Exception {
        // At least 1 x 1, since createBitmap rejects a zero width or height, as a view has before
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }
}
