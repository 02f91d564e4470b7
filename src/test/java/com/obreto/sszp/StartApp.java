package com.obreto.sszp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obreto.sszp.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric hosts the app. Brings up the stand-in API server, points the app at it,
 * launches the manifest's launcher activity, prints the texts on the screen and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTest.startServer();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        AppTest.waitFor(() -> AppTest.hasText(decor, "元"));
        // Glide answers on its own threads: give the pictures a moment to arrive.
        long until = System.currentTimeMillis() + 3000;
        AppTest.waitFor(() -> System.currentTimeMillis() > until);
        System.out.println("SCREEN TEXTS:\n" + String.join("\n", AppTest.screenTexts(decor)));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/home.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("SCREENSHOT " + out.getAbsolutePath());
    }
}
