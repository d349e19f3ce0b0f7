/*
 * Walks every folder under src/main/res whose name starts with layout, sets Robolectric's
 * qualifiers from the folder suffix, and creates a fresh AppCompatActivity under AppTheme for that
 * folder. Each file is inflated through DataBindingUtil into a throwaway FrameLayout; a file
 * carrying the data-binding root tag must yield a binding, and each binding must have every
 * non-static view or nested-binding field set after its pending bindings run. Failures are
 * collected rather than thrown, so one run reports every broken layout.
 */
package com.drabenix.wawaji;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Every layout of src/main/res/layout* inflates in an activity under the app theme; a data-binding
 * layout (root tag layout/name_0) is bound through DataBindingUtil and its binding class gets
 * every view it declares.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflatesWithItsBinding() throws Exception {
        List<String> failures = new ArrayList<>();
        int layouts = 0;
        int bound = 0;
        for (File dir : new File("src/main/res").listFiles((d, n) -> n.startsWith("layout"))) {
            // For layout-land the name from the seventh character on gives land; the plain layout
            // folder is run as port.
            RuntimeEnvironment.setQualifiers(dir.getName().equals("layout") ? "port" : dir.getName().substring(7));
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            controller.get().setTheme(R.style.AppTheme);
            AppCompatActivity activity = controller.create().get();
            for (File file : dir.listFiles()) {
                String name = file.getName().replace(".xml", "");
                String where = dir.getName() + "/" + name;
                layouts++;
                try {
                    // A data-binding root carries a tag of the form folder/name_0, such as
                    // layout/item_0, which marks a layout that must produce a binding.
                    boolean tagged = new String(Files.readAllBytes(file.toPath()), "UTF-8")
                            .contains("android:tag=\"" + where + "_0\"");
                    // The resource id is read by field name from the generated R.layout; a missing
                    // field throws and is recorded like any other failure.
                    int id = R.layout.class.getField(name).getInt(null);
                    ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), id,
                            new FrameLayout(activity), true);
                    if (tagged && binding == null) {
                        failures.add(where + ": no binding");
                    }
                    // A layout without a binding counts only as inflated.
                    if (binding == null) {
                        continue;
                    }
                    bound++;
                    binding.executePendingBindings();
                    // Climbs from the generated class up to ViewDataBinding, so the fields of the
                    // implementation class and of the abstract binding class above it are both
                    // checked.
                    for (Class<?> k = binding.getClass(); k != ViewDataBinding.class; k = k.getSuperclass()) {
                        for (Field f : k.getDeclaredFields()) {
                            f.setAccessible(true);
                            if (!Modifier.isStatic(f.getModifiers()) && (View.class.isAssignableFrom(f.getType())
                                    || ViewDataBinding.class.isAssignableFrom(f.getType())) && f.get(binding) == null) {
                                failures.add(where + ": " + k.getSimpleName() + "." + f.getName() + " not set");
                            }
                        }
                    }
                } catch (Throwable t) {
                    // The deepest cause is added after the thrown exception, so a wrapped error
                    // still shows where it started.
                    Throwable root = t;
                    while (root.getCause() != null) {
                        root = root.getCause();
                    }
                    failures.add(where + ": " + t + (root != t ? " <- " + root : ""));
                }
            }
        }
        System.out.println(layouts + " layouts inflated, " + bound + " bound");
        failures.forEach(System.out::println);
        // Fails a run that found no layout files at all.
        assertTrue(layouts > 0);
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
