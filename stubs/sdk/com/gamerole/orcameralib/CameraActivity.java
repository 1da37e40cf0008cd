// Stand-in for orcameralib (com.gamerole.orcameralib; not served by any registry here): only the members this app calls.
package com.gamerole.orcameralib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Camera device: "takes" the picture at once, writing a PNG to the "outputFilePath" extra, and
 * returns RESULT_OK. When the system property "camera.card" is set, its text is appended after
 * the PNG bytes (what the card in front of the camera reads). Any write error returns
 * RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputFilePath = getIntent().getStringExtra("outputFilePath");
        // Writes a plain grey image straight away, whereas the library's activity opens a camera
        // preview and waits for the user to shoot.
        Bitmap bitmap = Bitmap.createBitmap(428, 270, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(outputFilePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            String card = System.getProperty("camera.card");
            if (card != null) {
                out.write(card.getBytes(StandardCharsets.UTF_8));
            }
            setResult(RESULT_OK);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
