/*
 * Hosts a navigation-graph screen for a conversation category. onCreate inflates the binding,
 * styles the system bars edge to edge, reads projectId, categoryName and langCode from the intent,
 * wires the back button to the NavController and reports the project id to ProjectTracker. Shared
 * state (items, the conversationFragment flag, ttsMissing, imageView) is exposed through public
 * fields and accessors. Header text set before the binding exists is parked in pendingText and
 * applied once onCreate has inflated the layout.
 */
package com.velberel.module.libraryconversationlingo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.os.BundleCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;

import com.helper.ads.library.core.utils.ConfigKeys;
import com.landelor.tenminuteenglish.speakanewlanguage.R;
import com.velberel.module.libraryconversationlingo.models.Conversation;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityConversationLingoBinding;
import unnamed.ProjectTracker;
import unnamed.ViewIds;

@AndroidEntryPoint(AppCompatActivity.class)
public final class ConversationLingo extends Hilt_ConversationLingo {
    public static final Companion companion = new Companion(null);

    public ActivityConversationLingoBinding binding;

    public String projectId;
    public String categoryName;
    public String langCode;

    /**
     * Set to true by handleBack when leaving the conversation destination; only the setter turns
     * it back to false.
     */
    public boolean conversationFragment;

    /**
     * Starts as an empty list rather than null, and setItems rejects null, so readers never see
     * null here.
     */
    public List<Conversation> items = CollectionsKt.emptyList();

    /**
     * Holds the AppBarConfiguration built from the navigation graph in onCreate, not a
     * NavController.
     */
    public AppBarConfiguration navController;

    /**
     * Stays false until updateTtsAvailability finds missing data or an unsupported language.
     */
    public boolean ttsMissing;

    public ImageView imageView;

    /**
     * Title and subtitle captured by setHeaderText while binding is still null; onCreate replays
     * them and then clears this field.
     */
    public Pair<CharSequence, CharSequence> pendingText;

    /**
     * Computed from the intent on first access, not at construction. It stays null when the intent
     * carries no extras. Private, so Kotlin's `configKeys` reads getConfigKeys().
     */
    private final Lazy<ConfigKeys> configKeys = LazyKt.lazy(() -> loadConfigKeys(this));

    /**
     * Leaving the conversation fragment sets the flag and clears the items. The button goes up one
     * destination; the activity finishes only when the controller has no up destination left.
     */
    public static void handleBack(NavController navController, ConversationLingo activity, View it) {
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getId() == ViewIds.ConversationFragment) {
            activity.conversationFragment = true;
            activity.items = CollectionsKt.emptyList();
        }
        if (!navController.navigateUp()) {
            activity.finish();
        }
    }

    /**
     * Reads the ConfigKeys parcelable stored under ConfigKeys.CREATOR.extraKey(). It returns null
     * when the intent has no extras bundle.
     */
    public static ConfigKeys loadConfigKeys(ConversationLingo activity) {
        Intent intent = activity.getIntent();
        // Throws NullPointerException if getIntent() returned null.
        intent.getClass();
        String key = ConfigKeys.CREATOR.extraKey();
        Bundle bundle = intent.getExtras();
        return (ConfigKeys) (bundle != null ? (Parcelable) BundleCompat.getParcelable(bundle, key, ConfigKeys.class) : null);
    }

    /**
     * The root view keeps the left and right system-bar padding, with zero top and bottom. The top
     * bar takes the top inset as its top padding. For bars (0, 63, 0, 42), the root gets padding
     * (0, 0, 0, 0) and the top bar gets top padding 63. The bottom inset is applied to neither
     * view.
     */
    public static WindowInsetsCompat applyInsets(ConversationLingo activity, View view, WindowInsetsCompat insets) {
        view.getClass();
        insets.getClass();
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        bars.getClass();
        view.setPadding(bars.left, 0, bars.right, 0);

        // Each binding read throws UninitializedPropertyAccessException if onCreate has not
        // assigned binding yet.
        ActivityConversationLingoBinding localBinding = activity.binding;
        if (localBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localBinding = null;
        }
        View contentView = localBinding.topBar;
        ActivityConversationLingoBinding l2 = activity.binding;
        if (l2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            l2 = null;
        }
        int left = l2.topBar.getPaddingLeft();
        // Only the top comes from the insets. The other sides reuse the top bar's current padding,
        // so repeated inset passes replace the top value instead of adding to it.
        int top = bars.top;
        ActivityConversationLingoBinding l3 = activity.binding;
        if (l3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            l3 = null;
        }
        int right = l3.topBar.getPaddingRight();
        ActivityConversationLingoBinding l4 = activity.binding;
        if (l4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            l4 = null;
        }
        contentView.setPadding(left, top, right, l4.topBar.getPaddingBottom());
        return insets;
    }

    /**
     * Bit 2 of the mask marks the subtitle as omitted and replaces it with null, which hides the
     * subtitle view. For example, mask 2 with subtitle "x" still hides it. obj is ignored.
     */
    public static void setHeaderTextWithDefaults(ConversationLingo instance, CharSequence charSequence, CharSequence charSequence1, int i, Object obj) {
        CharSequence cs = charSequence1;
        if ((i & 2) != 0) cs = (CharSequence) null;
        instance.setHeaderText(charSequence, cs);
    }

    /**
     * Does nothing if either argument is null, so ttsMissing keeps its previous value. Any other
     * result, such as LANG_AVAILABLE, clears the flag.
     */
    public final void updateTtsAvailability(TextToSpeech textToSpeech, String langCode) {
        if (textToSpeech != null && langCode != null) {
            int availability = textToSpeech.isLanguageAvailable(Locale.forLanguageTag(langCode));
            ttsMissing = availability == TextToSpeech.LANG_MISSING_DATA || availability == TextToSpeech.LANG_NOT_SUPPORTED;
        }
    }

    public final String getCategoryName() {
        return categoryName;
    }

    /**
     * The first call runs loadConfigKeys through the lazy delegate. Later calls return the cached
     * result, a cached null included.
     */
    public final ConfigKeys getConfigKeys() {
        return configKeys.getValue();
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final String getLangCode() {
        return langCode;
    }

    public final List<Conversation> getItems() {
        return items;
    }

    public final boolean isConversationFragment() {
        return conversationFragment;
    }

    public final boolean isTtsMissing() {
        return ttsMissing;
    }

    public final void setCategoryName(String str) {
        categoryName = str;
    }

    public final void setConversationFragment(boolean conversationFragment) {
        this.conversationFragment = conversationFragment;
    }

    public final void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public final void setItems(List<Conversation> items) {
        // Rejects null with NullPointerException; the list is stored as given.
        items.getClass();
        this.items = items;
    }

    /**
     * Before onCreate inflates the binding, the pair is parked in pendingText, and a second early
     * call overwrites it. Afterwards the texts go straight to the views, and a null or empty
     * subtitle sets the subtitle view to GONE so it takes no space.
     */
    public final void setHeaderText(CharSequence title, CharSequence subtitle) {
        // A null title throws NullPointerException before anything is stored.
        title.getClass();

        if (binding == null) {
            pendingText = new Pair<>(title, subtitle);
            return;
        }

        ActivityConversationLingoBinding localBinding = binding;
        if (localBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localBinding = null;
        }

        localBinding.titleText.setText(title);
        ActivityConversationLingoBinding l1 = binding;
        if (l1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            l1 = null;
        }
        l1.subtitleText.setText(subtitle);

        ActivityConversationLingoBinding l2 = binding;
        if (l2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            l2 = null;
        }
        View tvSubtitle = l2.subtitleText;
        tvSubtitle.getClass();
        tvSubtitle.setVisibility((subtitle == null || subtitle.length() == 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // SystemBarStyle.auto takes light and dark scrims. The status bar gets 0 for both, and the
        // navigation bar uses the snackbar background colour for both.
        int background = ContextCompat.getColor(this, R.color.snackbar_background_color);

        EdgeToEdge.enable(this,
                SystemBarStyle.auto(0, 0),
                SystemBarStyle.auto(background, background));

        super.onCreate(savedInstanceState);
        // Re-applies edge-to-edge with the library's default bar styles after super.onCreate.
        EdgeToEdge.enable(this);

        // These window calls are guarded because they exist only from API 29 (contrast
        // enforcement) and API 28 (divider colour).
        if (Build.VERSION.SDK_INT >= 29) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().setNavigationBarDividerColor(0);
        }

        // Asks for dark status-bar icons.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        ActivityConversationLingoBinding inflated = ActivityConversationLingoBinding.inflate(getLayoutInflater());
        inflated.getClass();
        this.binding = inflated;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setContentView(binding.getRoot());

        // Replays header text requested before inflation, then clears it so it is applied only
        // once.
        Pair<CharSequence, CharSequence> local = pendingText;
        if (local != null) {
            setHeaderText(local.getFirst(), local.getSecond());
        }
        pendingText = null;

        ActivityConversationLingoBinding chosenBinding = binding;
        if (chosenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            chosenBinding = null;
        }
        // Exposes the header image view through getImageView once the layout exists.
        imageView = chosenBinding.headerImage;

        ActivityConversationLingoBinding l5 = binding;
        if (l5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            l5 = null;
        }
        // Insets reach applyInsets through this listener on the root view.
        ViewCompat.setOnApplyWindowInsetsListener(l5.getRoot(), (view, insets) -> applyInsets(this, view, insets));
        // Each extra is null when absent; a null projectId skips tracking at the end of onCreate.
        projectId = getIntent().getStringExtra("projectId");
        categoryName = getIntent().getStringExtra("categoryName");
        langCode = getIntent().getStringExtra("langCode");

        // Throws if no NavHostFragment is registered under this id, so the layout must contain it
        // before this line runs.
        NavController ctrl = ((NavHostFragment) getSupportFragmentManager().findFragmentById(ViewIds.nav_host_fragment_content_conversation_lingo)).getNavController();

        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(ctrl.getGraph());
        builder.setOpenableLayout(null);
        // When NavigationUI cannot navigate up with this configuration, the fallback simply
        // reports false.
        builder.setFallbackOnNavigateUpListener(FalseSupplier.INSTANCE::invoke);
        navController = builder.build();

        ActivityConversationLingoBinding l6 = binding;
        if (l6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            l6 = null;
        }
        // The click handler captures ctrl, so handleBack always uses this activity's controller.
        l6.backButton.setOnClickListener(view -> handleBack(ctrl, this, view));

        String local2 = projectId;
        if (local2 != null) {
            ProjectTracker.INSTANCE.track(local2);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
