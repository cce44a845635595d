package com.dorvoro.gps.widget.treeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.NodeEntity;
import com.dorvoro.gps.ui.adapter.HomeNodeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The organisation tree as the control screens use it: a root, children loaded under it by
 * addDatas, and the expand icon of a row toggling its subtree.
 */
@RunWith(RobolectricTestRunner.class)
public class TreeListViewAdapterTest {

    private ListView mListView;
    private HomeNodeAdapter mAdapter;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        mListView = new ListView(context);
        // As in ContorlFragment: empty at first, nothing expanded by default.
        mAdapter = new HomeNodeAdapter(mListView, context, new ArrayList<>(), 0, R.mipmap.arrow_down, R.mipmap.arrow_right);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> adapter.expandOrCollapse(position));
    }

    private static NodeEntity node(String id, String pId, boolean leaf) {
        NodeEntity entity = new NodeEntity(id, pId, "n" + id);
        entity.isLeaf = leaf;
        return entity;
    }

    private String ids() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(mAdapter.getItem(i).getId());
        }
        return sb.toString();
    }

    @Test
    public void addDatasExpandsTheParentAndTheExpandIconTogglesItsSubtree() {
        mAdapter.setNewData(node("1", "0", false));
        assertEquals("1", ids());
        assertEquals("0", mAdapter.getGenParentId());
        assertFalse(mAdapter.getItem(0).isHasChild());

        // Children arrive for the root, then for its first child: each parent opens.
        mAdapter.addDatas(Arrays.asList(node("11", "1", true), node("12", "1", false)));
        mAdapter.addDatas(Arrays.asList(node("111", "11", false)));
        assertEquals("1,11,111,12", ids());
        assertTrue(mAdapter.getItem(0).isHasChild());
        assertEquals(R.mipmap.arrow_down, mAdapter.getItem(0).getIcon());
        // A node without children shows no icon, unless it is flagged as one whose children can
        // be loaded.
        assertEquals(-1, mAdapter.getItem(3).getIcon());

        // A tap on the root's expand icon closes the whole subtree; a second one reopens it as
        // it was.
        clickExpandIcon(0);
        assertEquals("1", ids());
        assertEquals(R.mipmap.arrow_right, mAdapter.getItem(0).getIcon());
        clickExpandIcon(0);
        assertEquals("1,11,111,12", ids());

        // Closing a child hides only its own children.
        clickExpandIcon(1);
        assertEquals("1,11,12", ids());
    }

    @Test
    public void aNodeFlaggedLeafWithoutChildrenStillShowsTheOpenIcon() {
        mAdapter.setNewData(node("1", "0", false));
        mAdapter.addDatas(Arrays.asList(node("11", "1", true)));
        // The control screens request the children of such a node when its icon is tapped.
        assertEquals(R.mipmap.arrow_right, mAdapter.getItem(1).getIcon());
        assertTrue(mAdapter.getItem(1).isLeaf());
        assertFalse(mAdapter.getItem(1).isHasChild());
    }

    private void clickExpandIcon(int position) {
        View row = mAdapter.getView(position, null, mListView);
        row.findViewById(R.id.node_expand_iv).performClick();
    }
}
