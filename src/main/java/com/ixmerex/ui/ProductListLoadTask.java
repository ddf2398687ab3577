/*
 * Loads one product list for a CategoryProductFragment in the background, then shows it.
 * doInBackground picks a DataFetcher call by the fragment's source and stores the result in
 * fragment.products. onPostExecute, on the main thread, toggles the loading, empty and list views.
 * It then updates the existing adapter for a refresh, or builds a new one on a first load. The
 * single String parameter is used only by sources 0 and 1.
 */
package com.ixmerex.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixmerex.adapter.DisplayModeAdapter;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.model.GoodsItem;

import java.util.Collections;
import java.util.Comparator;

public final class ProductListLoadTask extends AsyncTask{
	final CategoryProductFragment fragment;
	/**
	 * This is 1 only when the task is built through the refresh constructor; it picks the adapter
	 * branch in onPostExecute.
	 */
	private int refresh = 0;
	private int cacheMode = 0;
	@Override
	protected final void onPreExecute()
	{
		// Hides the empty view from a previous load before the new one starts.
		fragment.emptyView.setVisibility(View.INVISIBLE);
		super.onPreExecute();
	}
	
	public ProductListLoadTask(CategoryProductFragment fragment)
	{
		this.fragment = fragment;
		cacheMode = 0;
	}
	
	/**
	 * The byte argument's value is ignored. Choosing this constructor alone marks a
	 * pull-to-refresh load with cache mode 1; the other constructor uses cache mode 0.
	 */
	public ProductListLoadTask(CategoryProductFragment fragment, byte refresh)
	{
		this.fragment = fragment;
		this.refresh = 1;
		cacheMode = 1;	
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
			// A null or empty result hides the loading view and shows the empty view; only a
			// non-empty result makes the list visible.
			if(fragment.products != null && fragment.products.size() > 0){
				fragment.loadingView.setVisibility(View.INVISIBLE);
				fragment.listView.setVisibility(View.VISIBLE);
			}else{
				fragment.loadingView.setVisibility(View.INVISIBLE);
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
			if(fragment.products != null){
			// A refresh reuses the adapter, so the fragment must already have one from a first
			// load.
			if(refresh == 1 )
			{		
				fragment.adapter.items = fragment.products;
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.onRefreshComplete();
			}
			else{
				// A first load builds a fresh adapter and passes the fragment's clickMode to
				// its rows.
				fragment.adapter = new DisplayModeAdapter(fragment.getActivity(), fragment.products).setClickMode(fragment.clickMode); 
				fragment.productList.setAdapter(fragment.adapter);
			}
			}else if(refresh == 1 ){
				fragment.listView.onRefreshComplete();
			} 
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadData((String) params[0]);
	}

	private String loadData(String...sParams)
	{	       
       // Each source value maps to one fetch. Sources 4, 7, 11, 13, 15 and 16 pass the fragment's
       // page as a string, 3 passes its category and 17 reads favorites through the activity. A
       // source without a fetch call, such as 6, leaves products as it was.
       if(fragment.source == 0){
        		 fragment.products = DataFetcher.fetchTmzk199List(sParams[0], cacheMode);       	 
         }
       else if(fragment.source == 1){
       		fragment.products = DataFetcher.fetchListByCid(sParams[0], cacheMode);
 
       }else if(fragment.source == 2){
       		fragment.products = DataFetcher.fetchTomorrowList(cacheMode);
      	 
       }else if(fragment.source == 3){
    		fragment.products = DataFetcher.fetchTmzkList(fragment.category,cacheMode);
       }else if(fragment.source == 4){
       	
    		fragment.products = DataFetcher.fetchBrandGroupList((fragment.page+""),cacheMode);
       }else if(fragment.source == 5){
       		fragment.products = DataFetcher.fetchOnlineDealList(cacheMode);
       }else if(fragment.source == 6){
    	   
      }else if(fragment.source == 7){
       		fragment.products = DataFetcher.fetchTejiaCategoryList((fragment.page +""), cacheMode);
    	   
       }else if(fragment.source == 9){
         		fragment.products = DataFetcher.fetchOnlineGoodsList(cacheMode);
         }else if(fragment.source == 10){
       		fragment.products = DataFetcher.fetchForPhoneList(cacheMode);
           }else if(fragment.source == 11){
        	   fragment.products = DataFetcher.fetchChaoshiList((fragment.page+""),cacheMode);
          }else if(fragment.source == 12){
        	  fragment.products = DataFetcher.fetchFromTenList(cacheMode);
          }else if(fragment.source ==13){
           		fragment.products = DataFetcher.fetchQingcangList((fragment.page+""),cacheMode); 
         }else if(fragment.source == 14){
       		fragment.products = DataFetcher.fetchJuhuasuanList(cacheMode);
           }else if(fragment.source == 15){
        	   fragment.products = DataFetcher.fetchTejiaList((fragment.page+""),cacheMode);
           }else if(fragment.source == 16){
              fragment.products = DataFetcher.fetchZhiDeMaiList((fragment.page+""),cacheMode);
       		
           }else if(fragment.source == 17){
        	   // Favorites ignore the cache mode.
        	   fragment.products= DataFetcher.loadFavoriteGoods(fragment.getActivity());
       		
           }else if(fragment.source == 18){
       		fragment.products = DataFetcher.fetchGoodsList( cacheMode);
           }else if(fragment.source == 8){
        	   try {	    		  
					// Source 8 reads the locally cached list; if reading or parsing throws, the
					// trace is printed and products keeps its previous value.
					String itemsString = DataFetcher.readCacheFile("wantproducts.txt");
					fragment.products=DataFetcher.parseGoodsJson(itemsString);
				} catch (Exception e) {
					e.printStackTrace();
				}
        	   if(fragment.products != null){
       	   
      		 	// GoodsItem also serves as the comparator, so the cached list is sorted in its
      		 	// order before display.
      		 	Comparator<GoodsItem> cmp = new GoodsItem();      	
 	    		Collections.sort(fragment.products, cmp); 
        	   }

    		}
		return null;
	  }
}
