/*
 * Checks all three list screens with one routine. The adapter holds one row per title. A tap on a
 * row starts the matching reader with that row's title and position and shows its check mark, and
 * the list's count rises only on the first tap. Read marks are stored as booleans under the row
 * key plus the position, so a reopened list shows the mark on the tapped row and none on its
 * neighbour.
 */
package com.code.jupiter.learnjavascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each list shows its titles with read marks; a tap marks the row and counts it once. */
@RunWith(RobolectricTestRunner.class)
public class TutorialListsTest {

    private static View row(Activity list, int listId, int position) {
        RecyclerView rows = list.findViewById(listId);
        // Measures and lays out the list at 1080 by 1920 so that the rows that fit have bound view
        // holders; the requested position must be among them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapCountsOnceAndMarksTheRow(Class<? extends Activity> listType, int listId,
            int titlesId, String countKey, String rowKey, Class<?> reader) {
        Context app = RuntimeEnvironment.getApplication();
        DataStorage storage = new DataStorage(app, app.getString(R.string.filename));
        String[] titles = app.getResources().getStringArray(titlesId);
        Activity list = Robolectric.buildActivity(listType).setup().get();
        RecyclerView rows = list.findViewById(listId);
        assertEquals(titles.length, rows.getAdapter().getItemCount());

        View row = row(list, listId, 2);
        assertEquals(titles[2], ((TextView) row.findViewById(R.id.lst_title)).getText().toString());
        // Row 2 starts unmarked, since no mark has been stored for it.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.img_checked).getVisibility());
        // Two taps on the same row both start the reader, but the count stays at 1, so a row
        // already read is not counted again.
        for (int tap = 0; tap < 2; tap++) {
            row.findViewById(R.id.card_list_raw).performClick();
            Intent read = shadowOf(list).getNextStartedActivity();
            assertEquals(reader.getName(), read.getComponent().getClassName());
            assertEquals(titles[2], read.getStringExtra("title"));
            assertEquals(2, read.getIntExtra("position", -1));
            assertEquals(View.VISIBLE, row.findViewById(R.id.img_checked).getVisibility());
            assertEquals(1, storage.read(DataStorage.INTEGER, countKey));
            // For position 2 the mark key is the row key with 2 appended, for example
            // "basic_list_2".
            assertEquals(true, storage.read(DataStorage.BOOLEAN, rowKey + 2));
        }

        // A new activity rebuilds its rows from storage, so the mark survives reopening.
        Activity reopened = Robolectric.buildActivity(listType).setup().get();
        assertEquals(View.VISIBLE, row(reopened, listId, 2).findViewById(R.id.img_checked).getVisibility());
        assertEquals(View.INVISIBLE, row(reopened, listId, 1).findViewById(R.id.img_checked).getVisibility());
    }

    @Test
    public void basicTutorialList() {
        tapCountsOnceAndMarksTheRow(BasicTutorialList.class, R.id.lst_basic_tutorial,
                R.array.basic_tutorial, "basic_count", "basic_list_", ReadBasicTutorial.class);
    }

    @Test
    public void advanceTutorialList() {
        tapCountsOnceAndMarksTheRow(AdvanceTutorialList.class, R.id.lst_advance_tutorial,
                R.array.advance_tutorial, "advance_count", "advance_list_", ReadAdvanceTutorial.class);
    }

    @Test
    public void programList() {
        tapCountsOnceAndMarksTheRow(ProgramList.class, R.id.rec_program,
                R.array.program_list, "program_count", "program_list_", ReadPRogram.class);
    }
}
