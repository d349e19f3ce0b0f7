/*
 * Checks under Robolectric, with a plain Application rather than the app's own, that the app's
 * compiled resources resolve. It builds a CircleBtn in a context themed with AppTheme, gives it a
 * string resource as text, and checks both the text and that the view is set to draw itself.
 */
package com.drabenix.wawaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;


import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.CircleBtn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's resource package loads: a project view built under the app theme reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePackageTest {

    @Test
    public void projectViewInflatesUnderAppTheme() {
        Application app = RuntimeEnvironment.getApplication();
        // CircleBtn is built on this themed wrapper rather than on the bare application, so any
        // theme attributes it reads come from AppTheme.
        ContextThemeWrapper themed = new ContextThemeWrapper(app, R.style.AppTheme);
        CircleBtn button = new CircleBtn(themed);
        button.setText(R.string.app_name);
        // The expected text is read through the same resource id, so the test holds whatever the
        // string's value is.
        assertEquals(app.getString(R.string.app_name), button.getText().toString());
        // A view with willNotDraw set skips onDraw, so this asserts CircleBtn draws its own
        // content.
        assertTrue(button.willNotDraw() == false);
    }
}
