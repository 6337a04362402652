/*
 * Hosts the launcher's home screen and ties its helpers together. onCreate publishes the instance
 * in a static field, restores the ad-removed flag, inflates the layout, builds the HomeView and
 * registers the back handler and three broadcast receivers. It then starts the billing connection
 * and the consent request, builds the minibar and fades out the loading layer. The small listener
 * classes in this package call back into its one-letter methods and shared flags, such as
 * animationDone, isBillingReady, consentHandled and productDetails. onDestroy unregisters the
 * receivers, ends billing and clears the static instance.
 */
package com.sytenia.s20launcher.activity;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.sytenia.s20launcher.AppObject;
import com.sytenia.s20launcher.receivers.AppUpdateReceiver;
import com.sytenia.s20launcher.receivers.ShortcutReceiver;
import com.sytenia.s20launcher.widget.AppDrawerController;
import com.sytenia.s20launcher.widget.Desktop;
import com.sytenia.s20launcher.widget.DesktopOptionView;
import com.sytenia.s20launcher.widget.Dock;
import com.sytenia.s20launcher.widget.ItemOptionView;
import com.sytenia.s20launcher.widget.SearchBar;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.launcher.galaxys20.ultra.R;
import com.skydoves.powermenu.AbstractPowerMenu;

import adapters.AppListAdapter;

import databinding.ActivityHomeBinding;

import desktop.DesktopState;

import helper.WidgetHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.Item;

import np.dcc.protect.EntryPoint;

import pub.devrel.easypermissions.EasyPermissions;

import settings.SettingsManager;

import util.AppDataHelper;
import util.AppSettings;
import util.LauncherAction;

import views.HomeView;

public final class HomeActivity extends AppCompatActivity
        implements Desktop.DesktopListener, EasyPermissions.PermissionCallbacks, PurchasesUpdatedListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public static DesktopState desktopState;
    public static AppWidgetManager appWidgetManager;
    public static boolean isForeground;
    public static int pendingRequestCode;
    /**
     * Read from the activity's private preferences in onCreate and written there when a purchase
     * acknowledgement succeeds. It is static, so its value outlives any one activity.
     */
    public static boolean adRemoved;
    public static boolean consentShown;
    /**
     * Static, so once E() sets it, it stays true for the process and later consent callbacks skip
     * E().
     */
    public static boolean consentHandled;
    public static boolean isStarted;
    /**
     * Set in onCreate and cleared in onDestroy. MinibarEditActivity and MinibarToggleListener
     * reach the live activity through it and must check it for null.
     */
    public static HomeActivity instance;
    public static AppDataHelper appDataHelper;
    public static SettingsManager settingsManager;
    /**
     * These filters are filled once in the static block and shared by all instances.
     */
    public static final IntentFilter packageFilter;
    public static final IntentFilter shortcutFilter;
    public static final IntentFilter timeFilter;
    public static final String[] storagePermissions;
    public static final Object lock;
    public static final ArrayList pendingItems;
    public static final ArrayList recentApps;
    /**
     * Created in onCreate with this activity as the purchase-update listener. BillingSetupListener
     * and K() use it once the connection is set up.
     */
    public BillingClient billingClient;
    public AppObject selectedApp;
    public InterstitialAd interstitialAd;
    public long lastAdTime;
    /**
     * ConsentReadyListener uses it to ask whether a consent form can be shown.
     */
    public zzj consentForm;
    public ActivityHomeBinding binding;
    public Window mainWindow;
    public LauncherApps launcherApps;
    public UserManager userManager;
    public String pendingAction;
    public String pendingName;
    public String pendingPackage;
    /**
     * Stays null until ProductDetailsListener receives an OK response.
     */
    public List<ProductDetails> productDetails;
    public HomeView homeView;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public AppUpdateReceiver updateReceiver;
    public ShortcutReceiver shortcutReceiver;
    public WidgetHelper widgetHelper;
    public boolean isResumed = false;
    public int pressCount = 0;
    public boolean isLoading = false;
    public boolean isPermissionAsked = false;
    public boolean hasBackPressed = false;
    public boolean adShown = false;
    public boolean firstLaunch = true;
    public boolean animationDone = false;
    public boolean isMenuOpen = false;
    /**
     * Has a single worker thread, so tasks submitted to it run one at a time in the order they
     * were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set true by K() after a successful setup and false by F() after a failed one.
     */
    public boolean isBillingReady = false;
    public boolean isRestoring = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Watches USB permission results and device attach and detach. Both device events refresh the
     * home view after a delay that is posted on the desktop option view: 5000 ms after an attach
     * and 500 ms after a detach.
     */
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.android.USB_PERMISSION".equals(action)) {
                intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // A View's postDelayed runs the task on the UI thread. The null check covers
                // homeView being unset when the task fires.
                t().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (homeView != null) {
                            homeView.refresh();
                        }
                    }
                }, 5000L);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                t().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (homeView != null) {
                            homeView.refresh();
                        }
                    }
                }, 500L);
            }
        }
    };

    public boolean pendingRefresh = false;

    // Closes selection mode, open menus and sub pages before leaving the app list.
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            HomeActivity activity = HomeActivity.this;
            // Only acts on the app panel while it is visible; otherwise the back press closes the
            // minibar drawer through y().
            if (activity.w().getVisibility() == View.VISIBLE) {
                HomeView panel = activity.homeView;
                if (panel != null) {
                    AppListAdapter adapter = panel.appAdapter;
                    // Leaving selection mode also clears allSelected and every item's selected
                    // flag, then redraws the list. Each branch returns, so one back press undoes
                    // one layer.
                    if (adapter != null && adapter.selectionMode) {
                        adapter.selectionMode = false;
                        adapter.allSelected = false;
                        for (int i = 0; i < activity.homeView.appAdapter.items.size(); i++) {
                            activity.homeView.appAdapter.items.get(i).selected = false;
                        }
                        activity.homeView.appAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                if (panel != null) {
                    AbstractPowerMenu sortMenu = panel.sortMenu;
                    if (sortMenu != null && sortMenu.isShowing()) {
                        activity.homeView.sortMenu.dismiss();
                        return;
                    }
                    AbstractPowerMenu optionsMenu = activity.homeView.optionsMenu;
                    if (optionsMenu != null && optionsMenu.isShowing()) {
                        activity.homeView.optionsMenu.dismiss();
                        return;
                    }
                    TextView title = activity.homeView.titleView;
                    // Sub pages are told apart by the title text. The "more apps" title closes
                    // that page, and any title other than "home" returns to the home page.
                    if (title != null && title.getText().toString()
                            .equals(activity.getString(R.string.more_apps))) {
                        activity.homeView.closeMoreApps();
                        return;
                    }
                    TextView currentTitle = activity.homeView.titleView;
                    if (currentTitle != null && !currentTitle.getText().toString()
                            .equals(activity.getString(R.string.home))) {
                        activity.homeView.showHome();
                        return;
                    }
                    // At the top level the panel is hidden and the home view refreshed. If panel
                    // is null nothing happens, but the press is still consumed.
                    activity.A();
                    activity.L();
                }
                return;
            }
            activity.y();
        }
    };

    /**
     * On an OK acknowledgement, marks ads as removed and saves the flag under "isAdRemoved", the
     * same key onCreate reads back. apply() writes the change asynchronously.
     */
    public final AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public final void onAcknowledgePurchaseResponse(BillingResult result) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                adRemoved = true;
                SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
                editor.putBoolean("isAdRemoved", adRemoved);
                editor.apply();
            }
        }
    };

    static {
        // Binds the native method implementations of this class.
        EntryPoint.stub(20);
        // The package filter needs the "package" data scheme, because ACTION_PACKAGE_* broadcasts
        // carry a package: URI as their data and would not match a filter without it.
        packageFilter = new IntentFilter();
        shortcutFilter = new IntentFilter();
        timeFilter = new IntentFilter();
        storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        packageFilter.addDataScheme("package");
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        shortcutFilter.addAction("com.android.launcher.action.INSTALL_SHORTCUT");
        lock = new Object();
        pendingItems = new ArrayList<>();
        recentApps = new ArrayList<>();
    }

    /**
     * These methods are implemented natively and the Java declarations only fix their signatures.
     * Renaming one or changing its parameters or return type breaks the binding to the native
     * implementation.
     * The methods below that have a Java body are not bound natively.
     */
    public static native void h(HomeActivity activity, Item item, int mode);

    /**
     * Hides the app panel; the back handler calls this at the top level.
     */
    public final void A() {
        w().setVisibility(View.GONE);
    }

    public final native void B();

    /**
     * Rebuilds the minibar. MinibarEditActivity calls this in onStop so that edits show when the
     * user returns.
     */
    public final void C() {
        n();
    }

    public final native void D();

    /**
     * Marks consent as settled for the process. Both consent callbacks call this only while
     * consentHandled is still false.
     */
    public final void E() {
        consentHandled = true;
    }

    public final void F() {
        isBillingReady = false;
    }

    public final native void G();

    public final native void H(Context context, Item item);

    public final native void I(View view, int x, int y);

    public final native void J();

    /**
     * BillingSetupListener calls this once setup reports OK. It marks billing ready and requests
     * details for the single remove-ads one-time product, whose id comes from a string resource.
     * ProductDetailsListener stores the answer in productDetails.
     */
    public final void K() {
        isBillingReady = true;
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(getString(R.string.remove_ads_product_id))
                .setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product)).build(), new ProductDetailsListener(this));
    }

    /**
     * Requires homeView, which onCreate sets right after inflating the layout.
     */
    public final void L() {
        homeView.refresh();
    }

    public final native void M(Intent intent);

    public final native void N();

    public final native void O();

    public final native void P();

    public final native void Q(boolean enabled);

    public final native void R(boolean enabled);

    public final native void S(boolean enabled);

    public final native void T();

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public final native void i(String name, UserHandle userHandle);

    public final native void j();

    public final native void k(String name);

    public final native void l();

    public final native void m();

    /**
     * Rebuilds the minibar list from the stored items and sets the drawer lock: unlocked when the
     * minibar setting is on (it defaults to true), locked closed otherwise. The same items list
     * backs both the adapter and the click listener, so a tapped position maps to the item shown.
     * It needs binding, so it can only run after onCreate has inflated the layout.
     */
    public final void n() {
        ArrayList<LauncherAction.ActionItem> items = AppSettings.get().getMinibarItems();
        binding.minibar.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        binding.minibar.setOnItemClickListener(new AppItemClickListener(this, items));
        binding.drawerLayout.setDrawerLockMode(AppSettings.get().getBool(R.string.pref_key__minibar_enable, true)
                ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public final native void o(String name);

    @Override
    public final native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published first so that callbacks and other screens can reach this activity during the
        // rest of setup.
        instance = this;
        // Restores the purchase flag saved by acknowledgeListener; it defaults to false.
        adRemoved = getPreferences(Context.MODE_PRIVATE).getBoolean("isAdRemoved", false);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // HomeView wraps the inflated home content, so it must be created after inflation.
        homeView = new HomeView(binding.homeContent);
        // Registered with this activity as its lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        IntentFilter usbFilter = new IntentFilter("com.android.USB_PERMISSION");
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // These receivers are registered as exported, so broadcasts from the system and other apps
        // reach them; onDestroy unregisters each one.
        ContextCompat.registerReceiver(this, usbReceiver, usbFilter, ContextCompat.RECEIVER_EXPORTED);
        updateReceiver = new AppUpdateReceiver(this);
        ContextCompat.registerReceiver(this, updateReceiver, packageFilter, ContextCompat.RECEIVER_EXPORTED);
        shortcutReceiver = new ShortcutReceiver();
        ContextCompat.registerReceiver(this, shortcutReceiver, shortcutFilter, ContextCompat.RECEIVER_EXPORTED);
        // Enabling pending one-time purchases lets purchases that are still pending be delivered.
        // Purchase updates arrive at this activity's onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        // The setup result arrives asynchronously at BillingSetupListener, which then calls K() or
        // F().
        billingClient.startConnection(new BillingSetupListener(this));
        consentForm = new zzj();
        consentForm.requestConsentInfoUpdate(this, new ConsentReadyListener(this), new ConsentFailureListener(this));
        n();
        // Fades the loading layer to fully transparent over 500 ms. AnimationEndListener hides and
        // clears the layer when the fade ends or is cancelled.
        binding.homeContent.loadingLayout.animate().alpha(0f).setDuration(500L)
                .setListener(new AnimationEndListener(this));
    }

    @Override
    public final void onDestroy() {
        // Unregisters every receiver registered in onCreate. The static instance is cleared so
        // other screens stop calling into this activity.
        unregisterReceiver(usbReceiver);
        unregisterReceiver(updateReceiver);
        unregisterReceiver(shortcutReceiver);
        billingClient.endConnection();
        instance = null;
        super.onDestroy();
    }

    @Override
    public final native void onNewIntent(Intent intent);

    @Override
    public final native void onPermissionsDenied(int requestCode, List perms);

    @Override
    public final native void onPermissionsGranted(int requestCode, List perms);

    @Override
    public final native void onPurchasesUpdated(BillingResult billingResult, List purchases);

    @Override
    public final native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final native void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key);

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public final native void p();

    public final native void q(String pendingPackage, String pendingAction);

    public final native AppDrawerController r();

    public final native Desktop s();

    /**
     * The desktop option view also serves as the handler for the delayed USB refreshes.
     */
    public final DesktopOptionView t() {
        return binding.homeContent.desktopOption;
    }

    public final native Dock u();

    public final native ItemOptionView v();

    /**
     * This panel's visibility decides which branch the back handler takes.
     */
    public final RelativeLayout w() {
        return binding.homeContent.appPanel;
    }

    public final native SearchBar x();

    /**
     * Closes the drawer at the start edge without animating it.
     */
    public final void y() {
        binding.drawerLayout.closeDrawer(GravityCompat.START, false);
    }

    public final native void z(Purchase purchase);
}
