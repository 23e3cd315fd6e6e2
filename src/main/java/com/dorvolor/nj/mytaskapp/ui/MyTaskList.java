/*
 * Hosts a three-page task view, with pending, pending-for-closure and completed pages built as
 * child fragments by the inner adapter. TabLayout and ViewPager are kept in step both ways:
 * picking a tab moves the pager, and a page change selects its tab. Each page change also sends a
 * page-specific local broadcast and re-requests the task list, whose notification_count fills the
 * header badge. A status argument of 1 opens on the second page and is also handed to that page's
 * fragment. Header clicks pop the back stack, open notifications through MainActivity, or log out
 * and return to LoginActivity.
 */
package com.dorvolor.nj.mytaskapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyTaskListRequest;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.SingleAccessTokenRequest;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.fragments.CompletedTaskFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.ImplementedPendingApprovalFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.OpenTaskFragment;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MyTaskList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyTaskList extends Fragment {
    /**
     * Starting page and value forwarded to ImplementedPendingApprovalFragment; it stays 0 unless
     * newInstance1 set it, and only 1 changes the starting page.
     */
    int status=0;
    @BindView(R.id.image_dash_icon)
    ImageView image_dash_icon;
    @BindView(R.id.iv_logout)
    ImageView iv_logout;
    @BindView(R.id.tv_notifi_count)
    TextView tv_notifi_count;
    @BindView(R.id.tv_heading)
    TextView tv_heading;

    TabLayout chart_tabs;

    SharedPrefrences sharedPrefrences;
    Network network;

    private MyTaskListAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;

    /**
     * Logout callback. The "200" branch is empty, so for any response the logged-in flag is
     * cleared, LoginActivity is started and the host activity is finished so it is not left behind
     * on the back stack.
     */
    VolleyResponse loginVr=new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            if(obj.getString("error_code").equalsIgnoreCase("200")){

            }
            sharedPrefrences.setLoggedIn(false);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    };

    /**
     * Reads only notification_count from the task-list response. The catch means a missing count
     * leaves the badge as it was instead of failing the callback.
     */
    VolleyResponse openTaskRequest=new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            try{
                tv_notifi_count.setText(obj.getString("notification_count"));
                sharedPrefrences.setNoti(obj.getString("notification_count"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Set in onAttach, which runs before onCreate, so the Network built in onCreate receives a
     * non-null context.
     */
    Context context;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MyTaskList() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments, so status stays 0 and the fragment opens on the PENDING page.
     */
    public static MyTaskList newInstance(String param1, String param2) {
        MyTaskList fragment = new MyTaskList();
        return fragment;
    }

    /**
     * param1 is not stored; status goes under ARG_PARAM1 as an int. For example, newInstance1(a,
     * b, 1) opens on PENDING FOR CLOSURE.
     */
    public static MyTaskList newInstance1(String param1, String param2,int status) {
        MyTaskList fragment = new MyTaskList();

        Bundle args = new Bundle();
                args.putInt(ARG_PARAM1, status);
                args.putString(ARG_PARAM2, param2);
                fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive re-creation of the fragment, so status is restored from them here
        // rather than kept only in the field.
        if (getArguments() != null) {
            status = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        network=new Network(context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;

    }

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_my_task_list, container, false);
        ButterKnife.bind(this,view);
        chart_tabs=(TabLayout)view.findViewById(R.id.tabs);
        // sharedPrefrences is first assigned here, so the request helpers and callbacks that read
        // it depend on the view having been created.
        sharedPrefrences=SharedPrefrences.getsharedprefInstance(getActivity());

        chart_tabs.addTab(chart_tabs.newTab().setText("PENDING"));
        chart_tabs.addTab(chart_tabs.newTab().setText("PENDING FOR CLOSURE"));
        chart_tabs.addTab(chart_tabs.newTab().setText("COMPLETED"));
        chart_tabs.setTabGravity(TabLayout.GRAVITY_FILL);

        // The TabLayout's first child is the strip that holds the tab views. Giving it middle
        // dividers draws the light-gray 1x1 drawable between tabs, inset by the 15-pixel divider
        // padding.
        LinearLayout linearLayout = (LinearLayout)chart_tabs.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.LTGRAY);
        drawable.setSize(1,1);
        linearLayout.setDividerPadding(15);
        linearLayout.setDividerDrawable(drawable);

        // The child fragment manager makes this fragment, not the activity, the owner of the page
        // fragments.
        mSectionsPagerAdapter = new MyTaskListAdapter(getChildFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) view.findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Both listeners are added only after this point, so the initial jump to page 1 sends no
        // broadcast and no extra request.
        if(status==1){
            mViewPager.setCurrentItem(1, true);
            chart_tabs.getTabAt(1).select();
        }

        chart_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        mViewPager.setCurrentItem(0, true);
                        break;
                    case 1:
                        mViewPager.setCurrentItem(1, true);
                        break;
                    case 2:
                        mViewPager.setCurrentItem(2, true);
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a swipe, this select fires onTabSelected, which sets the pager to the page
                // it already shows, so the two listeners settle after one round.
                chart_tabs.getTabAt(position).select();
                // Each page sends its own action ("my.com2" for page 0, "my.com1" for page 1,
                // "my.com" for page 2) to any local receiver listening for it, then refreshes the
                // badge.
                if(position==0) {
                    Log.w("I am in","First");
                    Intent intent2 = new Intent("my.com2");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                    hitGetTaskList();
                }else if(position==1) {
                    Log.w("I am in","Second");
                    Intent intent3 = new Intent("my.com1");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent3);
                     hitGetTaskList();
                }else if (position == 2) {

                    Intent intent1 = new Intent("my.com");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
                    hitGetTaskList();
                    Log.w("I am in","Three");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The initial request fills the notification badge as soon as the view is built, before
        // any page change.
        hitGetTaskList();
        return view;
    }

    @OnClick(R.id.tv_notifi_count)
    public void onClickNotification(){
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        NotificationActivity notificationActivity = NotificationActivity.newInstance();
        ((MainActivity) getActivity()).startBaseFragmentForNoti(notificationActivity);
    }

    @OnClick(R.id.image_dash_icon)
    public void clickOnBackButton(){
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.tv_heading)
    public void clickOnBack(){
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.iv_logout)
    public void clickOnLogout(){
        hitLogout();
    }

    /**
     * Needs stored user details with an access token. When offline, only a toast is shown and the
     * session stays logged in.
     */
    private void hitLogout(){
        if(InternetConnection.isConnected(getActivity())){
            network.requestWithJsonObject(URLConstants.logout,new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token()),loginVr);

        }
        else
            Toast.makeText(getActivity(),"Please check your internet connection...!!!",Toast.LENGTH_SHORT).show();
    }

    private void hitGetTaskList(){
        if(InternetConnection.isConnected(getActivity())){
            // The status string is fixed at "1" whichever page is showing; here the response is
            // used only for its notification count.
            network.requestWithJsonObject(URLConstants.get_task_list_by_status,new MyTaskListRequest(sharedPrefrences.getUserDetail().getAccess_token(),"1"),openTaskRequest);

        }
        else
            Toast.makeText(getActivity(),"Please check your internet connection...!!!",Toast.LENGTH_SHORT).show();
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page has no fragment yet, then keeps that
     * fragment in the child manager, so pages are not rebuilt on every swipe.
     */
    public class MyTaskListAdapter extends FragmentPagerAdapter {

        public MyTaskListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = null;
            // Positions outside 0 to 2 would return null; getCount limits the pager to exactly
            // those three.
            switch (position) {
                case 0: {
                    fragment = OpenTaskFragment.newInstance();
                }
                break;
                case 1: {
                    fragment = ImplementedPendingApprovalFragment.newInstance1(status);
                }
                break;
                case 2: {
                    fragment = CompletedTaskFragment.newInstance();
                }
                break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }
    }
}
