/*
 * Runs the app's packaged manifest and resources under Robolectric and checks three things: the
 * launcher entry opens the Unity player activity with the expected title, theme and icon; every
 * resource ID in the app's and the localized-app-name library's R classes maps back to a name
 * under the app package; and the manifest meta-data carries the same Play Games and Play Services
 * values as the resources.
 */
package net.solralio.oneday;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new instance for each test method, so each test reads the context that
     * Robolectric set up for that test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launches() {
        // This is null when no activity is declared for MAIN/LAUNCHER, and the next line would
        // then fail with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("net.solralio.oneday");
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the title and theme
        // checked below are read after onCreate has run.
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
        assertEquals("One Day", activity.getTitle().toString());
        assertEquals(R.style.UnityThemeSelector, activity.getThemeResId());
        assertEquals(R.drawable.app_icon, activity.getApplicationInfo().icon);
    }

    @Test
    public void everyIdOfBothTablesResolvesToItsOwnResource() throws Exception {
        for (Class<?> table : new Class<?>[] {R.class, com.soltedex.localizedappnamelib.R.class}) {
            for (Class<?> type : table.getClasses()) {
                for (Field field : type.getFields()) {
                    // Library IDs are merged into the app package, so the nested class string and
                    // the field app_id must resolve to "net.solralio.oneday:string/app_id".
                    assertEquals("net.solralio.oneday:" + type.getSimpleName() + "/" + field.getName(),
                            context.getResources().getResourceName(field.getInt(null)));
                }
            }
        }
    }

    @Test
    public void metaDataHandsOnPlayServicesIds() throws Exception {
        // Without GET_META_DATA the metaData bundle is not filled in.
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo("net.solralio.oneday", PackageManager.GET_META_DATA).metaData;
        assertEquals(context.getString(R.string.app_id), metaData.getString("com.google.android.gms.games.APP_ID"));
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version),
                metaData.getInt("com.google.android.gms.version"));
    }
}
