package com.quasatec.shareappplus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part, not one of the tests: starts Wh_MainActivity with two apps installed, prints
 * the list's rows and saves the screen as target/main-screen.png. Run it with
 * mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

	@Test
	public void printRowsAndSaveScreen() throws Exception {
		install("com.example.notes", "Notes", 0);
		install("com.example.camera", "Camera", 0);
		Wh_MainActivity activity = start();
		// Picasso loads the cached icons on its own threads.
		Thread.sleep(1000);
		settle();
		for (int row = 0; row < activity.appList.getCount(); row++) {
			System.out.println(activity.labels.get(row) + " | " + activity.packageNames.get(row) + " | " + activity.filePaths.get(row));
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream png = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}
}
