/*
 * Fragment that shows two swipeable pages, an assignments list and a task list, kept in step with
 * a two-tab TabLayout. When its view is created, and on every page change, it posts the stored
 * access token to the overdue-assignment endpoint and shows the returned notification count. Each
 * page change also sends a local broadcast whose action depends on the page. Header views pop the
 * back stack, open notifications or log out. Logout clears the logged-in flag and restarts at the
 * login screen.
 */
package com.dorvolor.nj.mytaskapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.AccessTokenObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.SingleAccessTokenRequest;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.fragments.MyAssignmentsFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.TaskFragments;

import org.json.JSONObject;

public class AssignmentAndTask extends Fragment {
    TabLayout chart_tabs;
    ViewPager mViewPager;
    View view;
    /**
     * Set in onAttach, which runs before onCreateView, so it is non-null when Network and
     * LocalBroadcastManager use it.
     */
    Context context;
    Network network;
    SharedPrefrences sharedPrefrences;
    ImageView iv_logout;
    /**
     * These two fields are filled by ButterKnife.bind in onCreateView through
     * AssignmentAndTask_ViewBinding.
     */
    @BindView(R.id.image_dash_icon)
    ImageView image_dash_icon;

    @BindView(R.id.tv_notifi_count)
    TextView tv_notifi_count;

    private AssignMentAndtaskAdapter mSectionsPagerAdapter;


    public static AssignmentAndTask newInstance() {

        AssignmentAndTask fragment = new AssignmentAndTask();


        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_assignment_and_task, container, false);
        // Binding must happen before hitGetPendingOverDue, because that request's response writes
        // to tv_notifi_count.
        ButterKnife.bind(this, view);
        chart_tabs = (TabLayout) view.findViewById(R.id.tabs);
        network = Network.getInstance(context);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(getActivity());
        // Tab order must match the pager: tab 0 pairs with MyAssignmentsFragment and tab 1 with
        // TaskFragments.
        chart_tabs.addTab(chart_tabs.newTab().setText("MY ASSIGNMENTS"));
        chart_tabs.addTab(chart_tabs.newTab().setText("MY TASK"));

        chart_tabs.setTabGravity(TabLayout.GRAVITY_FILL);

        // Draw thin dividers between the tabs
        LinearLayout linearLayout = (LinearLayout) chart_tabs.getChildAt(0);
        // chart_tabs.getChildAt(0) is the strip holding the tab views. SHOW_DIVIDER_MIDDLE draws a
        // divider only between tabs, not at the ends.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.LTGRAY);
        // A 1x1 light grey shape gives a one-pixel divider, inset 10 pixels at top and bottom by
        // the padding set below.
        drawable.setSize(1, 1);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(drawable);

        // First fetch of the notification count; later fetches run on each page change.
        hitGetPendingOverDue();


        // Create the tabs pager adapter
        mSectionsPagerAdapter = new AssignMentAndtaskAdapter(getChildFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) view.findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Tapping a tab moves the pager with animation. The pager's onPageSelected then selects
        // the same tab again, which only fires the empty onTabReselected, so the two listeners do
        // not loop.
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

            // This method will be invoked when a new page becomes selected. position: Position index of the new selected page.
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step after the user swipes between pages.
                chart_tabs.getTabAt(position).select();

                if (position == 0) {
                    Log.w("I am in", "First");
                    // Page 0 sends action my.com4 and page 1 sends my.com3 through
                    // LocalBroadcastManager, so only receivers in this app registered for that
                    // action are notified. Both branches then refresh the count.
                    Intent intent1 = new Intent("my.com4");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
                    hitGetPendingOverDue();
                } else if (position == 1) {
                    Log.w("I am in", "Second");
                    Intent intent2 = new Intent("my.com3");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                    hitGetPendingOverDue();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        return view;
    }

    @OnClick(R.id.tv_heading)
    public void clickOnBack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Sends the stored access token wrapped in AccessTokenObject, and the reply goes to
     * pendingOverdueListne. With no active connection, only a toast is shown and the displayed
     * count stays as it was.
     */
    private void hitGetPendingOverDue() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_overdue_assignment, new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token()), pendingOverdueListne);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.image_dash_icon)
    public void clickOnBackButton() {
        getActivity().getSupportFragmentManager().popBackStack();
    }


    @OnClick(R.id.iv_logout)
    public void clickOnLogout() {
        hitLogout();
    }

    /**
     * Uses the same connectivity check, but wraps the token in SingleAccessTokenRequest and hands
     * the reply to loginVr. When offline, the user stays logged in.
     */
    private void hitLogout() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.logout, new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token()), loginVr);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads notification_count as a string, shows it in the header and stores it with setNoti.
     * getString throws if the key is missing, and then neither step runs.
     */
    VolleyResponse pendingOverdueListne = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            tv_notifi_count.setText(obj.getString("notification_count"));
            sharedPrefrences.setNoti(obj.getString("notification_count"));
        }
    };

    @OnClick(R.id.tv_notifi_count)
    public void onClickNotification() {

        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        NotificationActivity notificationActivity = NotificationActivity.newInstance();
        ((MainActivity)getActivity()).startBaseFragmentForNoti(notificationActivity);
    }

    /**
     * Once error_code has been read, the steps below run for every value it holds. A reply without
     * error_code throws before them, and the user stays on this screen.
     */
    VolleyResponse loginVr = new VolleyResponse() {

        @Override
        public void onResponse(JSONObject obj) throws Exception {
            if (obj.getString("error_code").equalsIgnoreCase("200")) {
            }
            sharedPrefrences.setLoggedIn(false);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            // Finishing the host activity keeps the back button from returning to it after logout.
            getActivity().finish();
        }
    };

    public class AssignMentAndtaskAdapter extends FragmentPagerAdapter {

        public AssignMentAndtaskAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when a page's fragment does not exist yet, and
         * reuses the created fragment afterwards.
         */
        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 would return null, and getCount of 2 keeps the pager
            // from asking for them.
            Fragment fragment = null;
            switch (position) {

                case 0:
                    fragment = MyAssignmentsFragment.newInstance();
                    break;

                case 1:
                    fragment = TaskFragments.newInstance();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }
}
