/*
 * Checks the FileProvider registered under the app's fileprovider authority. A file in the
 * internal files directory gets a content URI under the files path. Querying that URI reports the
 * file's size. A file in the cache directory, which is not a shared root, is refused.
 */
package net.solralio.oneday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// FileProvider keeps its roots for the process, as on Android, so this class runs in a JVM of its own.
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    @Test
    public void sharesTheFilesDirectoryOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File save = new File(context.getFilesDir(), "save.dat");
        // Three zero bytes give a known length for the _size column to report.
        Files.write(save.toPath(), new byte[3]);
        Uri uri = FileProvider.getUriForFile(context, "net.solralio.oneday.fileprovider", save);
        assertEquals("content://net.solralio.oneday.fileprovider/files/save.dat", uri.toString());
        // With a null projection FileProvider returns its default columns, _display_name and
        // _size.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals(3, cursor.getLong(cursor.getColumnIndex("_size")));
        }
        // getUriForFile throws IllegalArgumentException when the file lies under none of the
        // configured roots.
        assertThrows(IllegalArgumentException.class, () -> FileProvider.getUriForFile(
                context, "net.solralio.oneday.fileprovider", new File(context.getCacheDir(), "save.dat")));
    }
}
