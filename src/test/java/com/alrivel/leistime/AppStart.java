package com.alrivel.leistime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alrivel.leistime.Rest.ApiService;
import com.alrivel.leistime.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here: the server stand-in on this machine, then the launcher activity named in the
 * manifest, created by Robolectric (the app's host here) against that server. It prints the texts
 * of the first screen and draws it to target/start.png. Run by the README's start command; not
 * one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(Integer.getInteger("port", 0));
        System.setProperty(ApiService.SERVER_SETTING, server.url());
        System.out.println("Server stand-in at " + server.url());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            showTabs(main);
            RecyclerView types = (RecyclerView) main.findViewById(R.id.recycler);
            for (int i = 0; i < 500 && types.getAdapter() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            View root = main.getWindow().getDecorView();
            System.out.println("Title: " + main.getSupportActionBar().getTitle());
            printTexts(root);
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File png = new File(System.getProperty("png", "target/start.png"));
            try (OutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Robolectric's TabHost keeps the tab indicators on the host itself instead of in its
     * TabWidget; this puts them in the widget and selects the first tab, as Android's addTab does.
     */
    private static void showTabs(MainActivity main) {
        TabHost host = main.getmTabHost();
        TabWidget widget = main.getmTabWidget();
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            View child = host.getChildAt(i);
            if (child.getId() == R.id.tabbg) {
                host.removeViewAt(i);
                widget.addView(child, 0);
            }
        }
        host.setCurrentTab(0);
        widget.setCurrentTab(0);
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
