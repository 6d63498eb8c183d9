/*
 * Shows a screen of shared scripts in six tabs, plus a title bar whose menu button opens a keyword
 * search. onCreate sets the layout, binds the views and applies the status bar handling. Only then
 * does it wire the title bar and the pager, because both use the bound fields. setPager builds six
 * ChoseShareFragment pages, one per position, and serves them through MyPagerAdpater. The
 * TabLayout mirrors that pager, taking its tab count and titles from the adapter. A search keyword
 * travels to SearchShareActivity through the static DataUtil.mSearchShareName, which must be set
 * before that activity is started.
 */
package com.zenmeza.mouse.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Share.ChoseShareFragment;
import com.zenmeza.mouse.Share.SearchShareActivity;
import com.zenmeza.mouse.Util.DataUtil;
import com.zenmeza.mouse.Util.EditDialogUtil;
import com.zenmeza.mouse.Util.StateBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LibActivity extends BaseActivity
{
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_remain)
    RelativeLayout mIdRemain;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;
    
    /**
     * Filled once in setPager and indexed by page position; the adapter reads both items and count
     * from it.
     */
    private List<ChoseShareFragment> mFragmentList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib);
        ButterKnife.bind(this);
        StateBarUtil.immersive(this);
        // Runs after ButterKnife.bind, since mIdRemain is null until then.
        StateBarUtil.setPadding(this, mIdRemain);
        initTitle();
        setPager();
    }
    
    private void initTitle()
    {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener()
        {
            @Override
            public void onTitleClick(View view)
            {
                
            }
            
            @Override
            public void onBackClick(View view)
            {
                finish();
            }
            
            @Override
            public void onMenuClick(View view)
            {
                // Opens a text prompt for a search keyword with empty starting text; the callback
                // receives whatever the user entered.
                EditDialogUtil.getInstance().edit(LibActivity.this, 1, "搜索脚本", "请输入关键字", "",
                        new EditDialogUtil.EditMethod()
                        {
                            @Override
                            public void edit(String content)
                            {
                                // TextUtils.isEmpty is true for both null and "", so blank input
                                // closes the prompt without starting a search.
                                if (!TextUtils.isEmpty(content))
                                {
                                    // The Intent below carries no extras, so this static field is
                                    // the only way the keyword reaches the search screen; it is
                                    // assigned first for that reason.
                                    DataUtil.mSearchShareName = content;
                                    startActivity(new Intent(LibActivity.this,SearchShareActivity.class));
                                }
                            }
                        }, false);
            }
        });
    }
    
    private void setPager()
    {
        // Six pages match getPageTitle: positions 0 to 4 have their own titles, and position 5
        // falls through to the default "其他".
        int size = 6;
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < size; i++)
        {
            // Each page gets its position as a string, for example "3" for the fourth tab.
            mFragmentList.add(new ChoseShareFragment(LibActivity.this, i + ""));
        }
        // Fixed mode with fill gravity splits the bar's width evenly across all six tabs instead
        // of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        MyPagerAdpater adpater = new MyPagerAdpater(getSupportFragmentManager());
        mIdViewpager.setAdapter(adpater);
        // ViewPager raises any limit below 1 to 1, so the neighbouring pages on each side are
        // still created.
        mIdViewpager.setOffscreenPageLimit(0);
        // Called after setAdapter so the tabs are built from the adapter's count and titles.
        mTabLayout.setupWithViewPager(mIdViewpager);
        // The first color is for unselected tab text and the second for the selected tab.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.grgray), getResources().getColor(R.color.colorAccent));
        // Every callback is empty, so page changes trigger nothing beyond the TabLayout sync set
        // up above.
        mIdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            
            }
            
            @Override
            public void onPageSelected(int position)
            {
            
            }
            
            @Override
            public void onPageScrollStateChanged(int state)
            {
            
            }
        });
    }
    
    
    /**
     * Serves the prebuilt fragments from mFragmentList instead of creating them on demand in
     * getItem.
     */
    private class MyPagerAdpater extends FragmentPagerAdapter
    {
        
        public MyPagerAdpater(FragmentManager fm)
        {
            super(fm);
        }
        
        @Override
        public Fragment getItem(int position)
        {
            return mFragmentList.get(position);
        }
        
        @Override
        public int getCount()
        {
            return mFragmentList.size();
        }
        
        /**
         * Skipping the super call means FragmentPagerAdapter never detaches a page that scrolls
         * out of range, so each page's view stays attached once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // pages are kept, never destroyed
        }
        
        @Override
        public CharSequence getPageTitle(int position)
        {
            // Maps each position to a fixed label; any position of 5 or above gets the default.
            switch (position)
            {
                case 0:
                    return "应用";
                case 1:
                    return "工具";
                case 2:
                    return "生活";
                case 3:
                    return "工作";
                case 4:
                    return "娱乐";
                default:
                    return "其他";
            }
        }
    }
    
}
