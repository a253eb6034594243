package com.ellerix.mirrorto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host: the Application named in the manifest, then the
 * launcher Activity, or any declared Activity given by class name; prints the texts and ids of its
 * views and writes a PNG of the screen to target/screenshots. Not a test (no surefire include
 * matches its name):
 *   mvn -B test -Dtest=AppLauncher [-Dlaunch.activity=com.ellerix.mirrorto.activity.AboutActivity] [-Dlaunch.millis=1000]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
  @Test
  public void launch() throws Exception {
    String name = System.getProperty("launch.activity", "");
    if (name.isEmpty()) {
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
          .setPackage(RuntimeEnvironment.getApplication().getPackageName());
      List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
      name = found.get(0).activityInfo.name;
    }
    long millis = Long.getLong("launch.millis", 1000L);
    System.out.println("=== application: " + RuntimeEnvironment.getApplication().getClass().getName());
    Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls).setup().get();
    // launch.millis pass on the host's clock and in real time, so that work on other threads (Glide's pictures) comes in
    for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    View root = activity.getWindow().getDecorView();
    System.out.println("=== " + name + " (title: " + activity.getTitle() + ")");
    StringBuilder tree = new StringBuilder();
    dump(root, 0, tree);
    System.out.print(tree);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
    dir.mkdirs();
    File png = new File(dir, cls.getSimpleName() + ".png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("=== screenshot: " + png.getAbsolutePath());
  }

  private static void dump(View v, int depth, StringBuilder sb) {
    sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
      try {
        sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException ignored) {
        // an id with no resource name
      }
    }
    if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
    sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
    }
  }

  /** The same outside Maven: java -cp <test class path> com.ellerix.mirrorto.AppLauncher [activity] */
  public static void main(String[] args) {
    if (args.length > 0) System.setProperty("launch.activity", args[0]);
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    org.junit.runner.Result result = JUnitCore.runClasses(AppLauncher.class);
    result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
