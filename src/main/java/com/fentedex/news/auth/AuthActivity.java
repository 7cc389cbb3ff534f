/*
 * Hosts the sign-in, sign-up and password screens, and picks the first fragment from intent extras
 * on a fresh start. Before that, it sends the user back to SplashActivity when there is no
 * installation id or the saved country code is "none". Change-password opens the old-password
 * screen. Sign-up opens the email, set-password or mobile screen. Otherwise the password screen
 * opens with the given mobile number or the last account. A credential-picker result with request
 * code 456 opens the email screen, prefilled when the result is OK.
 */
package com.fentedex.news.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.country.CountryManager;
import app.crash.report.ArticleListTransformer;
import app.util.FocusHelper;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.base.BaseAccountAuthenticatorActivity;
import com.fentedex.common.push.DeviceInfo;
import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.auth.account.EnterEmailFragment;
import com.fentedex.news.auth.account.EnterMobileFragment;
import com.fentedex.news.auth.account.EnterOldPasswordFragment;
import com.fentedex.news.auth.account.EnterPasswordFragment;
import com.fentedex.news.auth.account.SetPasswordFragment;
import com.fentedex.news.base.NewsBaseFragment;
import com.google.android.gms.auth.api.credentials.Credential;
import com.galviza.news.more.ke.R;

public class AuthActivity extends BaseAccountAuthenticatorActivity {
    @Override
    public final void finish(){
        super.finish();
        // The slide-out-to-bottom animation plays after every finish, including the redirect in
        // onCreate.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
    }

    @Override
    public final void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode==456){
            EnterEmailFragment fragment=new EnterEmailFragment();
            // -1 is Activity.RESULT_OK. When the picker is cancelled, the email screen still
            // opens, only empty.
            if(resultCode==-1){
                // The credential's id is passed on to the email screen as the email address.
                Credential credential=data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                Bundle args=new Bundle();
                args.putString("email_address",credential.getId());
                fragment.setArguments(args);
            }
            showFragment(fragment);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        }catch (Exception e){
            // failures of the base setup are ignored
        }
        if(DeviceInfo.instance.getInstallationId()==null||"none".equals(CountryManager.getSavedCountryCode())){
            finish();
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
            startActivity(new Intent(this,SplashActivity.class).setFlags(268435456));
            return;
        }
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment it had already added, and adding another here would stack a second copy.
        if (savedInstanceState==null){
            NewsBaseFragment shownFragment;
            if(this.getIntent().getBooleanExtra("KEY_IS_CHANGE_PASSWORD",false)){
                EnterOldPasswordFragment fragment=new EnterOldPasswordFragment();
                Bundle args=new Bundle();
                args.putBoolean("is_email",this.getIntent().getBooleanExtra("KEY_IS_EMAIL",false));
                fragment.setArguments(args);
                showFragment(fragment);
            }else{
                if(this.getIntent().getBooleanExtra("KEY_IS_SIGN_UP",false)){
                    if(this.getIntent().getBooleanExtra("KEY_IS_EMAIL",false)){
                        shownFragment=new EnterEmailFragment();
                    }else{
                        if(this.getIntent().getBooleanExtra("KEY_IS_SET_PASSWORD",false)) {
                            String mobile = this.getIntent().getStringExtra("KEY_MOBILE");
                            SetPasswordFragment fragment = new SetPasswordFragment();
                            Bundle args = new Bundle();
                            args.putString("mobile",mobile);
                            fragment.setArguments(args);
                            shownFragment = fragment;
                        }else{
                            shownFragment=new EnterMobileFragment();
                        }
                    }
                }else{
                    String mobile=this.getIntent().getStringExtra("KEY_MOBILE");
                    // An absent or empty KEY_MOBILE falls back to the account manager's last
                    // account.
                    if(TextUtils.isEmpty(mobile))
                        mobile=AccountManager.getInstance().lastAccount;
                    EnterPasswordFragment fragment=new EnterPasswordFragment();
                    // Unlike the other branches, this screen receives the mobile value and an
                    // is_email flag together, so it can serve either kind of login.
                    Bundle args= ArticleListTransformer.createBundle("mobile",mobile);
                    args.putBoolean("is_email",this.getIntent().getBooleanExtra("KEY_IS_EMAIL",false));
                    fragment.setArguments(args);
                    shownFragment=fragment;
                }
                showFragment(shownFragment);
            }
        }
    }

    @Override
    public final void onPause(){
        super.onPause();
        // Hides the soft keyboard on pause so it does not stay up over whatever comes next.
        FocusHelper.hideSoftInput(this.findViewById(android.R.id.content));
    }

    /**
     * Adds the fragment over the content view without the back stack, so each call places another
     * fragment on top of any already shown.
     */
    public final void showFragment(NewsBaseFragment fragment){this.getSupportFragmentManager().beginTransaction().add(android.R.id.content,fragment).commit();}
}
