/*
 * Pager adapter that turns a list of ITab models into page views, one AldenorFragment per page.
 * instantiateItem marks the tab active, then either reuses a cached fragment or builds one with
 * IFragmentFactory, renders its layout and calls init. It records the fragment by position so
 * destroyItem can call Destroy and remove the view. Cached fragments sit in a two-level map, first
 * keyed by tab type code and then by cache identifier. notifyDataSetChanged empties that cache,
 * and getItemPosition returning POSITION_NONE makes the pager rebuild every page.
 */
package com.aldenor.lockScreen.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.aldenor.StringUtils;
import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TitleProvider;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.factory.IFragmentFactory;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.utils.HardwareKeyRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AldenorFragmentAdapter extends PagerAdapter implements TitleProvider {

	public final static String OneFragmentForTabTypeKey = "justThisOne";
	public static String EMPTY = "";
    
	 @Override
	    public int getItemPosition(Object object)
	    {
	        // Reporting every page as gone forces ViewPager to destroy and re-instantiate all
	        // pages on each notifyDataSetChanged, so the views always reflect the current tab
	        // list.
	        return POSITION_NONE;
	    }

	 private Map mCachedFragments; 
	 private Map positionFragmentMapping; 
	 private  List ITabs;
	 private int activeTab;
	 

	    public AldenorFragmentAdapter(List ITabs) {
	    	this.ITabs = ITabs;
	    	this.mCachedFragments = new HashMap();
	    	positionFragmentMapping = new HashMap();
	    }
	    
	    public ITab getTab(int position) {
	    	return (ITab) this.ITabs.get(position);
	    }
	    
	@Override
	public String getTitle(int position)  {
		
		String title = EMPTY;
		if (ITabs == null){
			// With no tab list, titles cycle through MainActivity.CONTENT in upper case; for
			// example, position 5 with three entries uses index 2.
			title = (MainActivity.CONTENT[position % MainActivity.CONTENT.length]).toUpperCase();
		} else {
			// A position beyond the list yields EMPTY instead of throwing.
			if (ITabs.size() > position){
				title = ((ITab) ITabs.get(position)).getTitle();	
			}

			if (StringUtils.isEmpty(title)) {
				title = EMPTY;
			}
		}
		
		
		return title;
	}

@Override
public CharSequence getPageTitle(int position) {
    return getTitle(position);
}
	

	public Bitmap getIcon(int position)
	{
	  return ITabs == null ?  null : ((ITab) ITabs.get(position)).getIconImage();
	}

	@Override
	public int getCount() {
		return ITabs == null ? MainActivity.CONTENT.length : ITabs.size();
	}

	public Object instantiateItem(ViewGroup parent, int position) {
		// Deactivates the previously recorded tab before activating this one, so activeTab tracks
		// the most recently instantiated position. ITabs must be non-null here, and this runs
		// outside the try block.
		ITab tab = (ITab) ITabs.get(activeTab);
		tab.setIsActive(false);
		
		tab = (ITab) ITabs.get(position);
		tab.setIsActive(true);
		activeTab = position;
		
		AldenorFragment item = null;
		
		View layoutView = null;
		
		Context context = parent.getContext();
		
		try{
	        if (isTabFragmentCached(tab)){
				item = getTabFragmentFromCached(tab);
				// A cached fragment is not rendered or initialised again; its existing root view
				// is reattached.
				layoutView = item.getLayout().getRoot();
			}  
			else {
				item = DependencyManager.get(IFragmentFactory.class).createFragment(tab);
				// only html fragments are cached
				if (tab.getTabType().getType() == 2) {				
					AddFragmentToCache(
							tab.getTabType().getType(), tab.getCacheIdentifier(),item);	
				}
	        	// Rendering happens before init, so init can rely on the layout's views already
	        	// existing.
	        	layoutView = createViewForFragment(item, context);
				item.init();
			}
	        
	        positionFragmentMapping.put(position, item);
			parent.addView(layoutView);
		} catch (Throwable e) {
            // Any failure, including an Error, is replaced by an EmptyFragment page, so the pager
            // still gets a view for this position.
            AldenorLog.logError(e, "SYSOUT","in AldenorFragmentAdapter.getItem(): e =  " + e.getClass().getName());

            item = new EmptyFragment();
            layoutView = createViewForFragment(item, context);
            positionFragmentMapping.put(position, item);
    		parent.addView(layoutView);
        } 

		// The root view itself is the pager's key object, which is why isViewFromObject compares
		// the view with it.
		return layoutView;
	}

	private View createViewForFragment(AldenorFragment item, Context context) {
		ILayout layout = item.getLayout();
		layout.render(context);
		
		View layoutView = item.getLayout().getRoot();
		item.onLayoutReady();
		layoutView.setOnKeyListener(HardwareKeyRouter.keyListener);
		return layoutView;
	}

	private boolean isTabFragmentCached(ITab tab) {
		return HitTest(tab.getTabType().getType(),tab.getCacheIdentifier());
	}

	private AldenorFragment getTabFragmentFromCached(ITab tab) {
		return (AldenorFragment) ((Map)mCachedFragments.get(tab.getTabType().getType())).get(tab.getCacheIdentifier());
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
	 
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		if (positionFragmentMapping.containsKey(position)){
			AldenorFragment fragment = (AldenorFragment) positionFragmentMapping.get(position);
			positionFragmentMapping.remove(position);
			
			try{
				fragment.Destroy();
			} catch (Exception e) {
				logFailureToDestroyFragment(position, fragment, e);
			} finally{
				// The view is removed in finally, so it leaves the container even when Destroy
				// throws; positions with no recorded fragment are left untouched.
				container.removeView((View)object);
			}
		} 
	}	
	
	private void logFailureToDestroyFragment (int position, AldenorFragment fragment, Exception e){
		String message = "at AldenorFragmentAdapter.destroyItem item position: " + position +
				"got error while destroying item fragment type: " + fragment.getClass().getName();  

		ErrorEvent e1 = new ErrorEvent(e, message);
		CommandBucket.getInstance().accept(e1);
	}

	/*
	 * Cache Infrastructure 
	 */
	private void AddFragmentToCache(Integer type, String identifier, AldenorFragment toInsert)
	{
		// Creates the inner identifier map on the first insert for a type code; a repeated
		// identifier replaces the earlier fragment.
		if (!mCachedFragments.containsKey(type)) {
			mCachedFragments.put(type,new HashMap());
		}

		((Map)mCachedFragments.get(type)).put(identifier,toInsert);
	}
	private boolean HitTest(int type, String identifier) {
		if (mCachedFragments.containsKey(type)) { 	
			Map cacheIdentifiers = (Map)mCachedFragments.get(type);
			if (cacheIdentifiers != null) {
				if (cacheIdentifiers.containsKey(identifier)) {
					return true;
				}
			}
		}

		return false;
	}
	 public void notifyDataSetChanged() {
		// Clearing first means pages rebuilt by the following refresh create fresh fragments
		// rather than reusing stale cached ones.
		this.mCachedFragments.clear();
		super.notifyDataSetChanged();
	}
	 
	public String toString( )
	{
		return this.getClass().getName() + ":" + this.hashCode();
	}	
}
