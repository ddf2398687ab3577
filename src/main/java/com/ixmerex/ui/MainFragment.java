/*
 * Shows a product list with a header of eight buttons and loads its data with LoadTask. LoadTask
 * reads and writes this fragment's package-visible fields: loadType, pageIndex, searchKey,
 * products, adapter, list, and the loading and empty views. onCreateView assigns all those views
 * before starting the first LoadTask, because that task's callbacks use them. Seven buttons open a
 * tabbed screen built from parallel name and code tables. The first button opens a separate list
 * screen. ListCallbacks handles list events and refresh. setDisplayMode saves the chosen mode and
 * rescales the scroll position.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alnolio.NFListView;
import com.ixmerex.adapter.DisplayModeAdapter;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.api.LoadCallback;
import com.ixmerex.jiukuaijiu.ItemListActivity;
import com.ixmerex.jiukuaijiu.JinRiShangXinAty;
import com.ixmerex.jiukuaijiu.R;

import java.util.List;

public final class MainFragment extends Fragment implements View.OnClickListener {

	/**
	 * Page number given to LoadTask. The paged loaders read it directly rather than from the task
	 * argument.
	 */
	int pageIndex = 0;
	// selects which list LoadTask fetches
	int loadType = 0;
	private String queryValue = null;
	String searchKey = null;
	NFListView listView = null;
	List products = null;
	DisplayModeAdapter adapter = null;
	ListView list = null;
	/**
	 * Passed to each new DisplayModeAdapter through setClickMode when LoadTask builds one.
	 */
	int clickMode = 0;
	/**
	 * In favorites mode (loadType 17), the first onResume only sets this flag, so the list that
	 * onCreateView just started loading is not loaded twice. Each later resume reloads favorites.
	 */
	private boolean skipResume = false;
	private View headerView = null;
	/**
	 * Index i matches row i of the two tables below and the idx value set in onClick.
	 */
	private String[] categoryNames = new String[]{"女人街", "男人装", "美容院", "母婴坊", "零食店", "电器城", "居家屋"};
	private String[][] subcategoryNames = new String[][]{
			{"连衣裙", "半身裙", "T恤", "针织衫", "衬衫", "雪纺衫", "牛仔裤", "打底裤",
				"女士内裤", "文胸", "套装", "中老年", "大码女装", "围巾丝巾", "腰带腰链", "女鞋", "女包"},
			{"T恤", "POLO衫", "牛仔裤", "休闲裤", "夹克", "中老年", "男式内裤", "男士皮带", "男鞋", "眼镜配饰"},
			{"面部护肤", "时尚彩妆", "身体护理", "香水", "精油芳疗", "假发美容", "个人洗护", "男士护肤"},
			{"婴儿食品", "婴儿用品", "儿童玩具", "童装童鞋", "孕妈专区"},
			{"茶叶", "饮料", "粮油干货"},
			{"生活电器", "厨房电器", "影音视听", "个人护理", "移动电源", "数码配件"},
			{"家纺布艺", "家居饰品", "厨房餐饮", "宠物用品"}
	};
	/**
	 * Parallel to subcategoryNames. Each row must be at least as long as this row, because onClick
	 * reads both tables using this row's length. Row 0 has 17 entries in both tables.
	 */
	private String[][] subcategoryCodes = new String[][]{
			{"50025145", "50025258", "50029627", "50025783", "50025265", "50025233", "50025227", "50100711",
				"50026191", "50025984", "50025827", "50025825", "50102773", "50548037", "50522046", "50025829", "51052003"},
			{"50105438", "50037920", "50026245", "50026259", "50026329", "50100128", "50026192", "50540046", "50026637", "50023064"},
			{"50026502", "50026391", "50026504", "50026393", "50026505", "50026426", "50043479", "50026506"},
			{"50025137", "50024803", "50033500", "50023647", "50029253"},
			{"50099890", "50099888", "50099300"},
			{"50902003", "50892008", "50894004", "50886005", "50095168", "50024407"},
			{"50024531", "50067926", "50036640", "50034368"}
	};
	ImageView emptyView = null;
	private LinearLayout headerContainer = null;
	ImageView loadingView = null;
	AnimationDrawable loadingAnim = null;
	RelativeLayout backToTopLayout = null;
	private ImageView backToTopButton = null;
	LoadCallback scrollListener = null;
	/**
	 * The order matches the cases in onClick. The first id leads to the 9.9 list, and the others
	 * map to categories 0 through 6.
	 */
	private int[] buttonIds = new int[]{
			R.id.mainHeaderButton99,
			R.id.mainHeaderButtonClothes,
			R.id.mainHeaderButtonMen,
			R.id.mainHeaderButtonCosmetic,
			R.id.mainHeaderButtonBaby,
			R.id.mainHeaderButtonSnack,
			R.id.mainHeaderButtonElectric,
			R.id.mainHeaderButtonHome
	};
	
	/**
	 * Does nothing before the first adapter exists. Otherwise it saves the mode, updates the
	 * adapter, and rescales the first visible position: mode 1 halves it and any other mode
	 * doubles it, so position 10 becomes 5 or 20.
	 */
	public final void setDisplayMode(int displayMode) {
		if (adapter != null) {
			int firstPos = list.getFirstVisiblePosition();
			SharedPreferences.Editor editor = DataFetcher.preferences.edit();
			editor.putInt("displaymode", displayMode);
			editor.commit();
			adapter.displayMode = displayMode;
			adapter.notifyDataSetChanged();
			if (displayMode == 1) {
				list.setSelection(firstPos / 2);
			} else {
				list.setSelection(firstPos * 2);
			}
		}
	}
	
	@Override
	public final void onClick(View v) {
		// idx stays -1 for the first button and for any id not listed, and both cases open the
		// item list screen.
		int idx = -1;
		switch (v.getId()) {
		case R.id.mainHeaderButton99:
			idx = -1;
			break;
		case R.id.mainHeaderButtonClothes:
			idx = 0;
			break;
		case R.id.mainHeaderButtonMen:
			idx = 1;
			break;
		case R.id.mainHeaderButtonCosmetic:
			idx = 2;
			break;
		case R.id.mainHeaderButtonBaby:
			idx = 3;
			break;
		case R.id.mainHeaderButtonSnack:
			idx = 4;
			break;
		case R.id.mainHeaderButtonElectric:
			idx = 5;
			break;
		case R.id.mainHeaderButtonHome:
			idx = 6;
			break;
		default:
			break;
		}
		if (idx != -1) {
			Intent intent = new Intent(getActivity(), JinRiShangXinAty.class);
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    intent.putExtra("title", categoryNames[idx]);
		    intent.putExtra("mode", 3);
			// Writes the indexed toubu<i> and typecode<i> extras plus itemcount, the scheme
			// ItemPagerFragment reads back. For idx 0 the count is 17.
			int count = subcategoryCodes[idx].length;
			for (int i = 0; i < count; i++) {
				intent.putExtra("toubu" + i, subcategoryNames[idx][i]);
				intent.putExtra("typecode" + i, subcategoryCodes[idx][i]);
			}
			intent.putExtra("itemcount", count);
			intent.putExtra("currentindex", 0);
			getActivity().startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), ItemListActivity.class);
			intent.putExtra("title", "9.9");
			intent.putExtra("mode", 1);
			getActivity().startActivity(intent);
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		headerView = inflater.inflate(R.layout.widget_main_header, null);
		for (int i = 0; i < buttonIds.length; i++) {
			headerView.findViewById(buttonIds[i]).setOnClickListener(this);
		}
		headerContainer = (LinearLayout)headerView.findViewById(R.id.mainHeaderButtonContainer);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)headerContainer.getLayoutParams();
		// Header height follows screen width at a 665:720 ratio. A 720-wide screen gives 665, and
		// a 1080-wide screen gives (int)(1080*665/720.0) = 997.
		layoutParams.height = (int)(DataFetcher.screenWidth * 665.0 / 720.0);
		System.out.println("******************:" + DataFetcher.screenWidth + ":" + layoutParams.height);
		listView = (NFListView)view.findViewById(R.id.mainFragmentListView);
		backToTopLayout = (RelativeLayout)view.findViewById(R.id.itemListLoadingLayout);
		backToTopButton = (ImageView)view.findViewById(R.id.itemListBackToTop);
		emptyView = (ImageView)view.findViewById(R.id.itemListLoadingIcon);
		loadingView = (ImageView)view.findViewById(R.id.itemListLoadingSpinner);
		// The spinner is a looping AnimationDrawable. Starting it is left to
		// LoadingPreDrawListener, which runs when the view is about to draw.
		loadingView.setBackgroundResource(R.anim.spinner);
		loadingAnim = (AnimationDrawable)loadingView.getBackground();
		loadingAnim.setOneShot(false);
		LoadingPreDrawListener loadingListener = new LoadingPreDrawListener(this);
		loadingView.getViewTreeObserver().addOnPreDrawListener(loadingListener);
		new ProgressBar(getActivity());
		listView.setup(new View(getActivity()), new View(getActivity()), new ListCallbacks(this));
		list = listView.getListView();
		list.setDivider(new ColorDrawable(0xfff6f6f6));
		// Added as a list header, so list positions count it as row 0, including the row that
		// setSelection(0) scrolls to.
		list.addHeaderView(headerView);
		list.setDividerHeight(2);
		// Started only after every view that onPostExecute touches has been assigned.
		new LoadTask(this).execute(new String[]{"" + pageIndex});
		backToTopButton.setOnClickListener(new BackToTopClickListener(this));
		return view;
	}
	
	@Override
	public final void onResume() {
		if(loadType == 17){
			if(skipResume){
				new LoadTask(this).execute(new String[]{"" + pageIndex});
			}else{
				skipResume = true;
			}
		}
		super.onResume();
	}
	
}
