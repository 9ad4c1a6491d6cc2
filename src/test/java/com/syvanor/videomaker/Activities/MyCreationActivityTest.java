/*
 * Checks that MyCreationActivity's grid lists files from the AppData.folderName folder on external
 * storage. It expects .gif and .png files over 1024 bytes, in the reverse of listFiles order, with
 * no duplicates when the screen is opened a second time. It expects an empty grid when the folder
 * does not exist, and the back button to finish the screen.
 */
package com.syvanor.videomaker.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.syvanor.videomaker.R;
import com.syvanor.videomaker.classes.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    @Test
    public void gridListsSavedImagesOverOneKilobyte() throws IOException {
        // Files go into the folder named by the static AppData.folderName, which the activity also
        // reads; the second test swaps it.
        File folder = new File(Environment.getExternalStorageDirectory(), AppData.folderName);
        folder.mkdirs();
        write(new File(folder, "a.gif"), 2000);
        write(new File(folder, "b.gif"), 1025);
        write(new File(folder, "c.png"), 3000);
        // 1024 bytes is the boundary: b.gif at 1025 bytes is expected in the grid, small.gif at
        // exactly 1024 is not.
        write(new File(folder, "small.gif"), 1024);
        write(new File(folder, "notes.txt"), 5000);
        List<String> expected = new ArrayList<>();
        File[] files = folder.listFiles();
        // The expected order is taken from the folder's own listFiles result walked backwards, not
        // written out by hand, because that order depends on the file system.
        for (int i = files.length - 1; i >= 0; i--) {
            String name = files[i].getName();
            if (!name.equals("small.gif") && !name.equals("notes.txt")) {
                expected.add(files[i].toString());
            }
        }

        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        ListAdapter adapter = ((GridView) creations.findViewById(R.id.lv_my_creation)).getAdapter();
        assertEquals(expected, items(adapter));

        // A second visit lists them once.
        creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(expected, items(((GridView) creations.findViewById(R.id.lv_my_creation)).getAdapter()));

        creations.findViewById(R.id.Iv_back_creation).performClick();
        assertTrue(creations.isFinishing());
    }

    @Test
    public void missingFolderGivesEmptyGrid() {
        // The static folder name is changed for this test only; the finally block restores
        // "VideoMaker" so later tests in the same JVM see the usual folder even if an assert
        // fails.
        AppData.folderName = "NoSuchFolder";
        try {
            MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
            assertEquals(0, ((GridView) creations.findViewById(R.id.lv_my_creation)).getAdapter().getCount());
        } finally {
            AppData.folderName = "VideoMaker";
        }
    }

    /**
     * Copies the adapter's items in position order so the whole grid can be compared with one
     * assertEquals.
     */
    private static List<Object> items(ListAdapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a zero-filled array of the given length; only the file size matters to the
            // filter.
            out.write(new byte[size]);
        }
    }
}
