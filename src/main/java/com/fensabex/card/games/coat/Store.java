/*
 * Shows the chip-pack shop and runs its in-app purchases. onCreate binds the billing service,
 * whose connection fetches localized prices, and starts the billing helper, whose setup queries
 * owned items and may consume one leftover pack. Taps on a list row, fixed buy button or pack
 * frame launch the purchase flow, and purchaseListener credits chips or sets the remove-ads flags
 * through PreferenceManager, then tells Dashboard to refresh. The arrays productIds, chipAmounts,
 * prices and packIcons share one index per pack, with index 4 the remove-ads item. The static
 * messageHandler, also handed to GameConfig on resume, closes this screen on message 2009.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings.Secure;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.billing.util.BillingHelper;
import com.billing.util.BillingResult;
import com.billing.util.Inventory;
import com.billing.util.Purchase;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.AdManager;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

/**
 * Implements View.OnClickListener itself so the fixed buy buttons and pack frames share one
 * onClick, which tells them apart by comparing view references.
 */
public class Store extends Activity implements View.OnClickListener {

    FrameLayout mainFrame;
    TextView titleText, chipsText;
    LinearLayout chipsLayout;
    ImageView closeButton, lineImage, chipsIcon;
    ListView packList;
    /**
     * Fixed pack views from the store layout, sized by layoutViews; view number n in each group
     * belongs to pack index n-1.
     */
    FrameLayout packFrame1, packFrame2, packFrame3, packFrame4, packFrame5;
    ImageView packBackground1, packBackground2, packBackground3, packBackground4, packBackground5;
    TextView chipAmountText1, chipAmountText2, chipAmountText3, chipAmountText4, chipAmountText5;
    TextView priceText1, priceText2, priceText3, priceText4, priceText5;
    /**
     * onCreate looks up only the first three of these icons, for packs 1, 2 and 5; removeAdsIcon4
     * stays null.
     */
    ImageView removeAdsIcon1, removeAdsIcon2, removeAdsIcon3, removeAdsIcon4;
    Animation heartbeatAnimation;
    /**
     * Set by BillingServiceConnection on connect and cleared on disconnect. SkuDetailsTask calls
     * it, and onDestroy unbinds only while it is non-null.
     */
    IInAppBillingService billingService;
    /**
     * Purchase-success dialog, built by the first showPurchaseSuccess call and reused by later
     * ones.
     */
    private Dialog alertDialog;
    ServiceConnection billingConnection;

    UserDatabase adHelper;

    FontHolder fontLoader;
    SoundPlayer soundManager;
    /**
     * Serves as the loading dialog shown while billing is set up; SetupFinishedListener hides it.
     */
    AdManager loadingDialog;

    final int requestCode = 10001;
    BillingHelper billingHelper;

    // Log Tag...
    final String logTag = "TrivialDrive";

    /**
     * These four arrays are parallel: index i of each describes pack i, shown both as list row i
     * and as the fixed pack behind buyButtons[i] and packFrames[i].
     */
    int[] packIcons = new int[]{R.drawable.icon_buy, R.drawable.icon_buy, R.drawable.icon_buy,
            R.drawable.icon_buy, R.drawable.icon_buy};
    /**
     * Chips credited per pack. chipAmounts[4] belongs to the remove-ads pack and is never
     * credited, because purchaseListener adds chips only when the amount differs from it.
     */
    long[] chipAmounts = new long[]{5000000, 1500000, 500000, 100000, 50000};
    /**
     * Fallback display prices. SkuDetailsTask overwrites each entry with the store's localized
     * price string for the same index.
     */
    String[] prices = new String[]{"$8.49", "$4.99", "$2.99", "$0.99", "$2.99"};
    /**
     * Index 4 is the remove-ads product, which is never consumed, so it stays owned. The other ids
     * are consumed after purchase so they can be bought again.
     */
    String[] productIds = new String[]{"coatindiancardgames4", "coatindiancardgames3",
            "coatindiancardgames2", "coatindiancardgames1", "coatindiancardgamesremoveads"};
    int[] bonusFlags = new int[]{0, 0, 1, 0, 0, 1, 0};
    int[] discountPercents = new int[]{72, 65, 56, 44, 30, 16, 0};
    /**
     * Set to the tapped pack's amount on every buy tap, but the purchase handler credits from
     * chipAmounts by the bought SKU instead.
     */
    long selectedChipAmount = 100;
    /**
     * Shared GameConfig instance used for text and size scaling, number formatting, and as the
     * holder of the current UI handler.
     */
    GameConfig displayScaler = GameConfig.getInstance();

    /**
     * Static so other classes can post to the live Store. onCreate replaces it and onDestroy sets
     * it to null, so senders must check for null.
     */
    public static Handler messageHandler;

    /**
     * Id tables walked by layoutViews to fill buyButtons and packFrames; onClick then scans those
     * arrays to find the tapped pack's index.
     */
    int[] buyButtonIds = new int[]{R.id.txt_btn_buy1, R.id.txt_btn_buy2, R.id.txt_btn_buy3,
            R.id.txt_btn_buy4, R.id.txt_btn_buy5};

    int[] packFrameIds = new int[]{R.id.frm_1, R.id.frm_2, R.id.frm_3, R.id.frm_4, R.id.frm_5};

    TextView[] buyButtons = new TextView[5];
    FrameLayout[] packFrames = new FrameLayout[5];


    /*********************
     * Billing Methods
     ************************/


    // Listener that's called when we finish querying the items we own
    BillingHelper.QueryInventoryFinishedListener inventoryListener = new BillingHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult billingResult, Inventory p_inventory) {
            // A null result counts as success here; only a reported failure shows the error.
            if (billingResult != null && billingResult.isFailure()) {
                showErrorDialog("Failed to query inventory: " + billingResult);
                return;
            } else {
                try {
                    // Stops at the first owned product found: a consumable pack is consumed so it
                    // can be bought again, while the remove-ads product is left owned. Any
                    // exception, such as a null inventory, is swallowed.
                    for (int i = 0; i < productIds.length; i++) {
                        String sku = productIds[i];

                        // check for purchase
                        if (p_inventory.hasPurchase(sku)) {
                            if (!sku.equals(productIds[4])) {
                                billingHelper.consumeAsync(
                                        p_inventory.purchaseMap.get(sku), consumeListener);
                            }
                            break;
                        }
                    }

                } catch (Exception e) {
                }
            }

        }
    };

    /**
     * Holds the last getSkuDetails reply; SkuDetailsTask both writes and reads it.
     */
    Bundle billingBundle = new Bundle();

    // Callback for when a purchase is finished
    BillingHelper.OnPurchaseFinishedListener purchaseListener;
    {

        // Built in an instance initializer, which runs together with the field initializers before
        // onCreate, so the listener exists by the time any buy handler passes it to
        // launchPurchaseFlow.
        purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
            int retryCount;

            @Override
            public void onPurchaseFinished(BillingResult result, Purchase purchase) {
                if (result.isFailure()) {
                    // Both failure branches show the same Purchase Fail dialog, whatever
                    // retryCount holds, and nothing is credited.
                    if (retryCount == 7) {
                        showMessageDialog("Purchase Fail", "There is some problem purchasing this pack");
                        return;
                    }
                    String errorMessage = "Error purchasing: " + result;
                    showMessageDialog("Purchase Fail", "There is some problem purchasing this pack");
                    return;
                } else {
                    // Finds the index of the bought SKU, ignoring case; that index then selects
                    // the chip amount and the remove-ads rule for this purchase.
                    for (int i = 0; i < productIds.length; ++i) {
                        String sku = productIds[i];
                        if (purchase.sku.toString().equalsIgnoreCase(sku)) {
                            String p_chips = prices[i].replaceAll("$", "");

                            long purchasedChipAmount = chipAmounts[i];
                            // The remove-ads pack is identified by its amount, not its SKU. This
                            // only works while chipAmounts[4] is unique in the array. Packs 0 and
                            // 1 remove the ads too, as their rows say and as Dashboard's check of
                            // their SKUs does.
                            boolean flag = purchasedChipAmount == chipAmounts[4] || i < 2;
                            if (flag) {
                                PreferenceManager.setRemoveAdPurchased();
                                PreferenceManager.setRestoreBtnClicked();

                            }
                            // Read before the credit check; for the remove-ads pack it stays the
                            // current balance and no chips are added.
                            long chips = PreferenceManager.getChips();

                            // Example: buying pack 1 while holding 3,000,000 chips stores
                            // 3,000,000 + 1,500,000 = 4,500,000 and asks Dashboard to refresh.
                            if (purchasedChipAmount != chipAmounts[4]) {
                                chips = PreferenceManager.getChips() + purchasedChipAmount;
                                PreferenceManager.setChips(chips);
                                notifyDashboard();
                            }

                            // An empty string keeps the dialog's default chip-purchase text; only
                            // the remove-ads pack replaces it with its own message.
                            showPurchaseSuccess(purchasedChipAmount ==
                                    chipAmounts[4] ? "Ads removed successfully" : "");
                            notifyDashboard();
                            // Consumes every pack except remove-ads, the same rule
                            // inventoryListener applies to leftovers; consumeListener reports a
                            // failed consume.
                            if (!sku.equals(productIds[4])) {
                                billingHelper
                                        .consumeAsync(purchase,
                                                consumeListener);
                            }
                        }
                    }

                }
            }
        };
    }
    // Called when consumption is complete
    BillingHelper.OnConsumeFinishedListener consumeListener = new BillingHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(BillingResult result) {
            // Only failure needs handling, since purchaseListener has already credited the chips
            // before the consume is started.
            if (!result.isSuccess()) {
                showErrorDialog("Error while consuming: " + result);
            }

        }
    };

    /******************/

    @Override
    protected void onCreate(Bundle resources) {
        super.onCreate(resources);

        setContentView(R.layout.store);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            // onTrimMemory is called directly as a hint to drop cached memory. ComponentCallbacks2
            // and its trim levels exist from API 14, hence the version check.
            if (Build.VERSION.SDK_INT >= 14) {
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adHelper = new UserDatabase(this.getApplicationContext());
        fontLoader = new FontHolder(getAssets());
        soundManager = SoundPlayer.getInstance(this.getApplicationContext());

        // The block below shows this dialog with its reloading text hidden and starts the loader
        // animation.
        this.loadingDialog = new AdManager(this);

        // Show the loading dialog while billing is being set up
        try {
            // Shows the loader only when the dialog exists and is not already up. A failure to
            // show is ignored, and the animation still starts.
            if (loadingDialog.dialog != null && !loadingDialog.dialog.isShowing()) {
                try {
                    loadingDialog.reloadingText.setVisibility(View.GONE);
                    loadingDialog.dialog.show();
                } catch (Exception e) {
                }
                // The animation comes from the loader image's background and is cached on the
                // AdManager, so later calls reuse it.
                if (loadingDialog.animation == null) {
                    loadingDialog.animation = (AnimationDrawable) loadingDialog.loaderImage.getBackground();
                }
                loadingDialog.animation.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mainFrame = findViewById(R.id.main_frame);

        titleText = findViewById(R.id.title);
        closeButton = findViewById(R.id.close);
        lineImage = findViewById(R.id.line);
        chipsText = findViewById(R.id.chips_text);
        chipsLayout = findViewById(R.id.my_chips_linear);
        chipsIcon = findViewById(R.id.chips_icon);

        // Text sizes are pixel values scaled by GameConfig, so text keeps its proportion to the
        // screen width.
        titleText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleWidth(45));
        chipsText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleWidth(35));

        titleText.setTypeface(fontLoader.typeface);
        chipsText.setTypeface(fontLoader.typeface);
        chipsText.setText("" + displayScaler.formatNumber(PreferenceManager.getChips()));
        // Only packs 1, 2 and 5 get a remove-ads icon view; packs 3 and 4 have none.
        packFrame1 = findViewById(R.id.frm_1);
        packBackground1 = findViewById(R.id.imgbg);
        chipAmountText1 = findViewById(R.id.txt_title1);
        priceText1 = findViewById(R.id.txt_title10);
        removeAdsIcon1 = findViewById(R.id.imgRemovead1);

        packFrame2 = findViewById(R.id.frm_2);
        packBackground2 = findViewById(R.id.imgbg2);
        chipAmountText2 = findViewById(R.id.txt_title2);
        priceText2 = findViewById(R.id.txt_title20);
        removeAdsIcon2 = findViewById(R.id.imgRemovead2);

        packFrame3 = findViewById(R.id.frm_3);
        packBackground3 = findViewById(R.id.imgbg3);
        chipAmountText3 = findViewById(R.id.txt_title3);
        priceText3 = findViewById(R.id.txt_title30);

        packFrame4 = findViewById(R.id.frm_4);
        packBackground4 = findViewById(R.id.imgbg4);
        chipAmountText4 = findViewById(R.id.txt_title4);
        priceText4 = findViewById(R.id.txt_title40);

        packFrame5 = findViewById(R.id.frm_5);
        packBackground5 = findViewById(R.id.imgbg5);
        chipAmountText5 = findViewById(R.id.txt_title5);
        priceText5 = findViewById(R.id.txt_title50);
        removeAdsIcon3 = findViewById(R.id.imgRemovead3);

        // The packs show with the prices above until SkuDetailsTask sets the adapter again.
        packList = findViewById(R.id.pack_list);
        packList.setAdapter(new PackAdapter());

        // Must run after all the lookups above, since layoutViews casts and edits the layout
        // params of those views and also binds the buy buttons and frames.
        layoutViews();
        closeButton.setOnClickListener(new CloseListener(Store.this));

        String android_id = Secure.getString(getApplicationContext()
                .getContentResolver(), Secure.ANDROID_ID);

        // Replaced on each onCreate, so the static handler points at the Store created most
        // recently.
        messageHandler = new Handler(new MessageCallback(Store.this));

        // Billing Service //

        try {
            // Two billing paths run side by side: the raw service binding feeds the price lookup
            // through BillingServiceConnection, and BillingHelper handles setup, inventory and
            // purchases.
            billingConnection = new BillingServiceConnection(Store.this);
            // The bind intent names its package explicitly because Android 5.0 and later refuse
            // implicit service intents.
            Intent serviceIntent = new Intent(
                    "com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");

            this.bindService(serviceIntent, billingConnection,
                    Context.BIND_AUTO_CREATE);

            String base64EncodedPublicKey = getResources().getString(
                    R.string.inapp_key);
            // Connect in App //
            billingHelper = new BillingHelper(Store.this,
                    base64EncodedPublicKey);

            // initialize comes before startSetup. Setup then calls SetupFinishedListener, which
            // hides the loader and queries the inventory. The buy handlers check billingHelper for
            // null before launching a purchase.
            billingHelper.initialize();

            billingHelper
                    .startSetup(new SetupFinishedListener(Store.this));
        } catch (Exception p_e) {
            p_e.printStackTrace();
        }
    }

    /**
     * Sizes the fixed views from screen pixels against a 1280x720 design: a design width w becomes
     * w*screenWidth/1280, and the height keeps the design ratio. Example on a 1920-wide screen:
     * the close button is 84*1920/1280 = 126 wide and 83*126/84 = 124 high after integer division.
     * The method also binds buyButtons and packFrames, writes the fallback prices and loads the
     * heartbeat animation.
     */
    private void layoutViews() {
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        int closeButtonWidth = 84 * screenWidth / 1280;
        int closeButtonHeight = 83 * closeButtonWidth / 84;
        FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(closeButtonWidth, closeButtonHeight,
                Gravity.TOP | Gravity.RIGHT);
        closeButtonParams.rightMargin = 18 * screenWidth / 1280;
        // Vertical offsets scale by screen height against 720 rather than by width.
        closeButtonParams.topMargin = 14 * screenHeight / 720;
        closeButton.setLayoutParams(closeButtonParams);

        //------------------------------------------------------//

        FrameLayout.LayoutParams titleTextParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP
                | Gravity.CENTER_HORIZONTAL);
        titleText.setLayoutParams(titleTextParams);

        int chipIconWidth = 30 * screenWidth / 1280;
        // 30*w/30 keeps the chip icon square.
        int chipIconHeight = 30 * chipIconWidth / 30;
        LinearLayout.LayoutParams chipIconParams = new LinearLayout.LayoutParams(
                chipIconWidth, chipIconHeight);
        chipIconParams.rightMargin = chipIconWidth / 2;
        chipsIcon.setLayoutParams(chipIconParams);

        //-------------------------------------------------------//

        int chipsTextTopPosition = 10 * screenHeight / 720;

        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP
                | Gravity.CENTER_HORIZONTAL);
        lineParams.topMargin = chipsTextTopPosition;
        chipsLayout.setLayoutParams(lineParams);

        int lineWidth = 850 * screenWidth / 1280;
        int lineHeight = 18 * lineWidth / 850;

        FrameLayout.LayoutParams linePar = new FrameLayout.LayoutParams(
                lineWidth, lineHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        linePar.topMargin = chipsTextTopPosition;
        lineImage.setLayoutParams(linePar);

        //-----------------------------------------------------------------//

        for (int index = 0; index < 5; index++) {
            buyButtons[index] = findViewById(buyButtonIds[index]);
            // The cast assumes each buy button sits in a LinearLayout. The params are changed in
            // place; since this runs in onCreate before the first layout, the changes apply when
            // the view is first measured.
            LinearLayout.LayoutParams buyButtonParams = (LinearLayout.LayoutParams) buyButtons[index]
                    .getLayoutParams();
            int buttonWidth = 165 * screenWidth / 1280;
            int buttonHeight = 60 * buttonWidth / 165;

            buyButtonParams.width = buttonWidth;
            buyButtonParams.height = buttonHeight;
            // The bottom margin scales from GameConfig's baseHeight, not from the display height
            // used elsewhere in this method.
            buyButtonParams.bottomMargin = 60 * displayScaler.baseHeight / 720;
            buyButtonParams.gravity = Gravity.CENTER_HORIZONTAL;

            // Shows the fallback price. SkuDetailsTask only resets the list adapter, so these
            // fixed buttons keep this text.
            buyButtons[index].setText("" + prices[index]);
            buyButtons[index].setOnClickListener(this);
            buyButtons[index].setTypeface(fontLoader.typeface, Typeface.BOLD);
            buyButtons[index].setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                    displayScaler.scaleWidth(27));

            packFrames[index] = findViewById(packFrameIds[index]);
            packFrames[index].setOnClickListener(this);
        }

        //----------------First Pack--------------------------------//

        FrameLayout.LayoutParams packParams = (FrameLayout.LayoutParams) packBackground1
                .getLayoutParams();
        // Example: on a 1280-wide screen the pack background is 221x240; on a 1920-wide one it is
        // 331x359, after integer division.
        int packWidth = 221 * screenWidth / 1280;
        int packHeight = 240 * packWidth / 221;
        packParams.width = packWidth;
        packParams.height = packHeight;
        packParams.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams chipAmountParams = (LinearLayout.LayoutParams) chipAmountText1
                .getLayoutParams();
        chipAmountParams.gravity = Gravity.CENTER_HORIZONTAL;
        int chipAmountTopPosition = 80 * screenHeight / 720;
        // This height-based value is overwritten below by a width-based one on the same object.
        // Pack 1 therefore ends with scaleWidthPx(80), while packs 2 to 4 are set back to this
        // value afterwards.
        chipAmountParams.topMargin = chipAmountTopPosition;

        LinearLayout.LayoutParams priceParams = (LinearLayout.LayoutParams) priceText1
                .getLayoutParams();
        priceParams.gravity = Gravity.CENTER_HORIZONTAL;
        // A negative top margin moves the price up into the space above it.
        int priceTopPosition = -40 * screenHeight / 720;
        priceParams.topMargin = priceTopPosition;

        // Each of chipAmountText2 to 5 gets its own copy of these params, so the per-pack
        // settings that follow apply to that pack only.
        chipAmountParams.topMargin = displayScaler.scaleWidthPx(80);
        chipAmountText2.setLayoutParams(new LinearLayout.LayoutParams(chipAmountParams));
        chipAmountText3.setLayoutParams(new LinearLayout.LayoutParams(chipAmountParams));
        chipAmountText4.setLayoutParams(new LinearLayout.LayoutParams(chipAmountParams));
        chipAmountText5.setLayoutParams(new LinearLayout.LayoutParams(chipAmountParams));

        // The remove-ads badge is 195x58 in design pixels and is pinned to the top-left corner of
        // its pack.
        int removeAdIconWidth = 195 * screenWidth / 1280;
        int removeAdIconHeight = 58 * removeAdIconWidth / 195;

        FrameLayout.LayoutParams removeAdsParams = (FrameLayout.LayoutParams) removeAdsIcon1
                .getLayoutParams();
        removeAdsParams.width = removeAdIconWidth;
        removeAdsParams.height = removeAdIconHeight;
        removeAdsParams.gravity = Gravity.TOP | Gravity.LEFT;

        // Frames 2 to 5 get a fixed width, and frame 1 keeps its layout width. Frame 2 gets both
        // side margins and frame 5 a left margin, which spaces the row.
        LinearLayout.LayoutParams packFrameParams = (LinearLayout.LayoutParams) packFrame2
                .getLayoutParams();
        int packFrameWidth = 275 * screenWidth / 1280;
        packFrameParams.width = packFrameWidth;
        int packFrameMargin = 20 * screenWidth / 1280;
        packFrameParams.leftMargin = packFrameMargin;
        packFrameParams.rightMargin = packFrameMargin;

        //---------------Second Pack-------------------------------//

        packParams = (FrameLayout.LayoutParams) packBackground2
                .getLayoutParams();
        packParams.width = packWidth;
        packParams.height = packHeight;
        packParams.gravity = Gravity.CENTER;

        // These are the copies made above, so changing them leaves pack 1 untouched.
        chipAmountParams = (LinearLayout.LayoutParams) chipAmountText2
                .getLayoutParams();
        chipAmountParams.gravity = Gravity.CENTER_HORIZONTAL;
        chipAmountParams.topMargin = chipAmountTopPosition;

        priceParams = (LinearLayout.LayoutParams) priceText2
                .getLayoutParams();
        priceParams.gravity = Gravity.CENTER_HORIZONTAL;
        priceParams.topMargin = priceTopPosition;

        removeAdsParams = (FrameLayout.LayoutParams) removeAdsIcon2
                .getLayoutParams();
        removeAdsParams.width = removeAdIconWidth;
        removeAdsParams.height = removeAdIconHeight;
        removeAdsParams.gravity = Gravity.TOP | Gravity.LEFT;

        packFrameParams = (LinearLayout.LayoutParams) packFrame3
                .getLayoutParams();
        packFrameParams.width = packFrameWidth;

        //------------------third pack------------------------------//

        packParams = (FrameLayout.LayoutParams) packBackground3
                .getLayoutParams();
        packParams.width = packWidth;
        packParams.height = packHeight;
        packParams.gravity = Gravity.CENTER;

        chipAmountParams = (LinearLayout.LayoutParams) chipAmountText3
                .getLayoutParams();
        chipAmountParams.gravity = Gravity.CENTER_HORIZONTAL;
        chipAmountParams.topMargin = chipAmountTopPosition;

        priceParams = (LinearLayout.LayoutParams) priceText3
                .getLayoutParams();
        priceParams.gravity = Gravity.CENTER_HORIZONTAL;
        priceParams.topMargin = priceTopPosition;

        packFrameParams = (LinearLayout.LayoutParams) packFrame4
                .getLayoutParams();
        packFrameParams.width = packFrameWidth;

        //----------------Fourth pack----------------------------//

        packParams = (FrameLayout.LayoutParams) packBackground4
                .getLayoutParams();
        packParams.width = packWidth;
        packParams.height = packHeight;
        packParams.gravity = Gravity.CENTER;

        chipAmountParams = (LinearLayout.LayoutParams) chipAmountText4
                .getLayoutParams();
        chipAmountParams.gravity = Gravity.CENTER_HORIZONTAL;
        chipAmountParams.topMargin = chipAmountTopPosition;

        priceParams = (LinearLayout.LayoutParams) priceText4
                .getLayoutParams();
        priceParams.gravity = Gravity.CENTER_HORIZONTAL;
        priceParams.topMargin = priceTopPosition;

        packFrameParams = (LinearLayout.LayoutParams) packFrame5
                .getLayoutParams();
        packFrameParams.width = packFrameWidth;
        packFrameParams.leftMargin = packFrameMargin;

        //--------------fifth pack---------------------------------//

        packParams = (FrameLayout.LayoutParams) packBackground5
                .getLayoutParams();
        packParams.width = packWidth;
        packParams.height = packHeight;
        packParams.gravity = Gravity.CENTER;

        // Pack 5 is the remove-ads pack, so its text sits higher and its price line is hidden
        // further down; these margins differ from those of packs 1 to 4.
        chipAmountParams = (LinearLayout.LayoutParams) chipAmountText5
                .getLayoutParams();
        chipAmountParams.gravity = Gravity.CENTER_HORIZONTAL;
        chipAmountTopPosition = 60 * screenHeight / 720;
        chipAmountParams.topMargin = chipAmountTopPosition;

        priceParams = (LinearLayout.LayoutParams) priceText5
                .getLayoutParams();
        priceParams.gravity = Gravity.CENTER_HORIZONTAL;
        priceTopPosition = 7 * screenHeight / 720;
        priceParams.topMargin = priceTopPosition;

        removeAdsParams = (FrameLayout.LayoutParams) removeAdsIcon3
                .getLayoutParams();
        removeAdsParams.width = removeAdIconWidth;
        removeAdsParams.height = removeAdIconHeight;
        removeAdsParams.gravity = Gravity.TOP | Gravity.LEFT;

        // buyButtons[4] also gets a top margin, in addition to the bottom margin set in the loop.
        LinearLayout.LayoutParams buyButtonParams = (LinearLayout.LayoutParams) buyButtons[4]
                .getLayoutParams();
        int buttonWidth = 165 * screenWidth / 1280;
        int buttonHeight = 60 * buttonWidth / 165;

        buyButtonParams.width = buttonWidth;
        buyButtonParams.height = buttonHeight;
        buyButtonParams.topMargin = 15 * screenHeight / 720;
        buyButtonParams.gravity = Gravity.CENTER_HORIZONTAL;

        // chipFormat turns the amounts into display text. Pack 5 shows none because it sells no
        // chips.
        chipAmountText1.setText("" + displayScaler.chipFormat.format(chipAmounts[0]));
        chipAmountText2.setText("" + displayScaler.chipFormat.format(chipAmounts[1]));
        chipAmountText3.setText("" + displayScaler.chipFormat.format(chipAmounts[2]));
        chipAmountText4.setText("" + displayScaler.chipFormat.format(chipAmounts[3]));
        chipAmountText5.setText("");
        priceText5.setVisibility(View.GONE);

        chipAmountText1.setTypeface(fontLoader.typeface, Typeface.BOLD);
        chipAmountText2.setTypeface(fontLoader.typeface, Typeface.BOLD);
        chipAmountText3.setTypeface(fontLoader.typeface, Typeface.BOLD);
        chipAmountText4.setTypeface(fontLoader.typeface, Typeface.BOLD);
        chipAmountText5.setTypeface(fontLoader.typeface, Typeface.BOLD);

        priceText1.setTypeface(fontLoader.typeface, Typeface.BOLD);
        priceText2.setTypeface(fontLoader.typeface, Typeface.BOLD);
        priceText3.setTypeface(fontLoader.typeface, Typeface.BOLD);
        priceText4.setTypeface(fontLoader.typeface, Typeface.BOLD);
        priceText5.setTypeface(fontLoader.typeface, Typeface.BOLD);

        priceText1.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleWidth(30));
        priceText2.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleWidth(30));
        priceText3.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleWidth(30));
        priceText4.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleWidth(30));
        priceText5.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleWidth(30));

        // Loaded for later use; this method does not start it.
        heartbeatAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.heartbeat);

        //--------------------------------------------------------------//

    }

    /**
     * Shows the purchase result in one reusable dialog. The first call builds the dialog. Later
     * calls return early when the activity is finishing or destroyed or the dialog is already up,
     * and any exception in this check also skips. Passing an empty string keeps the default chip
     * text.
     */
    private void showPurchaseSuccess(String msg) {   // show buy message dialog on purchase pack
        boolean isShow = true;

        try {
            if (alertDialog != null) {
                // isDestroyed exists only from API 17, so older versions check isFinishing alone.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (this.isFinishing() || this.isDestroyed() || alertDialog.isShowing())
                        isShow = false;
                } else if (this.isFinishing() || alertDialog.isShowing())
                    isShow = false;
            } else {
                alertDialog = new Dialog(Store.this,
                        R.style.Theme_Transparent);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(R.layout.alert);
                alertDialog.setCancelable(false);
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            }

        } catch (Exception e) {
            e.printStackTrace();
            isShow = false;
        }
        if (!isShow) {
            return;
        }

        // Views are looked up and restyled on every call, even when the dialog is being reused.
        FrameLayout mainFrame = (FrameLayout) alertDialog
                .findViewById(R.id.main_frame);
        LinearLayout mainLinear = (LinearLayout) alertDialog
                .findViewById(R.id.main_linear);
        TextView title = (TextView) alertDialog.findViewById(R.id.title);
        ImageView line = (ImageView) alertDialog.findViewById(R.id.line);
        TextView message = (TextView) alertDialog.findViewById(R.id.message);
        Button button1 = (Button) alertDialog.findViewById(R.id.button1);

        title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                displayScaler.scaleWidth(35));

        message.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                displayScaler.scaleWidth(30));
        button1.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                displayScaler.scaleWidth(30));

        title.setTypeface(fontLoader.typeface, Typeface.BOLD);
        message.setTypeface(fontLoader.typeface);
        button1.setTypeface(fontLoader.typeface);

        title.setText("Message");
        button1.setText("Ok");
        message.setText("Purchase success.\nChips added in your account.");
        if (!msg.equals("")) {
            message.setText(msg + "");
        }

        // The dialog is 700x360 in design units, scaled by GameConfig's base size; for example, a
        // 1920x1080 base gives 1050x540.
        int frameWidth = displayScaler.baseWidth * 700 / 1280;
        int frameHeight = displayScaler.baseHeight * 360 / 720;
        mainFrame.setLayoutParams(new FrameLayout.LayoutParams(
                frameWidth, frameHeight, Gravity.CENTER));

        int linearWidth = displayScaler.baseWidth * 650 / 1280;
        mainLinear.setLayoutParams(new FrameLayout.LayoutParams(
                linearWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int lineWidth = 543 * this.displayScaler.baseWidth / 1280;
        int lineHeight = 30 * lineWidth / 543;

        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                lineWidth, lineHeight);
        // These line margins are a raw 15 pixels, unlike the scaled message margins below.
        lineParams.topMargin = lineParams.bottomMargin = 15;
        line.setLayoutParams(lineParams);

        lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lineParams.topMargin = lineParams.bottomMargin = 15
                * this.displayScaler.baseHeight / 720;
        message.setLayoutParams(lineParams);

        int buttonWidth = 177 * this.displayScaler.baseWidth / 1280;
        int buttonHeight = 77 * buttonWidth / 177;

        final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                buttonWidth, buttonHeight);
        buttonParams.topMargin = buttonHeight / 5;
        button1.setLayoutParams(buttonParams);

        // setCancelable(false) stops the back key from closing the dialog, so this button is the
        // way out; it dismisses through PreferenceManager.
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundManager.playButtonClick();
                if (alertDialog != null && alertDialog.isShowing())
                    PreferenceManager.dismissDialogSafely(alertDialog);
            }
        });

        if (alertDialog != null && !alertDialog.isShowing())
            PreferenceManager.showDialogSafely(alertDialog);
    }

    /**
     * Posts message code 1033 to Dashboard's static handler when one is set; otherwise the update
     * is dropped. A fresh Message is built on each call. It can be static because it touches no
     * Store state.
     */
    private static void notifyDashboard() {
        Message aMessage = new Message();
        aMessage.what = 1033;
        if (Dashboard.uiHandler != null) {
            Dashboard.uiHandler.sendMessage(aMessage);
        }
    }

    /**
     * Adapter for packList, one row per productId. It is attached again after SKU details arrive,
     * so the rows show the localized prices.
     */
    final class PackAdapter
            extends BaseAdapter {
        /**
         * Reuses row views through PackViewHolder. Sizes and fonts are set only when a row is
         * first inflated, while the icon, text, price and click handler are bound on every call,
         * because a recycled row may have shown another position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PackViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new PackViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.pack_row, parent, false);
                viewHolder.packIcon = convertView.findViewById(R.id.pack_icon);
                viewHolder.buyButton = convertView.findViewById(R.id.buy_button);
                viewHolder.frame = (FrameLayout) convertView.findViewById(R.id.main_frame);
                viewHolder.chipsIcon = convertView.findViewById(R.id.chips_icon);
                viewHolder.chipsText = (TextView) convertView.findViewById(R.id.chips_text);

                viewHolder.chipsIcon.setVisibility(View.GONE);

                // The row is 76 of 720 design pixels tall; for example, a baseHeight of 1080 gives
                // 114.
                int pack_frame_height = 76 * displayScaler.baseHeight / 720;

                FrameLayout.LayoutParams mainFrameParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        pack_frame_height);
                viewHolder.frame.setLayoutParams(mainFrameParams);

                int icon_width = 130 * displayScaler.baseWidth / 1280;
                int icon_height = 76 * icon_width / 130;

                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                        icon_width, icon_height);
                iconParams.rightMargin = icon_width / 5;
                iconParams.leftMargin = icon_width / 20;
                viewHolder.packIcon.setLayoutParams(iconParams);

                icon_width = 21 * displayScaler.baseWidth / 1280;
                icon_height = 22 * icon_width / 21;

                iconParams = new LinearLayout.LayoutParams(icon_width, icon_height);
                iconParams.rightMargin = icon_width / 4;
                viewHolder.chipsIcon.setLayoutParams(iconParams);

                icon_width = 173 * displayScaler.baseWidth / 1280;
                icon_height = 65 * icon_width / 173;

                iconParams = new LinearLayout.LayoutParams(
                        icon_width, icon_height);
                iconParams.leftMargin = icon_width / 10;
                viewHolder.buyButton.setLayoutParams(iconParams);

                viewHolder.chipsText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleWidth(28));

                viewHolder.buyButton.setTextSize(
                        android.util.TypedValue.COMPLEX_UNIT_PX,
                        displayScaler.scaleWidth(27));

                viewHolder.chipsText.setTypeface(fontLoader.typeface);
                viewHolder.buyButton.setTypeface(fontLoader.typeface);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PackViewHolder) convertView.getTag();
            }
            // getCount equals productIds.length, and packIcons has the same five entries, so the
            // hidden-icon branch matters only if those lengths differ.
            if (position >= packIcons.length) {
                viewHolder.packIcon.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.packIcon.setImageResource(packIcons[position]);
            }
            // Rows 0 and 1 also remove the ads: the purchase handler sets the flags for them.
            if ((position == 0) || (position == 1)) {
                viewHolder.chipsText.setText(PreferenceManager.formatNumber("" + chipAmounts[position]) + " + Remove Ads");
            } else if (position == 4) {
                viewHolder.chipsText.setText("Remove Ads");
            } else {
                viewHolder.chipsText.setText(PreferenceManager.formatNumber("" + chipAmounts[position]));
            }
            // prices is read when the row is bound, so rows bound after SkuDetailsTask show the
            // localized price.
            viewHolder.buyButton.setText("" + prices[position]);
            // A new listener per bind captures the current position, so a recycled row buys the
            // pack it now shows.
            viewHolder.buyButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v){
                    soundManager.playButtonClick();
                    String sku = productIds[position];
                    selectedChipAmount = chipAmounts[position];
                    // Checks run in order: no network shows a message; an owned remove-ads pack
                    // only sets the restore flag and confirms; otherwise the purchase flow starts
                    // if the helper exists.
                    if(isNetworkAvailable() != true){
                        showMessageDialog(
                                "Message", "Please check your Internet Connection.");
                    } else if ((position == 4) && (PreferenceManager
                            .isRemoveAdPurchased() == true)){
                        PreferenceManager.setRestoreBtnClicked();
                        showMessageDialog("Message", "Ads removed Successfully");
                    } else {
                        try {
                            if (billingHelper != null) {
                                billingHelper.launchPurchaseFlow(Store.this, sku, purchaseListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return convertView;
        }

        PackAdapter() {}

        /**
         * One row per product id; getItem and getItemId simply return the position.
         */
        public int getCount() {
            return productIds.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        final class PackViewHolder {
            ImageView packIcon;
            FrameLayout frame;
            ImageView chipsIcon;
            TextView chipsText;
            Button buyButton;
        }
    }

    // Show purchase fail or credit messages //
    final void showMessageDialog(String title, String message) {
        // Builds a fresh dialog on every call, with title and message taken from the arguments.
        // The Ok button is hidden; the Free Chips button closes both the dialog and this Store,
        // and the close icon only dismisses the dialog.
        FrameLayout mainFrame;
        final Dialog snackdialog = new Dialog(this,
                R.style.Theme_Transparent);
        snackdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        snackdialog.setContentView(R.layout.alert2);
        snackdialog.setCancelable(false);
        snackdialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        final SoundPlayer soundPlayer = SoundPlayer.getInstance(getApplicationContext());

        FontHolder fontHolder = new FontHolder(getAssets());

        mainFrame = (FrameLayout) snackdialog.findViewById(R.id.main_frame);
        LinearLayout mainLinear = (LinearLayout) snackdialog.findViewById(R.id.main_linear);
        TextView title1 = (TextView) snackdialog.findViewById(R.id.title);
        ImageView line = (ImageView) snackdialog.findViewById(R.id.line);
        TextView message1 = (TextView) snackdialog.findViewById(R.id.message);
        Button button1 = (Button) snackdialog.findViewById(R.id.button1);
        Button button2 = (Button) snackdialog.findViewById(R.id.button2);
        ImageView closeButton = (ImageView) snackdialog.findViewById(R.id.close);

        title1.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                displayScaler.scaleWidth(40));

        message1.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                displayScaler.scaleWidth(30));
        button1.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                displayScaler.scaleWidth(30));
        button2.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                displayScaler.scaleWidth(30));

        title1.setTypeface(fontHolder.typeface);
        message1.setTypeface(fontHolder.typeface);
        button1.setTypeface(fontHolder.typeface);
        button2.setTypeface(fontHolder.typeface);

        title1.setText("" + title);
        message1.setText("" + message);
        button1.setText("Ok");
        button1.setVisibility(View.GONE);
        button2.setText("Free Chips");
        button2.setBackgroundResource(R.drawable.btn);
        button2.setVisibility(View.VISIBLE);

        int frameWidth = displayScaler.baseWidth * 700 / 1280;
        int frameHeight = displayScaler.baseHeight * 360 / 720;
        mainFrame.setLayoutParams(new FrameLayout.LayoutParams(
                frameWidth, frameHeight, Gravity.CENTER));

        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();

        closeParams.height = closeParams.width = displayScaler
                .scaleWidthPx(70);
        closeParams.topMargin = displayScaler
                .scaleWidthPx(10);
        closeParams.rightMargin = displayScaler
                .scaleWidthPx(10);

        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(
                displayScaler.baseWidth * 650 / 1280,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        mainLinear.setLayoutParams(linearParams);

        int lineWidth = 330 * this.displayScaler.baseWidth / 1280;
        // The height uses 160 as its ratio base; for example, on a 1920 base the width is 495 and
        // the height is 5*495/160 = 15.
        int lineHeight = 5 * lineWidth / 160;

        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                lineWidth, lineHeight);
        lineParams.topMargin = lineParams.bottomMargin = 15;
        line.setLayoutParams(lineParams);

        lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lineParams.topMargin = 50 * this.displayScaler.baseHeight / 720;
        lineParams.bottomMargin = 35 * this.displayScaler.baseHeight / 720;
        message1.setLayoutParams(lineParams);

        int buttonWidth = 177 * this.displayScaler.baseWidth / 1280;
        int buttonHeight = 77 * buttonWidth / 177;

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.leftMargin = buttonHeight / 5;
        buttonParams.topMargin = buttonHeight / 5;
        button1.setLayoutParams(buttonParams);

        buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.topMargin = buttonHeight / 5;
        buttonParams.leftMargin = buttonWidth / 10;

        button2.setLayoutParams(buttonParams);

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPlayer.playButtonClick();
                snackdialog.dismiss();
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPlayer.playButtonClick();
                snackdialog.dismiss();
            }
        });
        // Free Chips dismisses the dialog and then finishes this Store.
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPlayer.playButtonClick();
                snackdialog.dismiss();
                finish();
            }
        });

        // Skipped while the activity is finishing, since a dialog cannot attach to a closing
        // window.
        if (!this.isFinishing())
            snackdialog.show();
    }

    /**
     * Prefixes the text with "Error: " and shows a plain dialog whose OK button only dismisses it;
     * skipped while finishing. Billing setup, inventory and consume failures all report through
     * here.
     */
    final void showErrorDialog(String p_message) {
        String msg = "Error: " + p_message;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setNeutralButton("OK", new OkButtonListener(Store.this));

        if (!this.isFinishing())
            builder.create().show();

    }

    /**
     * Returns true at the first network in CONNECTED state, and false when none is connected or
     * when the manager or its list is null.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper gets first claim on every result; only results it does not handle
        // reach the superclass. This relies on billingHelper having been set in onCreate.
        if (billingHelper.handleActivityResult(requestCode, resultCode,
                data)) {
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() { // Set On Back Press key //
        // The same three steps MessageCallback takes on message 2009: finish, dispose billing and
        // play the exit transition.
        this.finish();
        this.billingHelper.dispose();
        this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Clears the static handler so other classes stop posting to this Store.
            messageHandler = null;
            // Unbinds only while the service is connected; billingService is null after a
            // disconnect or if the bind never connected.
            if (billingService != null) {
                this.unbindService(billingConnection);
            }
            billingHelper = null;

            try {
                // Clears the drawables of a few views; errors here are ignored.
                closeButton.setImageResource(0);
                lineImage.setBackgroundResource(0);
                chipsIcon.setBackgroundResource(0);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Requests a collection, then sends the strongest trim hint.
        System.gc();

        try {
            if (Build.VERSION.SDK_INT >= 14) {
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the fixed pack views. A tap on buyButtons[i] or packFrames[i] runs the same steps
     * for pack i, with the loop index choosing the product id and chip amount; unmatched views
     * fall through with no effect. Unlike the list rows, an owned remove-ads pack shows "Already
     * Purchased" here.
     */
    @Override
    public void onClick(View v) {
        if (v == removeAdsIcon4)
            return;

        for (int index = 0; index < buyButtons.length; index++) {
            if (v == buyButtons[index]) {
                soundManager.playButtonClick();
                String sku = productIds[index];
                selectedChipAmount = chipAmounts[index];
                if (isNetworkAvailable()) {
                    if (index == 4 && PreferenceManager.isRemoveAdPurchased()) {
                        PreferenceManager.setRestoreBtnClicked();
                        showMessageDialog("Message", "Already Purchased This Pack...");
                    } else {
                        try {
                            if (billingHelper != null) {
                                billingHelper
                                        .launchPurchaseFlow(
                                                this, sku,
                                                purchaseListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showMessageDialog(
                            "Message",
                            "Please check your Internet Connection.");
                }
            } else if (v == packFrames[index]) {
                // Same steps as the buy button branch, for taps anywhere on the pack frame.
                soundManager.playButtonClick();
                String sku = productIds[index];
                selectedChipAmount = chipAmounts[index];
                if (isNetworkAvailable()) {
                    if (index == 4 && PreferenceManager.isRemoveAdPurchased()) {
                        PreferenceManager.setRestoreBtnClicked();
                        showMessageDialog("Message", "Already Purchased This Pack...");
                    } else {
                        try {
                            if (billingHelper != null) {
                                billingHelper.launchPurchaseFlow(
                                                this, sku,
                                                purchaseListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showMessageDialog(
                            "Message",
                            "Please check your Internet Connection.");
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands this screen's handler to GameConfig on every resume and refreshes the chip
        // balance, which a purchase may have changed while the screen was hidden.
        this.displayScaler.uiHandler = messageHandler;
        chipsText.setText("" + PreferenceManager.formatNumber("" + PreferenceManager.getChips()));
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            if (Build.VERSION.SDK_INT >= 14) {
                // Sends the UI-hidden trim hint when the screen leaves view, then requests a
                // collection.
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.gc();

    }

}
