package com.zenbevia.lyricsgram;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.zenbevia.lyricsgram.utils.Utils;

public class WelcomeActivity extends Activity {
    protected String data;
    /**
     * The Handler is created with the activity on the main thread, so the finish and activity
     * start happen on the UI thread.
     */
    protected Handler handlerProgram = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A splash closed by Back hands over nothing.
            if (WelcomeActivity.this.isFinishing()) {
                return;
            }
            try {
                WelcomeActivity.this.finish();
                Intent myIntent = new Intent(WelcomeActivity.this.getApplicationContext(), MainPagerActivity.class);
                WelcomeActivity.this.startActivity(myIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // It must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_splash);
        // Hides the status bar while the splash shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Keep the splash visible briefly, then hand over to the main screen
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(1500L);
                    } catch (Exception e2) {
                        e2.getMessage();
                    } finally {
                        // However the sleep ends, the handover message is sent.
                        try {
                            WelcomeActivity.this.handlerProgram.sendEmptyMessage(0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }.start();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back shows the home screen and closes the splash, so the timed handover doesn't fire.
            case KeyEvent.KEYCODE_BACK:
                startActivity(Utils.getHomeScreenIntent());
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
