/*
 * Hosts the app's main screen: a toolbar, a navigation drawer whose entries load service pages
 * into a single WebView, banner and interstitial ads, and an instructions dialog shown once on
 * first launch. onCreate wires all of these, reacts to the "update" and "data" extras forwarded by
 * SplashScreen, and then opens the drawer after a short delay. The menu, drawer and back-key
 * handlers share the interstitial, the instructions dialog and the WebView, so onCreate must run
 * before any of them.
 */
package com.valnotra.egyptiangasservices;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Button dialogButton;
    AdView adview1,adview2;
    /**
     * Instructions dialog built once in onCreate and reused by the first-launch check, the toolbar
     * menu, the drawer entry and OnExitDialogButtonClicked.
     */
    Dialog dialog = null;
    /**
     * Created only when the launching intent carries a "data" extra; otherwise it stays null.
     */
    Dialog dialogfirebase = null;
    /**
     * Single interstitial shared by every menu and drawer handler; its listener reloads it after
     * each close.
     */
    InterstitialAd interstitialAd;
    WebView webView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dialogButton = findViewById(R.id.dialogButton);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        adview2 = findViewById(R.id.adView2);

        webView1 = findViewById(R.id.web_view1);

        interstitialAd = new InterstitialAd(MainActivity.this);

        // Defined Admob InterstitialAd
        interstitialAd.setAdUnitId( "ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request object is kept so that onAdClosed can reuse it. An interstitial can be shown
        // only once per load, so without that reload later show calls would have no ad to display.
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(adRequest);
            }
        });

        //Navigation Drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        //WebView
        webView1.setWebViewClient(new MyBrowser());
        webView1.getSettings().setLoadsImagesAutomatically(true);
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        //Admob

        AdRequest adRequest2 = new AdRequest.Builder().build();
        adview2.loadAd(adRequest2);

        //dialog

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.instructions_dialoge);
        dialog.setTitle(R.string.instructions);
        dialog.setCancelable(true);

//        Dialog For first Entry to Application
        if (!MyApp.getSharedPrefrences("dialog", "").equals("YES")) {
            MyApp.saveSharedPrefrences("dialog", "YES");
            dialog.show();
        }

        //inAppUpdate
        Intent intent = getIntent();
        // Only the presence of the "update" extra matters; its value is ignored and the user is
        // sent to the store listing.
        if (intent.hasExtra("update")) {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.egyptianwaterservices"));
            startActivity(storeIntent);
        }
        if (intent.hasExtra("data")) {
            dialogfirebase = new Dialog(this);
            // A failure while inflating or filling the layout is only logged, and the dialog is
            // still titled and shown afterwards.
            try {
                dialogfirebase.setContentView(R.layout.firebase_data_dialoge);
                ((TextView) dialogfirebase.findViewById(R.id.firebase_data)).setText(intent.getStringExtra("data"));
            }catch (Exception e){
                Log.e("Samir",e.toString()+" | "+e.getMessage());
            }
            dialogfirebase.setTitle("تنبيه من مطور البرنامج");
            dialogfirebase.setCancelable(true);
            dialogfirebase.show();
        }



        // Handler will delay 200 ms before opening Drawer
        Handler handler = new Handler();
        // The Handler binds to the looper of the thread running onCreate, which is the UI thread,
        // so the drawer opens there about 200 ms later.
        handler.postDelayed(openDrawerRunnable(), 200);
    }

    // Open Drawer to All users
    private Runnable openDrawerRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                drawerLayout.openDrawer(GravityCompat.START);
            }
        };
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses,
     * pre-addressed to the developer mailbox.
     */
    public void GamilIntentButton(View view) {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + "developer@mail.example"));
        startActivity(Intent.createChooser(emailIntent, "ارسل مشكلتك لنا فى رسالة"));
    }

    /**
     * Dismisses the shared instructions dialog created in onCreate.
     */
    public void OnExitDialogButtonClicked(View view) {
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);



        // The back key is handled in priority order: an open drawer closes first, then the WebView
        // steps back through its history. Only when neither applies is the quit confirmation shown
        // instead of leaving directly.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if( webView1.canGoBack() ) {
                webView1.goBack();
        }
        else {
            Alert alert = new Alert();
            alert.show(getFragmentManager(), "Quit");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_instructions) {
            // Shows the interstitial and then the instructions dialog, both the shared instances
            // from onCreate.
            interstitialAd.show();
            dialog.show();
        }
        else if (id == R.id.action_quit){
            Alert alert = new Alert();
            alert.show(getFragmentManager(), "Quit");
        }

        // Returning the superclass result keeps the default handling for items not matched here,
        // such as the Home button.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each service entry shows the interstitial and then loads its page into the shared
        // WebView; several entries use the same address, for example both Comp2 entries.
        switch (id){
            // Comp1
            case R.id.Comp1Recordٌ:
                interstitialAd.show();
                webView1.loadUrl("https://www.petrotrade.com.eg/mobile/");
                break;
            case R.id.Comp1Query1:
                interstitialAd.show();
                webView1.loadUrl("https://www.petrotrade.com.eg/mobile/");
                break;
            case R.id.Comp1Query2:
                interstitialAd.show();
                webView1.loadUrl("https://www.petrotrade.com.eg/web/bill.html");
                break;
            // Comp2
            case R.id.Comp2Recordٌ:
                interstitialAd.show();
                webView1.loadUrl("http://gasreader.natgas.com.eg/");
                break;
            case R.id.Comp2Query:
                interstitialAd.show();
                webView1.loadUrl("http://gasreader.natgas.com.eg/");
                break;
            // Others
            case R.id.action_instructions_tab:
                interstitialAd.show();
                dialog.show();
                break;
            case R.id.action_quit_tab:
                Alert alert = new Alert();
                alert.show(getFragmentManager(), "Quit");
                break;
        }

        //Closing Drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes after every selection, including the quit entry, so the quit dialog
        // remains over a closed drawer.
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the chosen item as selected in the NavigationView.
        return true;
    }


    /**
     * Loads every requested URL in the same view and returns true, telling WebView the load is
     * already handled so no external app is launched.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
