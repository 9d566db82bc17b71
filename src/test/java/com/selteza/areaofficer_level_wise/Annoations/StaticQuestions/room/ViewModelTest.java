/*
 * Robolectric test of the room ViewModel. An observer keeps the latest LiveData list in rows, and
 * after each insert, update or delete the test polls until the list shows the change.
 */
package com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.Observer;

import com.selteza.areaofficer_level_wise.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewModelTest {
    private List<ImageVideoEntity> rows;

    /**
     * Joins each row's id and image1, e.g. "1a.jpg 2b.jpg"; id 2 was inserted first, so the list
     * comes back ordered by id.
     */
    private String ids() {
        StringBuilder ids = new StringBuilder();
        for (ImageVideoEntity row : rows)
            ids.append(row.getId()).append(row.getImage1()).append(' ');
        return ids.toString().trim();
    }

    /** Rows inserted, replaced, updated and deleted through the ViewModel are listed by its LiveData. */
    @Test
    public void insertUpdateDeleteAndList() {
        ViewModel viewModel = new ViewModel(RuntimeEnvironment.getApplication());
        Observer<List<ImageVideoEntity>> observer = list -> rows = list;
        viewModel.getAllImages().observeForever(observer);
        // Waits for the first emission, an empty list, so later size checks start from zero.
        TestApp.until(() -> rows != null && rows.isEmpty());

        viewModel.insert(new ImageVideoEntity(2, "b.jpg", null, null));
        viewModel.insert(new ImageVideoEntity(1, "a.jpg", "a2.jpg", null));
        TestApp.until(() -> rows.size() == 2);
        assertEquals("1a.jpg 2b.jpg", ids());
        assertEquals("a2.jpg", rows.get(0).getImage2());

        // A second insert with id 2 replaces that row instead of adding one, so the list stays at
        // two rows.
        viewModel.insert(new ImageVideoEntity(2, "b-new.jpg", null, null));
        // Update writes every column, so image2 becomes null and image3 is set.
        viewModel.update(new ImageVideoEntity(1, "a-edit.jpg", null, "a3.jpg"));
        TestApp.until(() -> ids().equals("1a-edit.jpg 2b-new.jpg"));
        assertNull(rows.get(0).getImage2());
        assertEquals("a3.jpg", rows.get(0).getImage3());

        // Only the id is filled in, which is enough for the delete to remove row 2.
        viewModel.delete(new ImageVideoEntity(2, null, null, null));
        TestApp.until(() -> ids().equals("1a-edit.jpg"));
        viewModel.deleteAllImages();
        TestApp.until(() -> rows.isEmpty());
        viewModel.getAllImages().removeObserver(observer);
    }
}
