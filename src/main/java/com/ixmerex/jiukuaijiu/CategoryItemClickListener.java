/*
 * Turns a tap on a category row of the search screen into a launch of JinRiShangXinAty. It packs a
 * numbered set of label and code pairs taken from the activity's two parallel 2-D arrays. Each
 * position picks its own fixed cells, and position 0 packs every cell. The pairs go out as extras
 * toubu0..toubuN-1 and typecode0..typecodeN-1, with N in itemcount, so the count and the numbered
 * keys must always agree.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements
		AdapterView.OnItemClickListener {
	/**
	 * The owning search activity. categoryNames, categoryItems and categoryCodes are read from it
	 * on each tap, so a tap sees whatever those arrays hold at that moment.
	 */
	final SearchAty activity;

	CategoryItemClickListener(final SearchAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		final Intent intent = new Intent(activity, JinRiShangXinAty.class);
		// categoryNames needs an entry for every position the list can report. Otherwise this
		// index throws before any pair extras are set.
		intent.putExtra("title", activity.categoryNames[position]);
		// Every category tap sends mode 3, unlike the keyword paths in this package, which send 6.
		intent.putExtra("mode", 3);
		switch (position) {
		case 0:// every category
			// iter is the running key index across all rows, so keys continue from one row to the
			// next instead of restarting at 0.
			int iter = 0;
			// Each row is walked by its own length, so ragged rows work. For example, rows of
			// lengths 2 and 3 give keys 0 to 4, with [1][0] at key 2 and itemcount 5.
			for (int i = 0; i < activity.categoryItems.length; i++) {
				for (int j = 0; j < activity.categoryItems[i].length; j++) {
					intent.putExtra("toubu" + iter,
							activity.categoryItems[i][j]);
					// categoryCodes is indexed with the same i and j, so each of its rows must be
					// at least as long as the matching categoryItems row.
					intent.putExtra("typecode" + iter,
							activity.categoryCodes[i][j]);
					iter++;
				}
			}
			// After the loops iter equals the total cell count. With an empty outer array it is 0
			// and no pair keys are added.
			intent.putExtra("itemcount", iter);
			break;
		// Cases 1 to 8 hard-code their cells. Together they read row 0 entries 0–17, row 1 entries
		// 0–14, row 2 entries 0–7, rows 3 and 4 entries 0–4, row 5 entries 0–6 and row 6 entries
		// 0–3. Each of these cells is read exactly once, so both arrays need at least those
		// lengths.
		case 1:
			// Case 1 sends the first 13 cells of row 0. itemcount must equal the highest key plus
			// one, here 12 + 1.
			intent.putExtra("itemcount", 13);
			intent.putExtra("toubu0", activity.categoryItems[0][0]);
			intent.putExtra("toubu1", activity.categoryItems[0][1]);
			intent.putExtra("toubu2", activity.categoryItems[0][2]);
			intent.putExtra("toubu3", activity.categoryItems[0][3]);
			intent.putExtra("toubu4", activity.categoryItems[0][4]);
			intent.putExtra("toubu5", activity.categoryItems[0][5]);
			intent.putExtra("toubu6", activity.categoryItems[0][6]);
			intent.putExtra("toubu7", activity.categoryItems[0][7]);
			intent.putExtra("toubu8", activity.categoryItems[0][8]);
			intent.putExtra("toubu9", activity.categoryItems[0][9]);
			intent.putExtra("toubu10", activity.categoryItems[0][10]);
			intent.putExtra("toubu11", activity.categoryItems[0][11]);
			intent.putExtra("toubu12", activity.categoryItems[0][12]);

			// The typecode keys mirror the toubu keys cell for cell, so key k pairs a label with
			// its own code.
			intent.putExtra("typecode0", activity.categoryCodes[0][0]);
			intent.putExtra("typecode1", activity.categoryCodes[0][1]);
			intent.putExtra("typecode2", activity.categoryCodes[0][2]);
			intent.putExtra("typecode3", activity.categoryCodes[0][3]);
			intent.putExtra("typecode4", activity.categoryCodes[0][4]);
			intent.putExtra("typecode5", activity.categoryCodes[0][5]);
			intent.putExtra("typecode6", activity.categoryCodes[0][6]);
			intent.putExtra("typecode7", activity.categoryCodes[0][7]);
			intent.putExtra("typecode8", activity.categoryCodes[0][8]);
			intent.putExtra("typecode9", activity.categoryCodes[0][9]);
			intent.putExtra("typecode10", activity.categoryCodes[0][10]);
			intent.putExtra("typecode11", activity.categoryCodes[0][11]);
			intent.putExtra("typecode12", activity.categoryCodes[0][12]);

			break;
		// Case 2 sends the first ten cells of row 1 as keys 0 to 9.
		case 2:
			intent.putExtra("itemcount", 10);
			intent.putExtra("toubu0", activity.categoryItems[1][0]);
			intent.putExtra("toubu1", activity.categoryItems[1][1]);
			intent.putExtra("toubu2", activity.categoryItems[1][2]);
			intent.putExtra("toubu3", activity.categoryItems[1][3]);
			intent.putExtra("toubu4", activity.categoryItems[1][4]);
			intent.putExtra("toubu5", activity.categoryItems[1][5]);
			intent.putExtra("toubu6", activity.categoryItems[1][6]);
			intent.putExtra("toubu7", activity.categoryItems[1][7]);
			intent.putExtra("toubu8", activity.categoryItems[1][8]);
			intent.putExtra("toubu9", activity.categoryItems[1][9]);
			intent.putExtra("typecode0", activity.categoryCodes[1][0]);
			intent.putExtra("typecode1", activity.categoryCodes[1][1]);
			intent.putExtra("typecode2", activity.categoryCodes[1][2]);
			intent.putExtra("typecode3", activity.categoryCodes[1][3]);
			intent.putExtra("typecode4", activity.categoryCodes[1][4]);
			intent.putExtra("typecode5", activity.categoryCodes[1][5]);
			intent.putExtra("typecode6", activity.categoryCodes[1][6]);
			intent.putExtra("typecode7", activity.categoryCodes[1][7]);
			intent.putExtra("typecode8", activity.categoryCodes[1][8]);
			intent.putExtra("typecode9", activity.categoryCodes[1][9]);
			break;
		// Case 3 mixes rows 0 and 1. Keys follow the listed order, not index order, so key 3 is
		// [1][12] and key 4 is [1][11].
		case 3:
			intent.putExtra("itemcount", 6);

			intent.putExtra("toubu0", activity.categoryItems[0][15]);
			intent.putExtra("toubu1", activity.categoryItems[0][16]);
			intent.putExtra("toubu2", activity.categoryItems[0][17]);
			intent.putExtra("toubu3", activity.categoryItems[1][12]);
			intent.putExtra("toubu4", activity.categoryItems[1][11]);
			intent.putExtra("toubu5", activity.categoryItems[1][13]);

			intent.putExtra("typecode0", activity.categoryCodes[0][15]);
			intent.putExtra("typecode1", activity.categoryCodes[0][16]);
			intent.putExtra("typecode2", activity.categoryCodes[0][17]);
			intent.putExtra("typecode3", activity.categoryCodes[1][12]);
			intent.putExtra("typecode4", activity.categoryCodes[1][11]);
			intent.putExtra("typecode5", activity.categoryCodes[1][13]);

			break;
		// Case 4 draws from three rows, including [2][5], the one row 2 cell that case 5 skips.
		case 4:
			intent.putExtra("itemcount", 5);

			intent.putExtra("toubu0", activity.categoryItems[0][13]);
			intent.putExtra("toubu1", activity.categoryItems[0][14]);
			intent.putExtra("toubu2", activity.categoryItems[2][5]);
			intent.putExtra("toubu3", activity.categoryItems[1][10]);
			intent.putExtra("toubu4", activity.categoryItems[1][14]);

			intent.putExtra("typecode0", activity.categoryCodes[0][13]);
			intent.putExtra("typecode1", activity.categoryCodes[0][14]);
			intent.putExtra("typecode2", activity.categoryCodes[2][5]);
			intent.putExtra("typecode3", activity.categoryCodes[1][10]);
			intent.putExtra("typecode4", activity.categoryCodes[1][14]);
			break;
		case 5:
			intent.putExtra("itemcount", 7);

			intent.putExtra("toubu0", activity.categoryItems[2][0]);
			intent.putExtra("toubu1", activity.categoryItems[2][1]);
			intent.putExtra("toubu2", activity.categoryItems[2][2]);
			intent.putExtra("toubu3", activity.categoryItems[2][3]);
			intent.putExtra("toubu4", activity.categoryItems[2][4]);
			// The key moves on by one while the index jumps from [2][4] to [2][6], because [2][5]
			// belongs to case 4. This keeps the keys contiguous even though the indices are not.
			intent.putExtra("toubu5", activity.categoryItems[2][6]);
			intent.putExtra("toubu6", activity.categoryItems[2][7]);

			intent.putExtra("typecode0", activity.categoryCodes[2][0]);
			intent.putExtra("typecode1", activity.categoryCodes[2][1]);
			intent.putExtra("typecode2", activity.categoryCodes[2][2]);
			intent.putExtra("typecode3", activity.categoryCodes[2][3]);
			intent.putExtra("typecode4", activity.categoryCodes[2][4]);
			intent.putExtra("typecode5", activity.categoryCodes[2][6]);
			intent.putExtra("typecode6", activity.categoryCodes[2][7]);
			break;
		// Case 6 joins the first cell of row 3 with the first five of row 4. The rest of row 3
		// goes to case 8.
		case 6:
			intent.putExtra("itemcount", 6);

			intent.putExtra("toubu0", activity.categoryItems[3][0]);
			intent.putExtra("toubu1", activity.categoryItems[4][0]);
			intent.putExtra("toubu2", activity.categoryItems[4][1]);
			intent.putExtra("toubu3", activity.categoryItems[4][2]);
			intent.putExtra("toubu4", activity.categoryItems[4][3]);
			intent.putExtra("toubu5", activity.categoryItems[4][4]);

			intent.putExtra("typecode0", activity.categoryCodes[3][0]);
			intent.putExtra("typecode1", activity.categoryCodes[4][0]);
			intent.putExtra("typecode2", activity.categoryCodes[4][1]);
			intent.putExtra("typecode3", activity.categoryCodes[4][2]);
			intent.putExtra("typecode4", activity.categoryCodes[4][3]);
			intent.putExtra("typecode5", activity.categoryCodes[4][4]);

			break;
		// Case 7 sends the first seven cells of row 5 as keys 0 to 6.
		case 7:
			intent.putExtra("itemcount", 7);

			intent.putExtra("toubu0", activity.categoryItems[5][0]);
			intent.putExtra("toubu1", activity.categoryItems[5][1]);
			intent.putExtra("toubu2", activity.categoryItems[5][2]);
			intent.putExtra("toubu3", activity.categoryItems[5][3]);
			intent.putExtra("toubu4", activity.categoryItems[5][4]);
			intent.putExtra("toubu5", activity.categoryItems[5][5]);
			intent.putExtra("toubu6", activity.categoryItems[5][6]);

			intent.putExtra("typecode0", activity.categoryCodes[5][0]);
			intent.putExtra("typecode1", activity.categoryCodes[5][1]);
			intent.putExtra("typecode2", activity.categoryCodes[5][2]);
			intent.putExtra("typecode3", activity.categoryCodes[5][3]);
			intent.putExtra("typecode4", activity.categoryCodes[5][4]);
			intent.putExtra("typecode5", activity.categoryCodes[5][5]);
			intent.putExtra("typecode6", activity.categoryCodes[5][6]);

			break;
		// Case 8 sends row 6 first as keys 0 to 3, then row 3 cells 1 to 4 as keys 4 to 7.
		case 8:
			intent.putExtra("itemcount", 8);

			intent.putExtra("toubu0", activity.categoryItems[6][0]);
			intent.putExtra("toubu1", activity.categoryItems[6][1]);
			intent.putExtra("toubu2", activity.categoryItems[6][2]);
			intent.putExtra("toubu3", activity.categoryItems[6][3]);
			intent.putExtra("toubu4", activity.categoryItems[3][1]);
			intent.putExtra("toubu5", activity.categoryItems[3][2]);
			intent.putExtra("toubu6", activity.categoryItems[3][3]);
			intent.putExtra("toubu7", activity.categoryItems[3][4]);

			intent.putExtra("typecode0", activity.categoryCodes[6][0]);
			intent.putExtra("typecode1", activity.categoryCodes[6][1]);
			intent.putExtra("typecode2", activity.categoryCodes[6][2]);
			intent.putExtra("typecode3", activity.categoryCodes[6][3]);
			intent.putExtra("typecode4", activity.categoryCodes[3][1]);
			intent.putExtra("typecode5", activity.categoryCodes[3][2]);
			intent.putExtra("typecode6", activity.categoryCodes[3][3]);
			intent.putExtra("typecode7", activity.categoryCodes[3][4]);

			break;
		// Any other position adds no itemcount or pair extras. The activity is still started
		// below, with only title and mode.
		default:
			break;
		}
		// The search activity is not finished, so back returns to it from the launched screen.
		activity.startActivity(intent);
	}
}
