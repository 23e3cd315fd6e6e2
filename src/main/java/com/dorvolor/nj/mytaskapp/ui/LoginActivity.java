/*
 * Collects a login name and password, checks connectivity and non-empty input, and posts them to
 * the login endpoint while a spinner dialog is shown. On an error_code of "200", the response
 * callback stores the role flag, user data, task types, user list and full response in
 * SharedPrefrences. It then marks the session as logged in and replaces this screen with
 * MainActivity. Any other code shows the server's response_string in a toast. onCreate must run
 * before any click, since it creates the network helper, preference store and dialog that the
 * handler and callback use.
 */
package com.dorvolor.nj.mytaskapp.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvolor.nj.mytaskapp.LoginResponseHelper;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.LoginRequest;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.utills.IsEmptyString;

import dmax.dialog.SpotsDialog;

import java.io.File;

import org.json.JSONObject;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.login_btn_submit)
    Button login_btn_submit;
    @BindView(R.id.login_et_login)
    EditText login_et_login;
    @BindView(R.id.login_et_password)
    EditText login_et_password;


    /**
     * Shown by doLogin before the request is sent, and dismissed in both branches of
     * loginResponse.
     */
    AlertDialog alertDialog;

    SharedPrefrences sharedPrefrences;

    Network network;

    VolleyResponse loginResponse = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            if (obj.getString("error_code").equals("200")) {
                LoginResponseHelper loginResponseHelper = new Gson().fromJson(obj.toString(), LoginResponseHelper.class);
                // The role flag is true only for an exact, case-sensitive "SuperUser"; for
                // example, "superuser" stores false.
                if(obj.getJSONObject("user_data").getString("role").equals("SuperUser")){
                    sharedPrefrences.setRole(true);
                }
                else{
                    sharedPrefrences.setRole(false);
                }
                sharedPrefrences.setUserDetail(obj.getJSONObject("user_data").toString());

                // taskType and userList are stored as their raw JSON array text, so readers must
                // parse them again.
                sharedPrefrences.setTaskType(obj.getJSONArray("taskType").toString());
                sharedPrefrences.setUserList(obj.getJSONArray("userList").toString());
                sharedPrefrences.setLoginResponse(obj.toString());
                sharedPrefrences.setLoggedIn(true);
                if(alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                // Finishing first removes this screen from the back stack, so Back from
                // MainActivity does not return to login.
                finish();
                startActivity(new Intent(LoginActivity.this,MainActivity.class));
                Log.w("Login Response",obj.getString("error_code"));
            } else {
                Toast.makeText(LoginActivity.this, obj.getString("response_string").toString(), Toast.LENGTH_LONG).show();
                // Dismissing here leaves the fields filled, so the user can correct them and
                // submit again.
                alertDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.statusbar));


        ButterKnife.bind(this);

        network=new Network(LoginActivity.this);

        sharedPrefrences=SharedPrefrences.getsharedprefInstance(LoginActivity.this);
        alertDialog=new SpotsDialog(this);

        // mkdirs also creates a missing TaskVault parent, so a single call builds the whole path
        // under the external storage root.
        File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"/TaskVault/downloads");

        if(!file.exists()){
            file.mkdirs();
        }
    }




    @OnClick(R.id.login_btn_submit)
    public void clickListnerSubmit(){
        // Connectivity is checked before the fields, so an offline user gets the connection toast
        // even when both fields are empty.
        if (InternetConnection.isConnected(LoginActivity.this)) {
            if (!IsEmptyString.isEmpty(login_et_login) && !IsEmptyString.isEmpty(login_et_password)) {
                doLogin(login_et_login.getText().toString(), login_et_password.getText().toString());
            }
            else {
                Toast.makeText(LoginActivity.this, "Please enter your email ID and password", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(LoginActivity.this, "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void doLogin(String username,String password){
        // Shown before the request so the spinner is already visible when the asynchronous
        // callback dismisses it.
        alertDialog.show();
        network.requestWithJsonObject(URLConstants.login,new LoginRequest(username,password,"868416022315492"),loginResponse);
    }
}
