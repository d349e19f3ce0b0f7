package com.drabenix.wawaji;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenix.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: the stand-in server, then the app as its manifest names it (the
 * application WaApplication with all its checks, then the launcher activity) under Robolectric,
 * printing the screen it shows.
 * Run by `mvn -B -q test-compile exec:exec@start`; surefire leaves it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WaApplication.class)
public class AppStart {

    public static void main(String[] args) {
        // Runs through JUnit so that the Robolectric runner creates the application; a plain main
        // would not.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println("start failed: " + f.getTrace()));
        // Exits with 1 on any failure, so the build step that runs this class fails too.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs before the test, so the server is up and trusted when the launcher screen loads.
        StandInServer.start().installAsDeviceTrust();
        System.out.println("stand-in server started; starting the application");
    }

    @Test
    public void launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The manifest's launcher activity. If the manifest names none, this is null and the next
        // line fails.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Runs the posts queued during setup, so the screen printed is the one after them.
        ShadowLooper.idleMainLooper();
        printScreen(activity);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent launch) {
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the visible texts of the resumed screen, each with its view id. */
    static void printScreen(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A view without an id prints with an empty name.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(indent + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the parent's indent, so the output is flat.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
