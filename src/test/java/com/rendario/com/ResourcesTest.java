/*
 * Robolectric tests that check the packaged resources: the manifest label and theme attributes,
 * how the splash window background is layered, that every generated id maps back to its own type
 * and name, and that raw files and back-icon bitmaps load. The tests share nothing but the
 * application and its Resources, so they can run in any order.
 */
package com.rendario.com;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Set when each test instance is created, after Robolectric has set up the application for
     * that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void manifestGivesLabelAndTheme() {
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()));
        // Wraps the application with the manifest's theme id, so attributes resolve the way they
        // do for a screen with no theme of its own.
        var theme = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
        TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
        assertEquals(app.getColor(R.color.colorPrimary), a.getColor(0, 0));
        // With editTextStyle as the default style attribute, the background comes from the style
        // the theme assigns to edit texts.
        a = theme.obtainStyledAttributes(null, new int[] {android.R.attr.background}, android.R.attr.editTextStyle, 0);
        assertEquals(R.drawable.rn_edit_text_material, a.getResourceId(0, 0));
    }

    @Test
    public void splashThemeShowsColourUnderImage() {
        var splashTheme = new ContextThemeWrapper(app, R.style.Theme_App_SplashScreen);
        TypedArray a = splashTheme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        // If the window background is not a layer list, this cast throws and the test fails.
        LayerDrawable splash = (LayerDrawable) a.getDrawable(0);
        assertEquals(2, splash.getNumberOfLayers());
        // Layer 0 is drawn first, so the colour sits under the image in layer 1.
        assertEquals(app.getColor(R.color.splashscreen_background), ((ColorDrawable) splash.getDrawable(0)).getColor());
        assertTrue(splash.getDrawable(1) instanceof BitmapDrawable);
    }

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Style resource names use dots where the R field names use underscores, so
                // Theme_App_SplashScreen is checked as "Theme.App.SplashScreen".
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                assertEquals("com.rendario.com:" + type.getSimpleName() + "/" + name, res.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void npmFontsAndBackIconsLoad() throws Exception {
        for (Field field : R.raw.class.getDeclaredFields()) {
            // A file shorter than four bytes gives a shorter array and fails the comparison, and
            // the field name is the failure message.
            try (var in = res.openRawResource(field.getInt(null))) {
                assertArrayEquals(field.getName(), new byte[] {0, 1, 0, 0}, in.readNBytes(4));
            }
        }
        var icon = BitmapFactory.decodeResource(res, R.drawable.node_modules_reactnavigation_elements_src_assets_backicon);
        var mask = BitmapFactory.decodeResource(res, R.drawable.node_modules_reactnavigation_elements_src_assets_backiconmask);
        // All four sizes go in one array, so a single failure shows every dimension at once.
        assertArrayEquals(new int[] {96, 96, 50, 85}, new int[] {icon.getWidth(), icon.getHeight(), mask.getWidth(), mask.getHeight()});
    }
}
