/*
 * Hosts the home screen inside a navigation drawer and sends each drawer tap to another screen, a
 * dialog, or the share and rating helpers. On creation it loads HomeFragment and builds the drawer
 * list from the parallel TITLES and ICONS arrays plus the user's name, image, cash amounts and
 * notification setting. It also asks the server for the amounts. Every network call goes through
 * one RestClient with this activity as callback, so each reply comes back to onSuccessResponse or
 * onFailResponse and is told apart by its request id. The drawer list is rebuilt when amounts
 * arrive or when an UpdateProfileInfoEvent is posted on the EventBus, which the activity stays
 * registered to from onCreate to onDestroy.
 */
package com.app.hotelarcopalace.ui.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.events.UpdateProfileInfoEvent;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.helper.ItemClickSupport;
import com.app.hotelarcopalace.model.ArcoAndReferAmoutModel;
import com.app.hotelarcopalace.model.MessageModel;
import com.app.hotelarcopalace.ui.adapter.NavigationAdapter;
import com.app.hotelarcopalace.ui.fragments.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener, ApiHitListener,CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "MainActivity";
    //Variables
    public Toolbar toolbar;
    /**
     * Taken from the stored login data in onCreate and passed to every service call; it stays null
     * when no login data is stored.
     */
    String mUserId;
    private String mUserName, mUserImage;

    private NavigationAdapter mAdapter;
    private RecyclerView mRecyclerNavigation;
    private DrawerLayout Drawer;
    private ActionBarDrawerToggle mDrawerToggle;
    private Dialog dialogRateUs;
    private Dialog dialogRateUsExit;
    private RestClient mRestClient;
    /**
     * Filled only by a successful amount reply, so the first drawer build passes null for both.
     */
    private String referAmount, arcoCash;

    /**
     * Set to "Y" or "N" by the switch callback just before it is sent; the drawer shows the
     * preference value instead, not this field.
     */
    private String notificationStatus;
    /**
     * Holds the title resource of the last tapped drawer row and drives the switch in the item
     * click listener.
     */
    private int clickedMenu;


    /**
     * Drawer rows in display order, after the profile header; adapter position minus one is the
     * index here, so reordering this array reorders both the menu and the click handling.
     */
    int TITLES[] = {R.string.my_booking
            , R.string.invite_earn, R.string.arco_cash ,  R.string.rate_app ,R.string.rate_on_google , R.string.share_app , R.string.help_support , R.string.notification ,R.string.about_arco , R.string.logout};

    /**
     * Paired by index with TITLES; both arrays hold ten entries.
     */
    int ICONS[] = {R.mipmap.ic_my_booking,R.mipmap.ic_invite, R.mipmap.ic_arco_cash,R.mipmap.ic_rating ,R.mipmap.ic_rating ,R.mipmap.ic_share ,
            R.mipmap.ic_help ,R.mipmap.ic_notification ,R.mipmap.ic_about , R.mipmap.ic_about};



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Each field comes from a fresh getLoginData call; with no stored login the user fields
        // stay null.
        if (AppPrefs.getLoginData(this) != null) {
            mUserId = String.valueOf(AppPrefs.getLoginData(this).getId());
            mUserName = String.valueOf(AppPrefs.getLoginData(this).getFirst_name());
            mUserImage = String.valueOf(AppPrefs.getLoginData(this).getImage());
        }

        loadfragment(getApplicationContext(), R.id.frame_container, HomeFragment.newInstance(), false);

        findViews();
        // init must run before callGetArcoAmountService because that call uses mRestClient, and
        // setNavigationRecyclerView must run before the ItemClickSupport line below, which needs
        // mRecyclerNavigation assigned.
        init();
        // The reply arrives in onSuccessResponse under ApiIds.ID_ARCO_AMOUT, which stores the
        // amounts and rebuilds the drawer.
        callGetArcoAmountService();
        setNavigationRecyclerView();

        Drawer = findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, Drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        // The default indicator is turned off and replaced by the menu_toggle image; with it off
        // the toggle no longer opens the drawer itself, so the listener below opens or closes it
        // depending on whether it is visible.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.menu_toggle, this.getTheme());
        mDrawerToggle.setHomeAsUpIndicator(drawable);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Drawer.isDrawerVisible(Gravity.START)) {
                    Drawer.closeDrawer(Gravity.START);
                } else {
                    Drawer.openDrawer(Gravity.START);
                }
            }
        });
        // Registers the toggle for drawer slide events; syncState then matches the icon to the
        // drawer's current state.
        Drawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        ItemClickSupport.addTo(mRecyclerNavigation).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The drawer closes on every tap, header included, before the chosen action runs.
                Drawer.closeDrawer(Gravity.START);
                // position 0 is the profile header
                if (position == 0) {
                    startActivity(MainActivity.this,EditProfileActivity.class);
                } else {
                    // Skips the header when mapping position to entry: position 3 gives TITLES[2],
                    // arco_cash, which opens the wallet transaction list.
                    clickedMenu = TITLES[position - 1];
                    switch (clickedMenu) {
                        case R.string.about_arco:
                            startActivity(MainActivity.this,AboutusActivity.class);
                            break;
                        case R.string.arco_cash:
                            startActivity(MainActivity.this , WalletTransactionListActivity.class);
                            break;
                        case R.string.help_support:
                            startActivity(MainActivity.this,HelpAndSupportActivity.class);
                            break;
                        case R.string.invite_earn:
                            startActivity(MainActivity.this,InviteAndEarnActivity.class);
                            break;
                        case R.string.logout:
                            // Logout only asks here; the service is called after the user picks
                            // Yes.
                            showLogoutDialog();
                            break;
                        case R.string.my_booking:
                            startActivity(MainActivity.this,MyBookingsMainActivity.class);
                            break;
                        case R.string.notification:
                            startActivity(MainActivity.this,NotificationListActivity.class);
                            break;
                        case R.string.rate_app:
                            openRateUsDialog();
                            break;
                        case R.string.rate_on_google:
                            startActivity(MainActivity.this,RatingWebviewActivity.class);
                            break;
                        case R.string.share_app:
                            shareApp();
                            break;
                    }
                }
            }
        });
    }

    private void findViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        mRestClient = new RestClient(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each UpdateProfileInfoEvent posted while registered, so a
     * profile change refreshes the drawer header; the no-argument overload also calls it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNavigationRecyclerView(UpdateProfileInfoEvent event) {
        // Each call builds a new adapter rather than updating the old one, taking the cash amounts
        // from the fields and the notification setting from preferences at that moment.
        mRecyclerNavigation = findViewById(R.id.RecyclerView);

        mRecyclerNavigation.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);

        mUserName = event.getName();
        mUserImage = event.getImgUrl();

        // This local hides the field of the same name, so the adapter gets the stored preference,
        // not the value last toggled.
        String notificationStatus = AppPrefs.getStringKeyvaluePrefs(this, AppPrefs.KEY_NOTIFICATION_STATUS);

        // Passing the titles, icons, header name and header picture to the adapter
        mAdapter = new NavigationAdapter(this, TITLES, ICONS, mUserName, mUserImage, this, arcoCash,referAmount,notificationStatus);
        mRecyclerNavigation.setAdapter(mAdapter);

        mRecyclerNavigation.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Both states send the new value at once; the stored preference changes only when the server
     * confirms, in onSuccessResponse.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked){
            notificationStatus = "Y";
            callNotificationOnOffService();
        }else {
            notificationStatus = "N";
            callNotificationOnOffService();
        }
    }

    /**
     * The service methods share one pattern: with a connection they show the progress bar and post
     * the request with this activity as callback; without one they only show an error toast, and
     * no reply arrives.
     */
    private void callNotificationOnOffService() {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            mRestClient.callback(this).callNotificationOnOffService(mUserId, notificationStatus);
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    private void callGetArcoAmountService() {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            mRestClient.callback(this).callGetArcoAmountService(mUserId);
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    private void callLogoutService() {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            mRestClient.callback(this).callLogoutService(mUserId);
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    /**
     * Builds a new untitled dialog on each call; tapping the rating bar area closes it and hands
     * off to rateApp.
     */
    private void openRateUsDialog() {
        dialogRateUs = new Dialog(this);
        dialogRateUs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRateUs.setContentView(R.layout.dialog_rate_us);
        dialogRateUs.setCancelable(true);
        LinearLayout mLinearRatingBar = dialogRateUs.findViewById(R.id.mLinearRatingBar);
        mLinearRatingBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRateUs.dismiss();
                rateApp();
            }
        });
        dialogRateUs.show();
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer is closed first. Otherwise, with fragments on the back
        // stack, back on HomeFragment asks to exit while any other fragment is popped, and with an
        // empty stack the exit dialog shows.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (Drawer.isDrawerOpen(GravityCompat.START)) {
            Drawer.closeDrawer(GravityCompat.START);

        } else if (count > 0) {
            if (getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment) {
                showExit();

            } else {
                getSupportFragmentManager().popBackStack();

            }
        } else {
            showExit();
        }
    }

    public void showExit() {
        dialogRateUsExit = new Dialog(this);
        dialogRateUsExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRateUsExit.setContentView(R.layout.dialog_rate_us_on_exit);
        dialogRateUsExit.setCancelable(true);
        TextView mTextExit = dialogRateUsExit.findViewById(R.id.mTextExit);
        TextView mTextRateUs = dialogRateUsExit.findViewById(R.id.mTextRateUs);
        mTextRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogRateUsExit.dismiss();
                rateApp();
            }
        });
        mTextExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogRateUsExit.dismiss();
                MainActivity.this.finish();
                // finish closes this screen and finishAffinity closes the activities below it in
                // the task that share its affinity, so Exit leaves the app instead of returning to
                // an earlier screen.
                MainActivity.this.finishAffinity();
            }
        });
        dialogRateUsExit.show();
    }

    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable by back or outside touch, so the user must pick Yes or No.
        builder.setMessage(getString(R.string.are_you_sure_you_want_to_logout)).setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callLogoutService();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Wraps the current name and image in an event so that direct rebuilds and EventBus updates
     * share one method.
     */
    public void setNavigationRecyclerView() {
        setNavigationRecyclerView(new UpdateProfileInfoEvent(mUserName, mUserImage));
    }



    @Override
    public void onSuccessResponse(int requestId, Object data) {
        // The progress bar is dismissed for every reply before the request id is checked.
        dismissProgressBar();
        if (requestId == ApiIds.ID_NOTIFICATION_ON_OFF) {
            MessageModel notificationOnOffResponse = (MessageModel) data;
            if (notificationOnOffResponse != null) {
                if (notificationOnOffResponse.getCode() == Constants.SUCCESS_CODE) {
                    showSuccessToast(notificationOnOffResponse.getMessage());
                    // The stored setting depends on the exact server message, ignoring case; any
                    // other success message stores "N".
                    if (notificationOnOffResponse.getMessage().equalsIgnoreCase("Notification turned ON")){
                        AppPrefs.setStringKeyvaluePrefs(this ,AppPrefs.KEY_NOTIFICATION_STATUS , "Y");
                    }else {
                        AppPrefs.setStringKeyvaluePrefs(this ,AppPrefs.KEY_NOTIFICATION_STATUS , "N");
                    }
                } else {
                    showInfoToast(notificationOnOffResponse.getMessage());
                }
            }
        }else if (requestId == ApiIds.ID_ARCO_AMOUT){
            ArcoAndReferAmoutModel amoutModel= (ArcoAndReferAmoutModel) data;
            if (amoutModel != null) {
                if (amoutModel.getCode() == Constants.SUCCESS_CODE) {
                    // Keeps the arco and refer amounts for the drawer and saves the four point
                    // values to preferences, then rebuilds the drawer so the amounts appear.
                    arcoCash = amoutModel.getResponse().getArco();
                    referAmount = amoutModel.getResponse().getRefer();
                    AppPrefs.setStringKeyvaluePrefs(this, AppPrefs.KEY_REGISTRATION_AMOUNT, amoutModel.getResponse().getRegistration_point());
                    AppPrefs.setStringKeyvaluePrefs(this, AppPrefs.KEY_REFERRAL_REGISTRATION_AMOUNT, amoutModel.getResponse().getReferral_registration());
                    AppPrefs.setStringKeyvaluePrefs(this, AppPrefs.KEY_BOOKING_AMOUNT, amoutModel.getResponse().getBooking_points());
                    AppPrefs.setStringKeyvaluePrefs(this, AppPrefs.KEY_REFERRAL_BOOKING_AMOUNT, amoutModel.getResponse().getReferral_booking_point());
                    setNavigationRecyclerView();
                } else {
                    // A non-success code is only logged, and the drawer keeps whatever amounts it
                    // already had.
                    Log.e("amoutModel: ", amoutModel.getMessage());
                }
            }

        }else if (requestId == ApiIds.ID_LOGOUT){
            MessageModel logoutResponse = (MessageModel) data;
            if (logoutResponse != null) {
                if (logoutResponse.getCode() == Constants.SUCCESS_CODE) {
                    showSuccessToast(logoutResponse.getMessage());
                    // Clears the stored user id key and opens the login screen, then finishes this
                    // task's affine activities so back cannot return here.
                    AppPrefs.setStringKeyvaluePrefs(this,AppPrefs.KEY_UID,"");
                    startActivity(this,LoginActivity.class);
                    MainActivity.this.finishAffinity();
                } else {
                    showInfoToast(logoutResponse.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailResponse(int requestId, String errorMessage) {
        // Shared by every request: a failure only clears the progress bar and shows the message,
        // and no state changes.
        dismissProgressBar();
        showErrorToast(errorMessage);
    }
}
