/*
 * Lets the user pick a city from four sources: a pinyin-sorted, indexed list, search results, a
 * hot-city grid, and a grid showing the last chosen city. Every tap on a real entry posts a
 * SelectCityData event, stores the name under "city" and finishes. At start, the list cached under
 * "CITYDATA" is shown if the "needupdatecitydata" flag is non-empty; otherwise the cache is
 * cleared. The network list is then always requested. initListData sorts the list, saves it to the
 * cache and sets the flag, so later launches start from the saved list.
 */
package com.milevex.juyan.module.home.act;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.adapter.CityAdapter;
import com.milevex.juyan.module.home.adapter.HotCityAdapter;
import com.milevex.juyan.module.home.bean.City;
import com.milevex.juyan.module.home.bean.CityBean;
import com.milevex.juyan.module.home.bean.CityResult;
import com.milevex.juyan.module.home.bean.SelectCityData;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.views.ReviewsGridView;
import com.milevex.juyan.views.annotation.ViewInject;
import com.milevex.juyan.views.indexbar.IndexBar;
import com.milevex.juyan.views.indexbar.IndexLayout;
import com.milevex.juyan.views.indexbar.PinyinComparator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择
 */
public class SelectCityAct extends BaseActivity {
    @ViewInject(R.id.lv_content) private ListView lv_content;
    @ViewInject(R.id.lv_search_content) private ListView lv_search_content;
    @ViewInject(R.id.ll_content)private LinearLayout ll_content;
    @ViewInject(R.id.indexLayout) private IndexLayout indexLayout;
    @ViewInject(R.id.iv_search) private ImageView iv_search;
    @ViewInject(R.id.et_city) private EditText et_city;
    @ViewInject(R.id.gridview_hot_city) private ReviewsGridView gridview_hot_city;
    @ViewInject(R.id.gridview_near) private ReviewsGridView gridview_near;
    private CityAdapter adapter;
    private HotCityAdapter hotCityAdapter;
    private HotCityAdapter nearAdapter;
    private CityAdapter searcAadapter;
    private List<CityBean>nearCityDataList=new ArrayList<CityBean>();
    private List<CityBean>hotCityDataList=new ArrayList<CityBean>();
    /**
     * Holds the list read from the cache at start, or null. getData compares the network result
     * against it and nothing reassigns it afterwards.
     */
    private List<CityBean>cityDataList;//保存在本地的城市信息
    /**
     * This sorted copy backs both lv_content and the index bar, so list click positions and index
     * scroll targets refer to it.
     */
    private List<CityBean>cityBeanList=new ArrayList<CityBean>();//分组展示的城市信息
    private List<CityBean>searchBenaList=new ArrayList<CityBean>();//搜索后展示的城市信息
    
    @Override
    protected void initViews() {
    	setSwipeBackEnable(true);
    	setTitleMiddleText("城市选择");
    	showTitleLeftBtn();
    	//判断是否需要更新城市信息
    	if(PreferenceHelper.getString("needupdatecitydata","").isEmpty()){
    		PreferenceHelper.putString("CITYDATA","");
    	}else{
    		cityDataList=(List<CityBean>)PreferenceHelper.readObject(this,"CITYDATA");
    		if(cityDataList!=null)
    		   initListData(cityDataList);
    	}	
    	//获取网络数据
    	getData();
    	//城市监听
    	lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// The position indexes cityBeanList, which is the list the adapter displays in
            	// sorted order.
            	CityBean bean=cityBeanList.get(position);
            	EventBus.getDefault().post(selectCityData(bean));
            	PreferenceHelper.putString("city",bean.getCity());
            	finish();
            }
        });
    	//搜索后的城市监听
    	lv_search_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	CityBean bean=searchBenaList.get(position);
            	EventBus.getDefault().post(selectCityData(bean));
            	PreferenceHelper.putString("city",bean.getCity());
            	finish();
            }
        });
    	//热门城市监听
    	gridview_hot_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	CityBean bean=hotCityDataList.get(position);
            	EventBus.getDefault().post(selectCityData(bean));
            	PreferenceHelper.putString("city",bean.getCity());
            	finish();
            }
        });
    	//当前城市监听
    	gridview_near.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	CityBean bean=nearCityDataList.get(position);
            	// When there is no previous city, initNearCittyData adds a "暂无记录" placeholder
            	// entry. Tapping it is ignored.
            	if(!bean.getCity().equals("暂无记录")){
    	        	EventBus.getDefault().post(selectCityData(bean));
    	        	PreferenceHelper.putString("city",bean.getCity());
    	        	finish();
            	}
            }
        });
    	
    	//上次选择的城市信息
    	List<CityBean>cityList=new ArrayList<CityBean>();
    	String cityName=PreferenceHelper.getString("city","");
    	if(!cityName.isEmpty()){
    		CityBean bean=new CityBean();
    		bean.setCity(cityName);
    		cityList.add(bean);
    	}
    	initNearCittyData(cityList);
    	//搜索监听
    	iv_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Blank input skips filtering but still reaches the adapter step below, so the
				// previous results and visibility stay as they were. The filter reads the saved
				// cache, not cityBeanList, and keeps names containing the trimmed text; "州"
				// matches every name that includes it.
				if(!et_city.getText().toString().trim().isEmpty()){
					lv_search_content.setVisibility(View.VISIBLE);
			    	ll_content.setVisibility(View.GONE);
					List<CityBean>list=(List<CityBean>)PreferenceHelper.readObject(SelectCityAct.this,"CITYDATA");
					searchBenaList.clear();
					if(list!=null){
						for(int i=0;i<list.size();i++){
							if(list.get(i).getCity().contains(et_city.getText().toString().trim())){
								searchBenaList.add(list.get(i));
							}
						}
					}
				}
				// The search adapter is created on the first click and afterwards just refreshed
				// over the same searchBenaList.
				if(searcAadapter==null){
					searcAadapter=new CityAdapter(SelectCityAct.this,searchBenaList);
					lv_search_content.setAdapter(searcAadapter);
				}else{
					searcAadapter.notifyDataSetChanged();
				}
			}
		});
    }
    
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_select_city;
    }
   
    /**
     * 显示listview数据
     */
	private void initListData(List<CityBean>list){
		cityBeanList.clear();
	    // Sorting this field's own copy leaves the caller's list, such as result.getList(), in its
	    // original order.
	    cityBeanList.addAll(list);
        PinyinComparator comparator=new PinyinComparator();
        Collections.sort(cityBeanList,comparator);
        if(adapter==null){
        	adapter=new CityAdapter(this,cityBeanList);
        	lv_content.setAdapter(adapter);
        }else{
        	adapter.notifyDataSetChanged();
        }
        //保存数据在本地
        PreferenceHelper.saveObject(this, "CITYDATA", cityBeanList);
        PreferenceHelper.putString("needupdatecitydata","false");
        // First-pinyin values are collected in sorted-list order without duplicates. Sorted
        // entries with A, A, B give the index [A, B].
        List<String>heads=new ArrayList<String>();
        for (CityBean city : cityBeanList) {
			if(!heads.contains(city.getFirstpy())){
				heads.add(city.getFirstpy());
			}
		}
        indexLayout.setIndexBarHeightRatio(0.9f);
        indexLayout.getIndexBar().setIndexsList(heads);
        indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
			    @Override
				public void indexChanged(String indexName) {
					// The scroll goes to the first entry whose first-pinyin value equals the
					// tapped index.
					for(int i=0;i<cityBeanList.size();i++){
						if(indexName.equals(cityBeanList.get(i).getFirstpy())){
							lv_content.smoothScrollToPositionFromTop(i,0);
							break;
						}
					} 
				}
		});
	}
	
	//显示热门城市数据
	private void initHotCityData(List<CityBean>list,boolean isLoadMore){
		// When isLoadMore is false the list is replaced, otherwise the new entries are appended.
		// getData always passes false.
		if(!isLoadMore)
			hotCityDataList.clear();
		hotCityDataList.addAll(list);
		if(hotCityAdapter==null){
			hotCityAdapter=new HotCityAdapter(this,hotCityDataList);
			gridview_hot_city.setAdapter(hotCityAdapter);
		}else{
			hotCityAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 附近城市
	 */
	private void initNearCittyData(List<CityBean>list){
		nearCityDataList.clear();
		nearCityDataList.addAll(list);
		// A placeholder entry is added so the grid is never empty.
		if(nearCityDataList.size()==0){
			CityBean bean=new CityBean();
			bean.setCity("暂无记录");
			nearCityDataList.add(bean);
		}
		if(nearAdapter==null){
			nearAdapter=new HotCityAdapter(SelectCityAct.this,nearCityDataList);
			gridview_near.setAdapter(nearAdapter);
		}else{
			nearAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 获取网络数据
	 */
	private void getData() {
		HomeDataTool.getInstance().getCityList(true, this, new VolleyCallBack<CityResult>() {
			@Override
			public void loadSucceed(CityResult result) {
				  // A failed response and loadFailed both leave the cached list and hot grid as
				  // they were.
				  if(result.isSucc()){
					  //当列表中没有城市信息或者城市信息有更新是才更新列表
					  if(cityDataList==null||cityDataList.size()<=0||!cityDataList.containsAll(result.getList())||
					    !result.getList().containsAll(cityDataList)){
						  initListData(result.getList());
					  }
					  //更新热门城市
					  initHotCityData(result.getHot(),false);
				  }
			}

			@Override
			public void loadFailed(VolleyError error) {
				
			}
		});
	}

    /** The pick as the listeners read it: isNeed 1 for the map address picker ("from"), 0 for the rest. */
    private SelectCityData selectCityData(CityBean bean) {
        // Only the city name and its first-pinyin value are passed on; the other City fields are
        // empty strings.
        return new SelectCityData(new City("", bean.getCity(), "", bean.getFirstpy(), ""), getIntent().hasExtra("from") ? 1 : 0);
    }
}
