/*
 * Exercises DataStorage on the Robolectric application context. Typed writes read back through the
 * type constants, and missing keys fall back to zero-like defaults. Files are written and
 * rewritten under a relative path, and a raw resource is read as text. The storage-permission
 * request is issued only while the permissions are absent, and a granted result fed back is
 * recorded as a stored flag.
 */
package com.code.jupiter.learnjavascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Typed preferences, files under external storage, raw resources, storage permissions. */
@RunWith(RobolectricTestRunner.class)
public class DataStorageTest {

    /**
     * JUnit builds a new test object for each method, so every test gets its own instance, always
     * on the "test_prefs" file.
     */
    private final DataStorage storage = new DataStorage(RuntimeEnvironment.getApplication(), "test_prefs");

    @Test
    public void typedValuesRoundTripAndMissingKeysReadAsDefaults() {
        storage.write("i", 7);
        storage.write("f", 1.5f);
        storage.write("l", 9L);
        storage.write("b", true);
        storage.write("s", "text");
        assertEquals(7, storage.read(DataStorage.INTEGER, "i"));
        assertEquals(1.5f, storage.read(DataStorage.FLOAT, "f"));
        assertEquals(9L, storage.read(DataStorage.LONG, "l"));
        assertEquals(true, storage.read(DataStorage.BOOLEAN, "b"));
        assertEquals("text", storage.read(DataStorage.STRING, "s"));

        // Each type reads its zero value for a missing key, and STRING gives the empty string
        // rather than null; an unknown type code, 6 here, gives null even for a key that exists.
        assertEquals(0, storage.read(DataStorage.INTEGER, "missing"));
        assertEquals(0f, storage.read(DataStorage.FLOAT, "missing"));
        assertEquals(0L, storage.read(DataStorage.LONG, "missing"));
        assertEquals(false, storage.read(DataStorage.BOOLEAN, "missing"));
        assertEquals("", storage.read(DataStorage.STRING, "missing"));
        assertNull(storage.read(6, "i"));
    }

    @Test
    public void filesRoundTripUnderExternalStorage() {
        // Before any write, the read returns this message text instead of null or an exception.
        assertEquals("File does not exists", storage.ReadFileFromPhone("notes/first.txt"));
        assertEquals(1, storage.WriteFileIntoPhone("notes/first.txt", "var x = 1;"));
        assertEquals("var x = 1;", storage.ReadFileFromPhone("notes/first.txt"));
        // The second write also returns 1 and replaces the content instead of appending: only "y"
        // reads back.
        assertEquals(1, storage.WriteFileIntoPhone("notes/first.txt", "y"));
        assertEquals("y", storage.ReadFileFromPhone("notes/first.txt"));
    }

    @Test
    public void readsARawResource() {
        // The raw resource comes from the platform itself, so the test needs none of its own; only
        // an html tag is looked for.
        assertTrue(storage.ReadFileFromApp(android.R.raw.loaderror).contains("<html"));
    }

    @Test
    public void asksForBothStoragePermissionsUntilGranted() {
        // CheckPermission asks through an Activity, so this storage is built on a running HomePage
        // instead of the application.
        Activity activity = Robolectric.buildActivity(HomePage.class).setup().get();
        DataStorage withActivity = new DataStorage(activity, "test_prefs");
        String[] both = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        withActivity.CheckPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The result below is passed back with this same request code, 75.
        assertEquals(75, request.requestCode);
        assertEquals(java.util.Arrays.asList(both), java.util.Arrays.asList(request.requestedPermissions));

        withActivity.onRequestPermissionsResult(75, both,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // After both grants are reported, the integer "isPermissionGranted" reads 1.
        assertEquals(1, withActivity.read(DataStorage.INTEGER, "isPermissionGranted"));

        // With both permissions already granted to the application, CheckPermission on a new
        // activity requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both);
        Activity granted = Robolectric.buildActivity(HomePage.class).setup().get();
        new DataStorage(granted, "test_prefs").CheckPermission();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
