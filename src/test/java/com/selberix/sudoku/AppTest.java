/*
 * Robolectric tests that check the app's generated resource constants, layouts and manifest
 * against each other, mostly by reflection over R. One test checks that each int constant resolves
 * back to its own package:type/name and that three video-end strings join into one sentence;
 * another inflates every layout and finds each "unityAds" id; the last starts the launcher
 * activity and checks its title, icon, theme and Play services metadata.
 */
package com.selberix.sudoku;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.view.*;
import android.widget.*;
import java.lang.reflect.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyConstantNamesItsResource() throws Exception {
        // R.styleable is skipped because its int fields are indices into attribute arrays, not
        // resource ids, so getResourceName would not map them back.
        for (Class<?> type : R.class.getClasses())
            for (Field f : type.getFields())
                if (f.getType() == int.class && type != R.styleable.class)
                    assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + f.getName(),
                            app.getResources().getResourceName(f.getInt(null)));
        assertEquals("This video ends in 30 seconds", app.getString(R.string.unityads_video_end_prefix)
                + app.getString(R.string.unityads_default_video_length_text) + app.getString(R.string.unityads_video_end_suffix));
    }

    @Test
    public void layoutsHoldTheirViews() throws Exception {
        // Every layout is inflated into this one root, so each id only has to appear in some
        // layout, not a particular one.
        ViewGroup root = new FrameLayout(app);
        for (Field f : R.layout.class.getFields())
            root.addView(LayoutInflater.from(app).inflate(f.getInt(null), null));
        for (Field f : R.id.class.getFields())
            if (f.getName().startsWith("unityAds"))
                assertNotNull(f.getName(), root.findViewById(f.getInt(null)));
    }

    @Test
    public void launcherEntryStartsTheApp() throws Exception {
        PackageManager pm = app.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        // asSubclass below throws ClassCastException if the launcher component is not an Activity.
        Class<?> start = Class.forName(launch.getComponent().getClassName());
        // setup() runs the activity through create, start and resume before its title is read.
        Activity activity = Robolectric.buildActivity(start.asSubclass(Activity.class), launch).setup().get();
        assertEquals("Sudoku", activity.getTitle().toString());
        ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }
}
