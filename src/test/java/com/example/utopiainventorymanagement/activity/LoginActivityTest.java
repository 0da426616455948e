/*
 * Checks login. The app's launch intent must reach LoginActivity, and valid credentials must start
 * HomeActivity with the username and the granted rights joined into one comma-separated string.
 * Refused logins must show an error notice and start nothing. One test builds the authentication
 * service's Retrofit request, without sending it, to check that the password travels in a form
 * body.
 */
package com.example.utopiainventorymanagement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.http.UserAuthenticationClient;
import com.example.utopiainventorymanagement.http.UserAuthenticationRestService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends JobTestBase {
    /** Opens the launcher activity as a device does, from the manifest's launch intent. */
    private LoginActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Asserting the launch target catches a manifest whose launcher entry points anywhere
        // other than LoginActivity.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    /**
     * Fills both fields and clicks login; the result arrives asynchronously, so callers wait for
     * it.
     */
    private static void logIn(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
    }

    @Test
    public void knownUserOpensHomeWithRights() throws Exception {
        LoginActivity login = launch();
        logIn(login, "bob", "bob-pass");

        // A one-element array lets the lambda store the intent it finds, since the lambda can only
        // capture effectively final locals.
        Intent[] home = new Intent[1];
        waitUntil(() -> (home[0] = nextStarted(login)) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("bob", home[0].getStringExtra("username"));
        assertEquals("ROLE_WMS_APP_ACCESS_YES,ROLE_WMS_CREATE_PALLET_YES", home[0].getStringExtra("rights"));
    }

    @Test
    public void passwordIsSentInTheBodyNotTheAddress() {
        // initializeBaseUrl takes the application context and runs before getInstance builds the
        // client.
        UserAuthenticationClient.initializeBaseUrl(RuntimeEnvironment.getApplication());
        okhttp3.Request request = UserAuthenticationClient.getInstance().create(UserAuthenticationRestService.class)
                .authenticate("bob", "bob-pass", new String[]{"ROLE_WMS_APP_ACCESS_YES"}).request();
        assertNull(request.url().queryParameter("password"));
        assertTrue(request.body().contentType().toString().startsWith("application/x-www-form-urlencoded"));
    }

    @Test
    public void wrongPasswordOrNoAppAccessShowsErrorNotice() throws Exception {
        // Each pair is one refusal case: a wrong password, and a correct password for a user who
        // lacks app access.
        String[][] refused = {{"alice", "wrong"}, {"carol", "carol-pass"}};
        for (String[] credentials : refused) {
            // Building a fresh activity for each case keeps one case's error notice from carrying
            // over into the next.
            LoginActivity login = launch();
            logIn(login, credentials[0], credentials[1]);

            View errorNotice = login.findViewById(R.id.errorNotice);
            waitUntil(() -> errorNotice.getVisibility() == View.VISIBLE);
            assertEquals(View.INVISIBLE, login.findViewById(R.id.loginProgress).getVisibility());
            assertNull(nextStarted(login));
        }
    }
}
