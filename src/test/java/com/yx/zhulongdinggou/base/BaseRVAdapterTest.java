/*
 * Checks under Robolectric that the adapter base reports zero rows for a null list, and that
 * clicking a row created through onCreateViewHolder and bound at a position calls the item-click
 * listener with the adapter's own list and that position.
 */
package com.yx.zhulongdinggou.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;

import com.yx.zhulongdinggou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRVAdapterTest {

    static class TextAdapter extends BaseRVAdapter<String> {
        TextAdapter(Context context, List<String> list) { super(context, list); }
        @Override public int onCreateViewLayoutID(int viewType) { return R.layout.item_product_name; }
        @Override public void onBindView(BaseRVHolder holder, int position) { }
    }

    @Test
    public void nullListHasNoRowsAndClickReportsListAndPosition() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, new TextAdapter(context, null).getItemCount());

        List<String> data = new ArrayList<>(Arrays.asList("XAG", "XPT"));
        TextAdapter adapter = new TextAdapter(context, data);
        final Object[] got = new Object[2];
        adapter.setOnItemClickListener((list, view, position, id) -> { got[0] = list; got[1] = position; });
        BaseRVHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // The click must report this bound position, 1, not the view type 0 passed above.
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();

        // assertSame demands the very list passed to the constructor, so the adapter must keep the
        // caller's list rather than a copy.
        assertSame(data, got[0]);
        assertEquals(1, got[1]);
    }
}
