package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Stand-in for the TopOn ad SDK (served by no registry): what its formats share here. A load fills
 * once ATSDK.init has run, its result posted to the main thread; a shown ad is a solid "AD"
 * placeholder, and a click on it closes the ad.
 */
public abstract class AdStub {

    private final int color;
    private boolean ready;

    protected AdStub(int color) {
        this.color = color;
    }

    public static void load(Runnable filled, Consumer<AdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ATSDK.inited) {
                filled.run();
            } else {
                failed.accept(new AdError("ATSDK.init has not run"));
            }
        });
    }

    public static TextView placeholder(Context context, int color) {
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextSize(32);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(color);
        return ad;
    }

    protected abstract void filled();

    protected abstract void failed(AdError error);

    protected abstract void shown();

    protected abstract void closed();

    public void load() {
        load(() -> {
            ready = true;
            filled();
        }, this::failed);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        show((ViewGroup) activity.getWindow().getDecorView());
    }

    protected void show(ViewGroup parent) {
        ready = false;
        TextView ad = placeholder(parent.getContext(), color);
        ad.setOnClickListener(v -> {
            parent.removeView(v);
            closed();
        });
        parent.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown();
    }
}
