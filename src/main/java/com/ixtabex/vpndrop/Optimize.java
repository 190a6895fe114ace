/*
 * Gate screen that decides at launch whether a VPN tunnel must be set up before the app continues.
 * onCreate enables edge-to-edge layout, calls the native initJni, seeds several default-preference
 * entries, styles the texts and then calls checkNetwork. checkNetwork shows a dialog when offline.
 * It calls startVpnService when no VPN transport or matching interface is found, or when
 * AssetCopier.status is not CONNECTED; otherwise it sends a timestamped Volley request and
 * schedules a 9-second TaskRunner. startVpnService relies on checkVpnPermission, which either
 * confirms consent or shows a blocking dialog, then tries to establish a tunnel and posts
 * SplashRef after 500 ms. The public flag fields record progress between these steps.
 */
package com.ixtabex.vpndrop;

import app.env.AppEnvironment;

import app.tracking.ViewTracker;

import app.handlers.ApiRequest;
import app.handlers.BaseActivity;
import app.handlers.OptimizeClickListener;

import app.messaging.InsetsListener;

import app.listeners.RequestErrorListener;

import strings.StringDecoder;

import app.connection.AssetCopier;
import app.connection.ConnectionStatus;


import app.vpn.AppUtils;
import app.vpn.VpnTunnelService;

import app.splash.SplashRef;

import app.work.TaskRunner;

import com.android.volley.toolbox.Volley;

import app.connect.ConnectDialog;

import libversion.DataHolder;

import androidx.core.view.ViewCompat;

import com.android.volley.RequestQueue;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.c_2;
import androidx.fragment.app.x_2;

import com.ixtabex.vpndrop.utils.Gensis;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;

public class Optimize extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Implemented in native code; if no loaded library provides it, the call in onCreate throws
     * UnsatisfiedLinkError.
     */
    public native void initJni();
    public Boolean isConnected = false;
    /**
     * Replaced in checkNetwork with the current time in milliseconds as text, which is then
     * appended to the request URL.
     */
    public String timestamp = StringDecoder.decode(-7965686201911L);
    /**
     * Set to false in onStop once the screen leaves view.
     */
    public Boolean isActive = true;
    /**
     * Set to true in checkNetwork just before the request is queued.
     */
    public Boolean isConnecting = false;
    public final ViewTracker tracker = new ViewTracker(10);

    public final c_2 vpnLauncher;

    public Boolean isDialogShown = false;
    /**
     * Guards proceedToSplash so Splash is started at most once per instance.
     */
    public Boolean isSplashLaunched = false;

    public Optimize() {
        StringDecoder.decode(-7969981169207L);

        x_2 vpnContract = new x_2(2);
        AppEnvironment vpnCallback = new AppEnvironment(this, 10);

        // The key suffix comes from getAndIncrement, so each construction registers under a
        // different key string.
        vpnLauncher = C_3.c(
                "activity_rq#" + B_3.getAndIncrement(),
                this,
                vpnContract,
                vpnCallback
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_optimize);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View mainView = findViewById(R.id.main);
        InsetsListener optimize = new InsetsListener(20);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, optimize);

        initJni();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        String last = prefs.getString(
                StringDecoder.decode(-101595973254711L),
                StringDecoder.decode(-101647512862263L)
        );

        // Each of these checks reads a string with a fallback default and compares it with a
        // decoded value. Writes go through apply(), which updates the in-memory preferences at
        // once and saves to disk in the background, so later reads in this method already see
        // them.
        if (!last.equals(StringDecoder.decode(-101660397764151L))) {
            SharedPreferences prefz = PreferenceManager.getDefaultSharedPreferences(this);

            String publish = prefz.getString(
                    StringDecoder.decode(-101668987698743L),
                    StringDecoder.decode(-101690462535223L)
            );
            // Inside this branch, each of the next two writes depends on its own read-and-compare,
            // while the write after them is unconditional.
            if (!publish.equals(StringDecoder.decode(-101703347437111L))) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString(
                        StringDecoder.decode(-101699052469815L),
                        StringDecoder.decode(-101187951361591L)
                ).apply();
            }

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

            String content = pref.getString(
                    StringDecoder.decode(-101183656394295L),
                    StringDecoder.decode(-101222311099959L)
            );

            if (!content.equals(StringDecoder.decode(-101218016132663L))) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString(
                        StringDecoder.decode(-101230901034551L),
                        StringDecoder.decode(-101252375871031L)
                ).apply();
            }

            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(
                    StringDecoder.decode(-101265260772919L),
                    StringDecoder.decode(-101316800380471L)
            ).apply();
        }
        SharedPreferences prefx = PreferenceManager.getDefaultSharedPreferences(this);

        String prefix = prefx.getString(
                StringDecoder.decode(-5229792034359L),
                StringDecoder.decode(-5251266870839L)
        );
        // On a match, the payload is Base64-encoded with NO_WRAP, so there are no line breaks. Any
        // exception from Gensis.encode falls back to a fixed string, so the key is always written.
        if (prefix.equals(StringDecoder.decode(-5264151772727L))) {

            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] data = StringDecoder.decode(-5259856805431L).getBytes();
            String body = Base64.encodeToString(data, Base64.NO_WRAP);

            String value;
            try {
                value = Gensis.encode(body);
            } catch (Exception e) {
                value = StringDecoder.decode(-36325355257399L);
            }

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

            String key = StringDecoder.decode(-5393000791607L);
            editor.putString(key, value).apply();
        }

        SharedPreferences prefy = PreferenceManager.getDefaultSharedPreferences(this);

        String url = prefy.getString(
                StringDecoder.decode(-5414475628087L),
                StringDecoder.decode(-4963504062007L)
        );

        if (url.equals(StringDecoder.decode(-4959209094711L))) {

            // Stores the current time in seconds
            String url_var = String.valueOf(System.currentTimeMillis() / 1000L);
            // For example, at 12,345,678 ms the stored string is "12345", because the integer
            // division drops the milliseconds.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(
                    StringDecoder.decode(-4972093996599L),
                    url_var
            ).apply();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView title = findViewById(R.id.title);
        Typeface boldTypeface = AppUtils.loadAccentFont(this);
        title.setTypeface(boldTypeface);

        TextView instructionsText = findViewById(R.id.instructionsText);
        Typeface mediumTypeface = AppUtils.loadTertiaryFont(this);

        instructionsText.setTypeface(mediumTypeface);
        TextView buttonTxt = findViewById(R.id.countertext);
        Typeface secondaryTypeface = AppUtils.loadSecondaryFont(this);

        buttonTxt.setTypeface(secondaryTypeface);

        // setTextSize with a bare float uses scaled pixels, so this is 16sp and follows the user's
        // font-size setting.
        float textSize = 16;
        buttonTxt.setTextSize(textSize);

        // Runs last, after every view is styled, because it may show a dialog over this screen.
        checkNetwork();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.isActive = false;
        // Any stop finishes the activity, so returning to the app never resumes this screen. The
        // isFinishing check avoids calling finish twice.
        if(!this.isFinishing()){
            finish();
        }
    }
    /**
     * Left empty, so the Back key does nothing on this screen.
     */
    @Override
    public final void onBackPressed() {
    }
    public final void checkNetwork() {
        Boolean click = AppUtils.isNetworkConnected(this);

        // AppUtils.isNetworkConnected chooses between the connected path and the offline dialog in
        // the final else branch.
        if(click){
            String service = StringDecoder.decode(-43566670118455L);

            ConnectivityManager cm =
                    (ConnectivityManager) this.getSystemService(service);

            // The labelled block lets a matching interface name jump straight to the
            // connection-status check below, skipping the startVpnService call and the return at
            // the block's end. If the active network already has a VPN transport, the block's
            // inner branch is skipped too.
            vpnCheck:
            {
                Network network = cm.getActiveNetwork();

                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);

                boolean isVpnActive = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);

                if (!isVpnActive) {
                    // Without a VPN transport, a matching interface still counts as one
                    String interfaceName = StringDecoder.decode(-43613914758711L);
                    try {
                        ArrayList<NetworkInterface> interfaces =
                                Collections.list(NetworkInterface.getNetworkInterfaces());
                        // interfaceName changes only for interfaces that are up. For an interface
                        // that is down, the name tested is that of the last up interface seen, or
                        // the initial decoded value if none has been seen yet. Every interface
                        // visited is logged.
                        for (NetworkInterface networkInterface : interfaces) {
                            if (networkInterface.isUp()) {
                                interfaceName = networkInterface.getName();
                            }
                            Log.d(StringDecoder.decode(-43626799660599L),
                                    StringDecoder.decode(-43652569464375L) + interfaceName);
                            if (interfaceName.contains(StringDecoder.decode(-43699814104631L))
                                    || interfaceName.contains(StringDecoder.decode(-43167238159927L))
                                    || interfaceName.contains(StringDecoder.decode(-43184418029111L))
                                    || interfaceName.contains(StringDecoder.decode(-43214482800183L))) {
                                break vpnCheck;
                            }
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                    // Reached when no interface matched or when listing interfaces threw a
                    // SocketException.
                    startVpnService();
                    return;
                }
            }

            // At this point a VPN transport or matching interface was found, and the static
            // AssetCopier.status decides between querying the service and starting the tunnel
            // again.
            ConnectionStatus field = AssetCopier.status;
            Boolean condition = field == ConnectionStatus.CONNECTED;

            if(condition){
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

                String service_url = sharedPrefs.getString(
                        StringDecoder.decode(-4727280860727L),
                        StringDecoder.decode(-4791705370167L)
                );
                long lastTime = System.currentTimeMillis();
                timestamp = String.valueOf(lastTime);
                // For example, a stored base URL "X" and a time of 1234 ms give "X1234".
                String finalUrl = service_url + timestamp;
                isConnecting = true;

                // The TaskRunner runs 9000 ms later on the main thread whether or not the request
                // has finished; nothing in this class cancels it.
                Handler second = new Handler(Looper.getMainLooper());
                Runnable time = new TaskRunner(this,12);
                second.postDelayed(time, 9000L);

                RequestQueue queue =
                        Volley.newRequestQueue(this);
                ApiRequest apiRequest = new ApiRequest(0, finalUrl, new DataHolder((Object) this, 10),
                        new RequestErrorListener(this), 3);
                apiRequest.setRetryPolicy(new ConnectDialog(7));
                // A new queue is created on every call, and clearing its cache before adding the
                // request keeps a stored response from being returned in place of a fresh one.
                queue.getCache().clear();
                queue.add(apiRequest);
            }else{
                startVpnService();
            }
        }else{

            // This dialog object is only handed to the listener; the visible dialog comes from the
            // static ConnectDialog.show call.
            ConnectDialog networkDialog = new ConnectDialog(9);

            String title = StringDecoder.decode(-5053698375223L);
            String body = StringDecoder.decode(-5092353080887L);

            ConnectDialog.show(Optimize.this, title, body);

            // actionButton is a static field read after show, so this order must stay.
            View actionButton = ConnectDialog.actionButton;

            OptimizeClickListener listener = new OptimizeClickListener(this, networkDialog);
            actionButton.setOnClickListener(listener);

        }
    }

    /**
     * Returns true at once when VpnService.prepare gives null, meaning the user has already
     * allowed this app to run a VPN. Otherwise the consent intent it returns is not launched here.
     * Instead, a non-cancelable dialog is shown and stored in the static ViewTracker fields, and
     * false is returned so startVpnService does nothing.
     */
    public final Boolean checkVpnPermission() {
        Intent intent = VpnService.prepare(this);

        boolean read = intent == null;

        if (read) {
            return true;
        }
        // Showing a dialog on a finishing or destroyed activity fails with a window error, so both
        // states skip the dialog but still return false.
        if(!this.isFinishing()) {
            boolean status = this.isDestroyed();
            if (!status) {
                int widthPixels = getResources().getDisplayMetrics().widthPixels;
                ViewTracker.dialog = new Dialog(this);
                ViewTracker.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewTracker.dialog.setCancelable(false);
                ViewTracker.dialog.setCanceledOnTouchOutside(false);
                ViewTracker.dialog.setContentView(R.layout.dialog_vpn_permission);
                ViewTracker.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ((TextView) ViewTracker.dialog.findViewById(R.id.vpn_dialog_title)).setTypeface(AppUtils.loadPrimaryFont(this));
                ((TextView) ViewTracker.dialog.findViewById(R.id.vpn_dialog_message)).setTypeface(AppUtils.loadSecondaryFont(this));
                Button button = ViewTracker.dialogButton = (Button) ViewTracker.dialog.findViewById(R.id.vpn_dialog_button);
                float c = 75;
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadii(new float[]{c, c, c, c, c, c, c, c});
                shape.setColor(getResources().getColor(R.color.Dodger));
                button.setBackground(shape);
                ViewTracker.dialogButton.setTypeface(AppUtils.loadTertiaryFont(this));
                // The width is six sevenths of the screen in integer pixels: a 1080-pixel width
                // gives 6480 / 7 = 925.
                ViewTracker.dialog.getWindow().setLayout(widthPixels * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewTracker.dialog.show();
                // Back and outside touches cannot dismiss this dialog, so acting on it is left to
                // the button listener.
                ViewTracker.dialogButton.setOnClickListener(new OptimizeClickListener(this));
            }
        }
        return false;
    }

    /**
     * The flag is set before Splash starts, so a second call does nothing even if this activity
     * has not finished yet.
     */
    public final void proceedToSplash() {
        boolean verify = this.isSplashLaunched;
        if (!verify) {
            this.isSplashLaunched = true;

            Intent intent = new Intent(this, Splash.class);
            startActivity(intent);
            if(!this.isFinishing()) {
                finish();
            }
        }
    }

    /**
     * Proceeds only when checkVpnPermission returns true; otherwise the dialog it shows is left to
     * the user.
     */
    public final void startVpnService() {
        Boolean status = this.checkVpnPermission();

        if (status) {
            VpnTunnelService vpnService = new VpnTunnelService();

            try {
                Context appContext = vpnService.getApplicationContext();
                Intent perm = VpnService.prepare(appContext);

                if (perm == null) {
                    VpnService.Builder builder = vpnService.new Builder();

                    String session = vpnService.getString(R.string.app_name);
                    builder.setSession(session);
                    builder.addAddress("10.0.0.2", 32);
                    builder.addRoute("0.0.0.0", 0);
                    builder.setMtu(1500);

                    ParcelFileDescriptor descriptor = builder.establish();
                    vpnService.tunnelDescriptor = descriptor;

                } else {
                    // When consent is still missing, Optimize is relaunched with the VpnService
                    // start action. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from
                    // a non-activity context.
                    Intent intent = new Intent(vpnService, Optimize.class);

                    intent.setAction("android.net.VpnService.START");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    vpnService.startActivity(intent);
                }
            } catch (Exception e) {
                // Any exception is only printed, and execution continues to the preference write
                // and the delayed SplashRef.
                e.printStackTrace();
            }

            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);

            String current = StringDecoder.decode(-4787410402871L);
            String replacement = StringDecoder.decode(-4860424846903L);
            prefs.edit().putString(current, replacement).apply();

            // SplashRef runs 500 ms later on the main thread with this activity, the service
            // object and false.
            Handler delayHandler = new Handler(Looper.getMainLooper());
            Runnable proceed = new SplashRef(this,vpnService,8,false);
            long delay = 500;
            delayHandler.postDelayed(proceed, delay);
        }
    }
}
