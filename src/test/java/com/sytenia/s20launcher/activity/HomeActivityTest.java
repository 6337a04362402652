/*
 * Robolectric tests of the home activity: the loading fade, layered back handling, USB and package
 * broadcasts, billing, consent and shortcut queueing. Each test starts from a freshly set-up
 * activity. Delayed work runs only when a test advances the main looper through idle, which is how
 * the delays are timed.
 */
package com.sytenia.s20launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.launcher.galaxys20.ultra.R;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.sytenia.s20launcher.AppObject;

import helper.PurchasesListener;
import i5.e_2;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import model.Item;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import views.HomeView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void start() {
        // These flags are static and outlive the activity, and setup itself is expected to change
        // them, so they are reset before it runs.
        HomeActivity.consentHandled = false;
        HomeActivity.consentShown = false;
        HomeActivity.adRemoved = false;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Advances the main looper's clock and runs every task due in that span, including delayed
     * posts and animation frames.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * Back goes through the dispatcher as the system key would; a second of idling lets posted
     * work settle before the next assertion.
     */
    private void back() {
        home.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
    }

    @Test
    public void startFadesOutAndEmptiesTheLoadingLayout() {
        // A second is taken to outlast the fade. After it the layout must be gone and empty of
        // children, and animationDone must be set.
        idle(1000);
        assertEquals(View.GONE, home.binding.homeContent.loadingLayout.getVisibility());
        assertEquals(0, home.binding.homeContent.loadingLayout.getChildCount());
        assertTrue(home.animationDone);
    }

    @Test
    public void fadeEndingAfterTheBindingIsClearedDoesNotThrow() {
        // Only create runs at first, so binding can be nulled before start and resume trigger the
        // fade; the end of the fade must cope with the null and still set animationDone.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        HomeActivity created = controller.get();
        created.binding = null;
        controller.start().resume().visible();
        idle(1000);
        assertTrue(created.animationDone);
    }

    @Test
    public void backUndoesOneLayerAtATimeThenHidesThePanelThenClosesTheDrawer() {
        HomeView panel = home.homeView;
        // Position 1 is AppPanel in the default minibar order, and its action makes w()'s view
        // visible.
        home.binding.minibar.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, home.w().getVisibility());
        AppObject app = new AppObject("Stale", "stale");
        app.selected = true;
        panel.appAdapter.items.add(app);
        panel.appAdapter.selectionMode = true;
        // Both menus are built and shown here, options last, so that back has them to dismiss.
        PowerMenu sortMenu = new PowerMenu.Builder(home).addItem(new PowerMenuItem("Name")).build();
        PowerMenu optionsMenu = new PowerMenu.Builder(home).addItem(new PowerMenuItem("Hide")).build();
        panel.sortMenu = sortMenu;
        panel.optionsMenu = optionsMenu;
        sortMenu.showAtCenter(home.w());
        optionsMenu.showAtCenter(home.w());
        panel.titleView.setText(R.string.more_apps);

        // The steps pin the order in which back undoes things: selection mode (clearing each
        // selected flag), then the sort menu, then the options menu, then a title other than home,
        // and only then the panel itself.
        back();
        assertFalse(panel.appAdapter.selectionMode);
        assertFalse(app.selected);
        assertTrue(sortMenu.isShowing());
        back();
        assertFalse(sortMenu.isShowing());
        assertTrue(optionsMenu.isShowing());
        back();
        assertFalse(optionsMenu.isShowing());
        assertEquals("More apps", panel.titleView.getText().toString());
        back();
        assertEquals("Home", panel.titleView.getText().toString());
        // Any title other than home, not only more_apps, goes back to home while the panel stays
        // up.
        panel.titleView.setText("Games");
        back();
        assertEquals("Home", panel.titleView.getText().toString());
        assertEquals(View.VISIBLE, home.w().getVisibility());
        back();
        assertEquals(View.GONE, home.w().getVisibility());
        assertTrue(panel.appAdapter.items.isEmpty());

        // Opened without animation; with the panel already hidden, back must close the drawer at
        // once.
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        back();
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void usbAttachRefreshesAfter5000msAndDetachAfter500ms() {
        // Attach must refresh after 5000 ms and detach after 500 ms. Each check sits 100 ms either
        // side of the delay: 4900 and 5100, then 400 and 600.
        List<AppObject> apps = home.homeView.appAdapter.items;
        apps.add(new AppObject("Stale", "stale"));
        home.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        idle(4900);
        assertEquals(1, apps.size());
        idle(200);
        // The refresh replaces the list; with no launcher activity resolved here, the list comes
        // back empty.
        assertEquals(0, apps.size());

        apps.add(new AppObject("Stale", "stale"));
        home.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        idle(400);
        assertEquals(1, apps.size());
        idle(200);
        assertEquals(0, apps.size());
    }

    @Test
    public void packageBroadcastReloadsTheLaunchableApps() {
        // Registers one launcher-category activity with the shadowed package manager, so the
        // refresh that the broadcast triggers must make it the first item.
        ResolveInfo notes = new ResolveInfo();
        notes.nonLocalizedLabel = "Notes";
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "com.example.notes";
        notes.activityInfo.name = "com.example.notes.Main";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), notes);
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        idle(0);
        assertEquals("Notes", home.homeView.appAdapter.items.get(0).label);
        assertEquals("com.example.notes", home.homeView.appAdapter.items.get(0).packageName);
    }

    @Test
    public void billingSetupOkMakesBillingReadyAnythingElseDoesNot() {
        // OK must set isBillingReady once posted work runs. The second result is checked without
        // idling, so a non-OK result has to clear the flag at once.
        new BillingSetupListener(home).onBillingSetupFinished(result(BillingResponseCode.OK));
        idle(0);
        assertTrue(home.isBillingReady);
        new BillingSetupListener(home).onBillingSetupFinished(result(BillingResponseCode.BILLING_UNAVAILABLE));
        assertFalse(home.isBillingReady);
    }

    @Test
    public void onlyAnAcknowledgedPurchaseRemovesTheAdsAndAStartReadsThatBack() throws Exception {
        // purchaseState 0 must read as purchased, or the listener would skip both cases; the
        // acknowledged field is appended for each case.
        String json = "{\"productId\":\"remove_ads\",\"purchaseToken\":\"token\",\"purchaseState\":0,\"acknowledged\":";
        PurchasesListener listener = new PurchasesListener(home);
        // The acknowledgement goes to the Play service, which is unavailable here.
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK),
                Collections.singletonList(new Purchase(json + "false}", "")));
        idle(0);
        // When the purchase is unacknowledged, the listener only asks for an acknowledgement, so
        // the ads stay.
        assertFalse(HomeActivity.adRemoved);
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK),
                Collections.singletonList(new Purchase(json + "true}", "")));
        // When it is acknowledged, the query's OK result goes to acknowledgeListener directly, so
        // the flag must be set synchronously.
        assertTrue(HomeActivity.adRemoved);

        HomeActivity.adRemoved = false;
        // A new setup after the flag is cleared must set it again, so the removal has to be stored
        // where startup reads it.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(HomeActivity.adRemoved);
    }

    @Test
    public void errorCodesKeepTheAdStateAndTheProductDetails() {
        // An error acknowledgement must leave the flag unset and write no isAdRemoved key to the
        // activity's private preferences.
        home.acknowledgeListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ERROR));
        assertFalse(HomeActivity.adRemoved);
        assertFalse(home.getPreferences(Context.MODE_PRIVATE).contains("isAdRemoved"));

        List<ProductDetails> details = new ArrayList<>();
        // A known list is installed and compared by identity, so a failed details query must leave
        // that very list in place, neither replaced nor emptied.
        home.productDetails = details;
        new ProductDetailsListener(home).onProductDetailsResponse(result(BillingResponseCode.ERROR),
                QueryProductDetailsResult.create(null, null));
        assertSame(details, home.productDetails);
    }

    @Test
    public void consentWithoutFormOrOnFailureRunsEAndAFormIsShown() {
        // Setup alone is expected to end the consent flow with consentHandled set.
        assertTrue(HomeActivity.consentHandled);

        HomeActivity.consentHandled = false;
        new ConsentFailureListener(home).onConsentInfoUpdateFailure(new e_2(1));
        assertTrue(HomeActivity.consentHandled);

        HomeActivity.consentHandled = false;
        // A stub form that reports itself available sends a successful update down the form path:
        // consentShown becomes true after idling and consentHandled stays false.
        home.consentForm = new zzj() {
            @Override
            public boolean isConsentFormAvailable() {
                return true;
            }
        };
        new ConsentReadyListener(home).onConsentInfoUpdateSuccess();
        idle(0);
        assertTrue(HomeActivity.consentShown);
        assertFalse(HomeActivity.consentHandled);
    }

    @Test
    public void shortcutRequestIsQueuedInPendingItems() {
        // pendingItems is static and outlives earlier tests, so it is cleared to make index 0 this
        // broadcast's item.
        HomeActivity.pendingItems.clear();
        Intent target = new Intent(Intent.ACTION_DIAL);
        // The install-shortcut broadcast carries a name and a target intent, which
        // ShortcutReceiver copies into an Item under HomeActivity.lock.
        home.sendBroadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, target));
        idle(0);
        Item item = (Item) HomeActivity.pendingItems.get(0);
        assertEquals("Call", item.name);
        assertEquals(Intent.ACTION_DIAL, item.intent.getAction());
    }
}
