package in.rallatec.nusi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import in.rallatec.nusi.ui.activities.HomeActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Plays the launcher's part for the README's start command (stubs/start.sh), outside the default
 * test run: starts the app from SplashActivity against the backend that nusi.baseUrl names,
 * follows the HomeActivity that the splash starts, lets the calls answer, then prints what the
 * home screen shows to target/home-screen.txt and saves the screen as target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void run() throws Exception {
        HomeActivity home = AppRun.start();
        AppRun.settle();
        View drawer = AppRun.drawer(home);
        StringBuilder screen = new StringBuilder("Toolbar: ").append(home.getToolbar().getTitle())
                .append("\nFooter ticker: ").append(text(home.getWindow().getDecorView(), R.id.footerDesc))
                .append("\nHome info:");
        for (int id : new int[] {R.id.name_about, R.id.designation_about, R.id.small_description, R.id.description}) {
            screen.append("\n  ").append(text(home.findViewById(R.id.fragmentContainer), id));
        }
        screen.append("\nDrawer items:");
        ListView menu = drawer.findViewById(R.id.listView);
        for (String item : AppRun.rowTexts(menu, R.id.drawerItemTitle)) {
            screen.append("\n  ").append(item);
        }
        screen.append("\nDrawer contact block:");
        for (int id : new int[] {R.id.email_nusi, R.id.contact_nusi, R.id.fax_nusi, R.id.address1_nusi, R.id.address2_nusi}) {
            screen.append("\n  ").append(text(drawer, id));
        }
        Files.write(Paths.get("target/home-screen.txt"), (screen + "\n").getBytes(StandardCharsets.UTF_8));

        View decor = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/home-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
