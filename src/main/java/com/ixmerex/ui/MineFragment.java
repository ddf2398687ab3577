/*
 * Builds the personal page: onCreateView inflates the layout, looks up each menu row and binds it
 * to a dedicated listener. Each listener receives this fragment and uses it to reach the activity
 * and the shared status and toggle views. Two values are read from DataFetcher.preferences: the
 * notification state, shown on the toggle image, and the person index, shown as a name from
 * personNames. The person name is refreshed by refreshPersonId and by onActivityResult after the
 * selection screen opened by PersonIdSelectListener returns. refreshPersonId only has an effect
 * after onCreateView has looked up the text view.
 */
package com.ixmerex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.api.DataFetcher;
import com.ixmerex.jiukuaijiu.R;

/**
 * 我的九块九
 */
public final class MineFragment extends Fragment {
	/**
	 * 头像
	 */
	private ImageView avatarImage = null;

	/**
	 * 顶部banner
	 */
	private ImageView bannerImage = null;//淘宝账号登陆

	/**
	 * 订单Item
	 */
	private View ordersItem = null;

	/**
	 * 购物车Item
	 */
	private View cartItem = null;

	/**
	 * 物流Item
	 */
	private View logisticsItem = null;

	/**
	 * 我的收藏Item
	 */
	private View favoritesItem = null;

	/**
	 * 我的离线购物车Item
	 */
	private View offlineCartItem = null;

	/**
	 * 切换用户Item
	 */
	private View personIdItem = null;

	/**
	 * 清缓存Item
	 */
	private View clearCacheItem = null;

	/**
	 * 意见反馈Item
	 */
	private View feedbackItem = null;

	/**
	 * 联系客服Item
	 */
	private View contactItem = null;

	/**
	 * 检查更新item
	 */
	private View updateItem = null;
	
	/**
	 * 关于我们item
	 */
	private View aboutItem = null;
	
	/**
	 * 商家报名item
	 */
	private View sellerEnrollItem = null;
	
	/**
	 * 新手导购item
	 */
	private View guideItem = null;

	/**
	 * 更新状态文字
	 */
	TextView updateStatusText = null;

	/**
	 * 开关推送
	 */
	ImageView notifyToggleImage = null;

	/**
	 * 常见问题item
	 */
	private View faqItem = null;

	/**
	 * 用户类型
	 */
	private String[] personNames = new String[] { "美女", "辣妈", "帅哥", "屌丝" };

	/**
	 * 当前用户类型
	 */
	private TextView personIdText = null;

	/**
	 * 刷新ID数据
	 */
	public void refreshPersonId() {
		// The null check makes this call do nothing before onCreateView has found the text view.
		if (personIdText != null) {
			int selectedIndex = DataFetcher.preferences.getInt("personid",
					0);
			// The stored index picks the display name; for example, 2 gives the third entry of
			// personNames.
			personIdText.setText(personNames[selectedIndex]);
		}
	}

	/**
	 * 返归调用
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK updates the label; a cancelled selection leaves it unchanged.
		if (resultCode == Activity.RESULT_OK) {

			// The selection screen returns the chosen index under "selectedindex", and 0 is used
			// if that extra is absent.
			int selectedIndex = data.getIntExtra("selectedindex", 0);
			personIdText.setText(personNames[selectedIndex]);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	
	/**
	 * 响应页面创建事件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.mine_main, container, false);
		avatarImage = (ImageView) rootView.findViewById(R.id.avatarimage);
		bannerImage = (ImageView) rootView.findViewById(R.id.mine_bannerImage);
		ordersItem = rootView.findViewById(R.id.mine_orderitem);
		cartItem = rootView.findViewById(R.id.mine_cartitem);
		logisticsItem = rootView.findViewById(R.id.mine_logisticsitem);

		favoritesItem = rootView.findViewById(R.id.mine_favoritesitem);
		offlineCartItem = rootView.findViewById(R.id.mine_offlinecartitem);
		personIdItem = rootView.findViewById(R.id.mine_personitem);
		personIdText = (TextView) rootView.findViewById(R.id.mine_personname);
		clearCacheItem = rootView.findViewById(R.id.mine_cacheclearitem);
		
		//!!!商家报名和意见反馈反了
		sellerEnrollItem = rootView.findViewById(R.id.mine_feedbackitem);
		feedbackItem = rootView.findViewById(R.id.mine_sellerenrollitem);
		//!!!新手导购和更新检测反了
		guideItem = rootView.findViewById(R.id.mine_updateitem);
		updateItem = rootView.findViewById(R.id.mine_guideitem);
		
		updateStatusText = (TextView) rootView
				.findViewById(R.id.mine_updatestatustext);
		aboutItem = rootView.findViewById(R.id.mine_aboutusitem);
		contactItem = rootView.findViewById(R.id.mine_contactitem);
		faqItem = rootView.findViewById(R.id.mine_faqitem);

		//商家报名
		sellerEnrollItem.setOnClickListener(new SellerEnrollListener(this));
		//新手导购
		guideItem.setOnClickListener(new GuideClickListener(this));
		notifyToggleImage = (ImageView) rootView
				.findViewById(R.id.mine_notifytoggleimage);

		// A missing "notifystate" counts as 1, so notifications show as enabled until the toggle
		// stores 0. After that, NotifyToggleListener keeps this image in step with the stored
		// value.
		if (DataFetcher.preferences.getInt("notifystate", 1) == 1) {
			notifyToggleImage.setImageResource(R.drawable.pushenabled);
		} else {
			notifyToggleImage.setImageResource(R.drawable.pushdisabled);
		}

		//我的收藏
		favoritesItem.setOnClickListener(new MyFavoritesListener(this));
		//常见问题
		faqItem.setOnClickListener(new FaqListener(this));
		//关于我们
		aboutItem.setOnClickListener(new AboutUsListener(this));

		// A touch listener is used here instead of a click listener; NotifyToggleListener acts
		// only on ACTION_UP and consumes every event.
		notifyToggleImage.setOnTouchListener(new NotifyToggleListener(this));

		// UpdateCheckListener and its result listener write into updateStatusText, which is why
		// that field is package-visible.
		updateItem.setOnClickListener(new UpdateCheckListener(this));
	
		// FeedbackListener and ServiceFeedbackListener both open the same Umeng feedback screen.
		contactItem.setOnClickListener(new FeedbackListener(this));
		feedbackItem.setOnClickListener(new ServiceFeedbackListener(this));

		this.clearCacheItem.setOnClickListener(new CacheClearListener(this));

		// This is the same lookup refreshPersonId does, done here directly because personIdText
		// has just been found.
		int selectedIndex = DataFetcher.preferences.getInt("personid", 0);
		personIdText.setText(personNames[selectedIndex]);

		// PersonIdSelectListener starts the selection screen for a result on this fragment, so the
		// chosen index arrives in onActivityResult above.
		personIdItem.setOnClickListener(new PersonIdSelectListener(this));

		offlineCartItem.setOnClickListener(new OfflineCartListener(this));

		// The banner and the avatar open the same Taobao account page through two separate
		// listeners.
		bannerImage.setOnClickListener(new TaobaoLoginListener(this));
		avatarImage.setOnClickListener(new TaobaoMemberListener(this));

		ordersItem.setOnClickListener(new MyOrdersListener(this));

		cartItem.setOnClickListener(new MyCartListener(this));
		logisticsItem.setOnClickListener(new MyLogisticsListener(this));

		return rootView;
	}

}
