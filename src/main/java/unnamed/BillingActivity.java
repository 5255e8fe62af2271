/*
 * Connects to Play Billing in onCreate. Once setup succeeds it runs two independent queries: the
 * remove_ads product details and the user's in-app purchases, which decide isPro. A purchase made
 * later arrives in onPurchasesUpdated, which marks the user pro and recreates the screen so it is
 * rebuilt with the new state. The connection is closed in onDestroy.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

/**
 * Base of the screens that sell "remove ads": connects to billing, loads the product and finds
 * out from the user's purchases whether the user is pro.
 */
public class BillingActivity extends BaseActivity implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final String PRODUCT_REMOVE_ADS = "remove_ads";
    /**
     * Whether the user has bought "remove ads"; set from the store's answers only, through setPro,
     * which also keeps it in the PREF_PREMIUM preferences that the live screen reads.
     */
    public static boolean isPro;
    public BillingClient billingClient;
    public ProductDetails productDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        connectBilling();
    }

    public void connectBilling() {
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // When setup fails nothing is queried, so isPro keeps its earlier value, and no reconnect
        // is tried here.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_REMOVE_ADS).setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                (result, list) -> {
                    // productDetails stays null when the query fails or the store returns no
                    // product.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                        productDetails = list.get(0);
                    }
                });
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (result, purchases) -> {
                    // A failed purchases query leaves isPro and the stored flag as they were
                    // rather than clearing them.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        setPro(ownsRemoveAds(purchases));
                    }
                });
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only a successful update that holds a purchased remove_ads sets pro; a cancelled or
        // pending purchase changes nothing here.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && ownsRemoveAds(purchases)) {
            setPro(true);
            recreate();
        }
    }

    public void setPro(boolean pro) {
        isPro = pro;
        // The flag is kept in its own PREF_PREMIUM file, apart from the app's main preferences.
        getSharedPreferences("PREF_PREMIUM", Context.MODE_PRIVATE).edit().putBoolean("premium", pro).apply();
    }

    /**
     * True when any purchase is in PURCHASED state and lists remove_ads; a null or empty list
     * gives false, and pending purchases do not count.
     */
    static boolean ownsRemoveAds(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getProducts().contains(PRODUCT_REMOVE_ADS)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Closes the connection that onCreate opened, before the activity is torn down.
        billingClient.endConnection();
        super.onDestroy();
    }
}
