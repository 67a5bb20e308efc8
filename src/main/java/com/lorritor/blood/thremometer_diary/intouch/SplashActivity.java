package com.lorritor.blood.thremometer_diary.intouch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;

import app.ads.AdListenerStub;
import app.ads.AdManager;
import app.ads.MainStarter;
import c.h.b.a.a.w.b.g1;
import c.h.b.a.h.a.at;
import c.h.b.a.h.a.bt;
import c.h.b.a.h.a.ct;
import c.h.b.a.h.a.d50;
import c.h.b.a.h.a.dt;
import c.h.b.a.h.a.iu;
import c.h.b.a.h.a.mq;
import c.h.b.a.h.a.qu;
import c.h.b.a.h.a.re0;
import c.h.b.a.h.a.y40;

import java.util.Objects;

public class SplashActivity extends Activity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The order is background, finish, then kill. killProcess ends this process, so the
        // System.exit after it may never run.
        moveTaskToBack(true);
        finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AdManager adManager = AdManager.getInstance(this);
        Objects.requireNonNull(adManager);
        AdListenerStub listener = new AdListenerStub(adManager);
        // Mobile Ads SDK initialization
        dt settingManager = dt.a();
        // There are three outcomes under the lock. When d is set, the listener is only queued.
        // When e is set, only c() runs. Otherwise d is set and this call does the full setup
        // below.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                dt.a().a.add(listener);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                settingManager.d = true;
                dt.a().a.add(listener);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Creates the y40 instance lazily on first use and reuses it afterwards.
                    if (y40.b == null) {
                        y40.b = new y40();
                    }
                    y40.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c_4.u0(new ct(settingManager));
                    settingManager.c_4.S0(new d50());
                    settingManager.c_4.b();
                    settingManager.c_4.X1(null, new c.h.b.a.f.b_2<>(null));
                    Objects.requireNonNull(settingManager.f);
                    Objects.requireNonNull(settingManager.f);
                    qu.a(this);
                    iu<Boolean> flag = qu.i3;
                    if (!mq.d.c.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                        g1.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new bt(settingManager);
                        re0.b.post(new at(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    g1.j("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        adManager.preload();
        adManager.attach(this);
        // MainStarter runs on the main looper 4000 ms after onCreate, whatever the setup above
        // did.
        new Handler(Looper.getMainLooper()).postDelayed(new MainStarter(this), 4000);
    }
}
