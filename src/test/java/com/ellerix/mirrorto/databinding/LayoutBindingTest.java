/*
 * Finds every generated view binding by listing the compiled databinding class directory. It calls
 * each class's static inflate by reflection, using an activity's inflater and a fresh FrameLayout
 * parent. Failures are collected rather than thrown, so one run reports every layout that fails. A
 * lower bound on the number found keeps a wrong directory from passing with nothing checked.
 */
package com.ellerix.mirrorto.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every binding in the build inflates its layout and finds each view that it binds. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // An AppCompat activity gives the inflater a themed context, as the app's layouts get on
    // screen.
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    LayoutInflater inflater = LayoutInflater.from(activity);
    File dir = new File("target/classes/com/ellerix/mirrorto/databinding");
    List<String> failed = new ArrayList<>();
    int count = 0;
    for (String file : dir.list()) {
      // Only names ending in Binding.class are taken, and .class is stripped to get the class
      // name.
      if (!file.endsWith("Binding.class")) continue;
      Class<?> cls = Class.forName("com.ellerix.mirrorto.databinding." + file.replace(".class", ""));
      count++;
      try {
        ViewBinding binding;
        try {
          // Ordinary layouts have the three-argument inflate, and false keeps the view out of the
          // parent.
          binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
              .invoke(null, inflater, new FrameLayout(activity), false);
        } catch (NoSuchMethodException merge) {
          // Layouts with a merge root have only the two-argument inflate, which attaches to the
          // given parent.
          binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class)
              .invoke(null, inflater, new FrameLayout(activity));
        }
        if (binding.getRoot() == null) failed.add(cls.getSimpleName() + ": no root");
      } catch (InvocationTargetException e) {
        // An inflation error, such as a view the binding requires but cannot find, arrives
        // wrapped. Its cause is what gets reported.
        failed.add(cls.getSimpleName() + ": " + e.getCause());
      }
    }
    // Fails when fewer than 101 bindings are found, so a path that does not match the build output
    // is caught.
    assertTrue("bindings found: " + count, count > 100);
    assertTrue(String.join("\n", failed), failed.isEmpty());
  }
}
