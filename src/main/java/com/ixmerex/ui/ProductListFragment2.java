/*
 * Shows a paged, sortable product list with a slide-in filter layer. onCreateView reads the list
 * mode and keywords from the activity's intent, wires the sort views and the price confirmation
 * button to listeners, and sets up the load-more list with a footer. It then starts a
 * ProductLoadTask for the first page. The sort and filter listeners change offset, sortOrder,
 * priceMin, priceMax and priceAscending through package-visible fields, then start a new
 * ProductLoadTask with this fragment. firstLoad decides whether toggleLayer opens or closes the
 * layer: opening clears it, and LayerDismissListener sets it again when the layer reports a
 * dismissal.
 */
package com.ixmerex.ui;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolio.LayerFrame2;
import com.alnolio.NFLoadMoreListView;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.jiukuaijiu.R;

/**
 * 产品列表页2。
 */
public final class ProductListFragment2 extends Fragment {
 /** 页码。*/
 int page = 0;
 /** 列表模式，取自Intent。*/
 int mode = 0;
 /**关键字。*/ 
 String keywords = null;
 /** 分类。*/private String category = null;
 /**排序选项。 */
 RadioGroup sortGroup = null;
 /**底层框架布局2。 */
 LayerFrame2 layerFrame = null;
 /**加载等待条。*/ProgressBar loadingBar = null;
 /** 偏移器。*/
 int offset = 0;
 /** 排序依据。*/
 String sortOrder = "s";
 /**价格下限。*/ 
 String priceMin = "0";
 /**价格上限。*/
 String priceMax = "10000";
 /** 默认排序视图。*/
 TextView defaultSortView = null;
 /** 卖点排序视图。*/
 TextView salesSortView = null;
 /** 价格排序视图。*/
 TextView priceSortView = null;
 /** 价格筛选确认按钮。*/
 private View confirmButton = null;
 /**第一页加载。*/
 boolean firstLoad = true;
 /**加载更多文本。*/
 TextView loadMoreText = null;
 /** 加载更多列表视图。*/
 NFLoadMoreListView listView = null;
 /**价格升序。*/
 boolean priceAscending = true;
 /**产品信息档位。*/
 com.ixmerex.model.ListHolder productInfo = null;
 /**显示产品加载器。*/
 com.ixmerex.adapter.DisplayModeAdapter listAdapter = null;
 /**  内部列表视图。*/
 ListView innerListView = null;
 /**点击模式。*/
 int clickMode = 0;
 /**加载中。*/
 private boolean loading = false;
 /** 选定排序标识。*/
 int selectedSortId = R.id.productchecked;
 /** 等待LOGO */
 ImageView emptyView = null;
 /** 等待滚动条。 */
 ImageView loadingView = null;
 /** 等待动画。*/
 AnimationDrawable loadingDrawable = null;
 /** 等待框布局。 */
 RelativeLayout backToTopLayout = null;
 /** 上顶快捷键。*/
 private ImageView backToTopButton = null;
 /** 产品缓存器。 */
 com.ixmerex.api.LoadCallback callback = null;
 /** 底部视图。*/
 private View footerView = null;
 /**   设置页码。
  * @param pg
  *  页码。
  * @return 产品列表页2。
  */
 public final ProductListFragment2 setPage(int pg) {
/** 设置页码。
 * @param pg
 *  页码。*/
  this.page = pg;
  // Returning this lets the setters be chained, as in setPage(1).setCategory(c).setClickMode(m).
  return this;
 }
 /** 设置分类目录。
  * @param cat
  *  分类目录。
  * @return 产品列表页2。
  */
 public final ProductListFragment2 setCategory(String cat) {
/** 设置分类目录。
 * @param cat
 *  分类目录。*/
  this.category = cat;
  return this;
 }
/** 第一下载标识。
 * @return 是
 *  第一下载标识。*/
 public final boolean isFirstLoad() {
  // Tells whether the next toggleLayer call will open the layer or close it.
  return firstLoad;
 }
 /** 设置点击模式。
  * @param clickMode
  *  模式。
  * @return 产品列表页2。
  */
 public final ProductListFragment2 setClickMode(int clickMode){
/** 设置点击模式。
 * @param clickMode
 *  模式。*/
  this.clickMode = clickMode;
  // Returns this so the call can be chained like setPage and setCategory.
  return this;
 }
 /**
  * 返回自身。
  * 
  * @return 产品列表页2。
  */
 public final ProductListFragment2 withFilters() {
/** 返回自身。
 * @return 产品列表页2。*/
  return this;
 }

 /**
  * 切换分层。
  * 
  */
 public final void toggleLayer() {
/** 切换分层。*/
  if (firstLoad) {
   layerFrame.open();
   // Re-checks the button last confirmed by SortOptionListener, so the layer shows the range in
   // effect. It starts as productchecked, the unfiltered range.
   sortGroup.check(selectedSortId);
   // Cleared so the next call closes the layer; LayerDismissListener sets it back to true once the
   // layer is dismissed.
   firstLoad = false;
  } else {
   layerFrame.close();
  }
 }

 /**
  * 隐藏分层。
  * 
  */
 public final void hideLayer() {
/** 隐藏分层。*/
  layerFrame.close();
 }

 /**
  * 返回自身。
  * 
  * @return 产品列表页2。
  */
 public final ProductListFragment2 withPaging() {
/** 返回自身。
 * @return 产品列表页2。*/
  return this;
 }

 @Override
 public View onCreateView(LayoutInflater inflater,
   ViewGroup container, Bundle savedInstanceState) {
/** 创立视图。
 * @param inflater
 *  加载器。
 * @param container
 *  容器。
 * @param savedInstanceState
 *  保存的实例状态。
 * @return 视图。*/
  View rootView = inflater.inflate(R.layout.product_list_main,
    container, false);
  // Both values come from the hosting activity's intent: a missing mode gives 0 and missing
  // keywords give null.
  mode = getActivity().getIntent().getIntExtra("mode", 0);
  keywords = getActivity().getIntent().getStringExtra("keywords"); 
   
  layerFrame = (LayerFrame2) rootView
    .findViewById(R.id.productlist_layerFrame);
  // The layer is sized by the stored screen width and reports dismissal to LayerDismissListener,
  // which re-arms firstLoad.
  layerFrame.init(DataFetcher.screenWidth,
    new LayerDismissListener(this));
  confirmButton = rootView.findViewById(R.id.sortlist_button);
  sortGroup = (RadioGroup) rootView
    .findViewById(R.id.productButtonGroup);
  listView = (NFLoadMoreListView) rootView
    .findViewById(R.id.productlistview);
  defaultSortView = (TextView) rootView
    .findViewById(R.id.productdefaultchecked);
  salesSortView = (TextView) rootView
    .findViewById(R.id.productsaleschecked);
  priceSortView = (TextView) rootView
    .findViewById(R.id.productpricechecked);
  // The default sort view is highlighted at start, matching the initial sortOrder of "s".
  defaultSortView.setSelected(true);

  confirmButton.setOnClickListener(new SortOptionListener(this));

  defaultSortView.setOnClickListener(new DefaultSortListener(this));

  // The sales view uses DescSortListener, which requests order "d".
  salesSortView.setOnClickListener(new DescSortListener(this));

  priceSortView.setOnClickListener(new PriceSortListener(this));
  
  backToTopLayout = (RelativeLayout) rootView.findViewById(R.id.productlist_loadingLayout);
  backToTopButton = (ImageView) rootView.findViewById(R.id.productlist_backtotop);
  
  
  emptyView = (ImageView) rootView.findViewById(R.id.productlist_logo);
  loadingView = (ImageView) rootView.findViewById(R.id.productlist_UV);
  
  // The rotating animation is set as the background so it can be read back as an
  // AnimationDrawable.
  loadingView.setBackgroundResource(R.anim.uvrotate);
  loadingDrawable = (AnimationDrawable)loadingView.getBackground();
  // setOneShot(false) makes the frames loop until the animation is stopped.
  loadingDrawable.setOneShot(false);
  LoadingAnimStarter onStartCallback = new LoadingAnimStarter(this);
  
  // The animation is started from a pre-draw callback rather than here, so it begins once the view
  // is about to be drawn.
  loadingView.getViewTreeObserver().addOnPreDrawListener(onStartCallback);
  

  // The footer holds the load-more text and progress bar; every sort and filter listener resets
  // loadMoreText to its load-more label before reloading.
  footerView = LayoutInflater.from(getActivity()).inflate(
    R.layout.loading_view, null);
  loadMoreText = (TextView) footerView.findViewById(R.id.loadingText);
  loadingBar = (ProgressBar) footerView.findViewById(R.id.loadingBar);

  new ProgressBar(getActivity());
  // Loads more content on footer click callback.
  listView.setup(new View(getActivity()),
    footerView, new FooterLoadListener(this));
  innerListView = listView.getListView();
  // Dividers are a 2-pixel light grey line; the 0xff prefix makes the ARGB colour fully opaque.
  innerListView.setDivider(new ColorDrawable(0xfff6f6f6));
  innerListView.setDividerHeight(2);

  // Loads the first page.
  new ProductLoadTask(
    ProductListFragment2.this, 0, false)
    .execute("" + page);

  backToTopButton.setOnClickListener(new ToTopClickListener(this));
  return rootView;
 }
 
 

}
