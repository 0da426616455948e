/*
 * Signs a user in with two chained asynchronous requests. A click sends the typed username,
 * password and one fixed role to the authentication service. Only an explicit true answer leads to
 * a second request for that user's position rights, and the raw text of that answer is handed to
 * HomeActivity with the trimmed username. Both callbacks share the progress bar and the error
 * notice: the bar appears when an attempt starts, and every rejection, error status, empty body or
 * network failure hides it and shows the same notice.
 */
package com.example.utopiainventorymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.http.PositionRightsClient;
import com.example.utopiainventorymanagement.http.PositionRightsRestService;
import com.example.utopiainventorymanagement.http.UserAuthenticationClient;
import com.example.utopiainventorymanagement.http.UserAuthenticationRestService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends AppCompatActivity {
    private EditText usernameInput;
    private EditText passwordInput;
    private Button loginBtn;
    private ProgressBar progressBar;
    private TextView errorNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        this.usernameInput = findViewById(R.id.username);
        this.passwordInput = findViewById(R.id.password);
        this.loginBtn = findViewById(R.id.loginBtn);
        this.progressBar = findViewById(R.id.loginProgress);
        this.errorNotice = findViewById(R.id.errorNotice);

        this.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authenticateUserAndGoToHome();
            }
        });
    }

    /**
     * The error notice is hidden at the start of each attempt, so an error left from an earlier
     * try does not stay on screen while the new request runs.
     */
    public void authenticateUserAndGoToHome() {
        // show the progress bar
        progressBar.setVisibility(View.VISIBLE);

        // hide the invalid error message
        errorNotice.setVisibility(View.INVISIBLE);

        // authenticate user and if authenticated then redirect to the HomeActivity
        UserAuthenticationClient.initializeBaseUrl(this);

        // The base URL is set up from this context before getInstance is asked for the Retrofit
        // client, the same order every request in these screens uses.
        Retrofit client = UserAuthenticationClient.getInstance();
        UserAuthenticationRestService userAuthenticationRestService = client.create(UserAuthenticationRestService.class);

        // Username and password are sent as typed, without trimming. The single-element array
        // carries the fixed role name along with the credentials.
        Call<Boolean> request = userAuthenticationRestService.authenticate(usernameInput.getText().toString(),
                passwordInput.getText().toString(), new String[]{"ROLE_WMS_APP_ACCESS_YES"});

        request.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // The bar is hidden on every response, so it also stays hidden during the rights
                // request that follows a successful sign-in.
                progressBar.setVisibility(View.INVISIBLE);
                Boolean authenticated = response.body();
                // An error status gives a null body, so it counts as a rejection just like an
                // explicit false.
                if(authenticated != null && authenticated) {
                    // go to homepage after retrieving the user rights
                    getUserRightsAndStartHomeActivity();
                } else {
                    // hide progress bar
                    progressBar.setVisibility(View.INVISIBLE);

                    // show the invalid error message
                    errorNotice.setVisibility(View.VISIBLE);
                }
            }

            // Network and conversion failures show the same notice as wrong credentials.
            @Override
            public void onFailure(Call<Boolean> call, Throwable throwable) {
                // hide progress bar
                progressBar.setVisibility(View.INVISIBLE);

                // show the invalid error message
                errorNotice.setVisibility(View.VISIBLE);
            }
        });
    }

    public void getUserRightsAndStartHomeActivity() {
        PositionRightsClient.initializeBaseUrl(this);
        Retrofit client = PositionRightsClient.getInstance();
        PositionRightsRestService positionRightsRestService = client.create(PositionRightsRestService.class);

        // The rights are requested for the untrimmed input text, while the Home intent below
        // carries the trimmed username.
        Call<ResponseBody> request = positionRightsRestService.getPositionRights(usernameInput.getText().toString());
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.body() != null) {
                    try {
                        // string() reads the whole body and can throw an IOException, which the
                        // catch below turns into the error notice.
                        String rightsResponse = response.body().string();

                        // take user to HomeActivity with the username and rights
                        Intent goToHomeIntent = new Intent(LoginActivity.this, HomeActivity.class);
                        goToHomeIntent.putExtra("username", usernameInput.getText().toString().trim());
                        // The rights travel to HomeActivity as unparsed text under the "rights"
                        // key.
                        goToHomeIntent.putExtra("rights", rightsResponse);
                        // This activity is not finished here, so it stays on the back stack below
                        // HomeActivity.
                        startActivity(goToHomeIntent);
                    } catch (Exception e) {
                        // hide progress bar
                        progressBar.setVisibility(View.INVISIBLE);

                        // show the invalid error message
                        errorNotice.setVisibility(View.VISIBLE);
                    }
                } else {
                    // hide progress bar
                    progressBar.setVisibility(View.INVISIBLE);

                    // show the invalid error message
                    errorNotice.setVisibility(View.VISIBLE);
                }
            }

            // The failure is printed as a stack trace and then shown to the user as the same
            // generic error notice.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // log the error message
                throwable.printStackTrace();
                // hide progress bar
                progressBar.setVisibility(View.INVISIBLE);

                // show the invalid error message
                errorNotice.setVisibility(View.VISIBLE);
            }
        });
    }
}
