/*
 * Robolectric tests of the launcher and sign-in screens. They run against a per-test HTTP server
 * from Screens.backend. They check the redirect to sign-in when no session exists, the local
 * refusal of an empty password, and the server's error message for a wrong password. They also
 * check that a successful sign-in opens NavigationActivity and stores the session.
 */
package com.melroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    HttpServer server;

    @Before
    public void setUp() {
        server = Screens.backend();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void launcherShowsSignInWhenNobodyIsSignedIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no stored session, the launcher screen finishes straight away and asks for another
        // screen.
        Activity main = Screens.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertTrue(main.isFinishing());
        int flags = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getFlags();
        // assertEquals requires exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, flags);
        // follow starts the requested screen, which must be the sign-in screen.
        Activity screen = Screens.follow();
        assertTrue(screen instanceof ActivityLogin);
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("Sign In"));
    }

    @Test
    public void emptyPasswordIsRefusedWithoutRequest() throws Exception {
        // Screens.launch returns the screen the launcher opened, here the sign-in screen.
        Activity login = Screens.launch();
        ((EditText) login.findViewById(R.id.edt_phone)).setText("9000000001");
        login.findViewById(R.id.btn_login).performClick();
        Screens.idle();
        // The refusal shows up as the error set on the empty password field.
        assertEquals("Enter password", ((EditText) login.findViewById(R.id.edt_password)).getError().toString());
        // No dialog is showing after the refusal.
        assertNull(Screens.dialog());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Activity login = Screens.launch();
        ((EditText) login.findViewById(R.id.edt_phone)).setText("9000000001");
        ((EditText) login.findViewById(R.id.edt_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The message comes back from the server, so the test polls for up to 10 s until a showing
        // dialog contains it.
        Screens.waitFor(() -> Screens.dialog() != null
                && Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("Invalid phone number or password"));
        // A failed sign-in leaves the user on the sign-in screen.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void signInOpensHomeAndStoresUser() throws Exception {
        // signIn waits for the sign-in screen to finish and then starts whatever it opened.
        Activity home = Screens.signIn("9000000001", "secret1");
        assertTrue(home instanceof NavigationActivity);
        SessionManager session = new SessionManager(home);
        // The session stores the seeded user's id as the string "1", and the guest flag as the
        // string "false".
        assertEquals("1", session.getLoginSession().get(SessionManager.KEY_USER_ID));
        assertEquals("false", session.getGuestLoginSession().get(SessionManager.KEY_GUEST_LOGIN));
    }
}
