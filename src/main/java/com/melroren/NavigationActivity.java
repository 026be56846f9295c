/*
 * Hosts the app's sections behind a navigation drawer. onCreate first has SessionManager check the
 * login, and it finishes before inflating any layout when nobody is signed in. Otherwise it sets
 * up the toolbar, a drawer toggle linked to it and the navigation view, and then shows
 * HomeFragment. Each drawer item builds a new fragment and swaps it into the container, putting
 * the item's title in the toolbar. Logout clears the session through SessionManager and closes
 * this screen, and back first closes an open drawer.
 */
package com.melroren;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.melroren.fragments.CurrentAffairBookmarkFragment;
import com.melroren.fragments.CurrentAffairFragment;
import com.melroren.fragments.DailyQuizBookmarkFragment;
import com.melroren.fragments.DailyQuizFragment;
import com.melroren.fragments.HomeFragment;
import com.melroren.fragments.LiveTestFragment;
import com.melroren.fragments.TestSeriesFragment;

import util.SessionManager;

/**
 * Launcher: sends a signed-out user to ActivityLogin, otherwise shows Home and a drawer that
 * switches between the sections in the container.
 */
public class NavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    SessionManager session;
    Activity activity;
    Toolbar toolbar;
    DrawerLayout drawer;
    NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = NavigationActivity.this;

        // Session class instance
        session = new SessionManager(getApplicationContext());
        // checkLogin starts ActivityLogin when nobody is signed in; this screen then closes.
        session.checkLogin();
        // The early return means no layout or drawer is set up for a signed-out user.
        if (!session.isLoggedIn()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_navigation);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon in the toolbar and opens the drawer from it. app_name
        // serves as both the open and the close accessibility description.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        // syncState matches the toolbar icon to the drawer's current open or closed state, so the
        // icon is drawn correctly from the start.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // setCheckedItem does not fire the selection listener, so Home is shown explicitly on the
        // next line.
        navigationView.setCheckedItem(R.id.nav_home);
        // Runs on every onCreate, including after a configuration change, so Home replaces
        // whatever fragment the manager restored.
        displayFragment(new HomeFragment(), "Home");
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The menu item's title becomes the toolbar title, so renaming a menu entry also renames
        // the screen.
        String title = item.getTitle().toString();

        switch (id) {
            case R.id.nav_home:
                displayFragment(new HomeFragment(), title);
                break;
            case R.id.nav_current_affair:
                displayFragment(new CurrentAffairFragment(), title);
                break;
            case R.id.nav_current_affair_bookmark:
                displayFragment(new CurrentAffairBookmarkFragment(), title);
                break;
            case R.id.nav_daily_quiz:
                displayFragment(new DailyQuizFragment(), title);
                break;
            case R.id.nav_daily_quiz_bookmark:
                displayFragment(new DailyQuizBookmarkFragment(), title);
                break;
            case R.id.nav_live_test:
                displayFragment(new LiveTestFragment(), title);
                break;
            case R.id.nav_test_series:
                displayFragment(new TestSeriesFragment(), title);
                break;
            case R.id.nav_logout:
                // logoutUser clears the whole session and starts ActivityLogin.
                session.logoutUser();
                // Closing this screen means back from the login screen does not lead to the
                // drawer.
                finish();
                break;
        }

        // Runs for every item, including logout. Returning true marks the tapped item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void displayFragment(Fragment fragment, String title) {
        getSupportActionBar().setTitle(title);
        // replace removes the fragment currently in the container. The transaction is not added to
        // the back stack, so back leaves the activity instead of returning to the previous
        // section.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press and closes; the next press goes to the default
        // handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
