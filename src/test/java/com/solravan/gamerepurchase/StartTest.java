package com.solravan.gamerepurchase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The start (README): runs an activity of the app in its host here, Robolectric, with the stand-in server up,
 * prints the visible texts of its screen and saves a screenshot under target/screenshots/.
 * -Dstart.activity=NAME (default MainActivity; a class name below com.solravan.gamerepurchase, e.g.
 * activity.suanming.GuanyuwomenActivity) and -Dstart.extras="key=value;key2=value2" (string extras).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends TestSupport {

    @Test
    public void startShowsTheScreen() throws Exception {
        String name = System.getProperty("start.activity", "MainActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                name.startsWith("com.") ? name : "com.solravan.gamerepurchase." + name);
        Intent intent = new Intent(context(), type);
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1));
            }
        }
        Activity activity = start(type, intent);
        idle(3000);
        View decor = activity.getWindow().getDecorView();
        List<String> texts = visibleTexts(decor);
        System.out.println("== " + type.getName() + " ==");
        for (String text : texts) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        assertTrue(texts.size() > 0);
    }
}
